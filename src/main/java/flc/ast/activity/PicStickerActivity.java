/*
 * Lets the user place stickers over a picture loaded from sPicPath and save the combined view as
 * an image. initView decodes a downscaled bitmap into one binding view, fitted to the screen with
 * scaling disabled, and initData fills a horizontal list with twenty drawable ids. Tapping an
 * entry decodes that drawable and adds it as a sticker to another binding view. Saving clears a
 * help-tool flag, captures a third binding view as a bitmap, writes it as a JPEG, copies it to
 * public storage and finishes the activity.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.adapter.StickerAdapter;
import flc.ast.databinding.ActivityPicStickerBinding;

import hert.zojd.sfbv.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class PicStickerActivity extends BaseAc<ActivityPicStickerBinding> {

    /**
     * Read when the bitmap is decoded in initView, so a caller must assign it before starting this
     * activity.
     */
    public static String sPicPath;
    private StickerAdapter mStickerAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_sticker;
    }

    @Override
    public void initView() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Half the screen width and height bound the decode size.
                int w = DensityUtil.getWith(mContext) / 2;
                int h = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, w, h));
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mDataBinding.b.setImageBitmap(bitmap);
                mDataBinding.b.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                // Scaling is turned off after the fit, so the picture stays at its fitted size.
                mDataBinding.b.setScaleEnabled(false);
            }
        });

        mDataBinding.e.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mStickerAdapter = new StickerAdapter();
        mDataBinding.e.setAdapter(mStickerAdapter);
        mStickerAdapter.setOnItemClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.c.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mStickerAdapter.setList(getStickerData());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Each tap decodes the resource again and adds a new sticker, so tapping the same entry
        // twice adds two stickers.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mStickerAdapter.getItem(position));
        mDataBinding.f.addSticker(bitmap);
    }

    /**
     * Returns twenty drawable ids in display order, so an adapter position maps directly to an
     * index in this list.
     */
    private List<Integer> getStickerData() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.tz1);
        list.add(R.drawable.tz2);
        list.add(R.drawable.tz3);
        list.add(R.drawable.tz4);
        list.add(R.drawable.tz5);
        list.add(R.drawable.tz6);
        list.add(R.drawable.tz7);
        list.add(R.drawable.tz8);
        list.add(R.drawable.tz9);
        list.add(R.drawable.tz10);
        list.add(R.drawable.tz11);
        list.add(R.drawable.tz12);
        list.add(R.drawable.tz13);
        list.add(R.drawable.tz14);
        list.add(R.drawable.tz15);
        list.add(R.drawable.tz16);
        list.add(R.drawable.tz17);
        list.add(R.drawable.tz18);
        list.add(R.drawable.tz19);
        list.add(R.drawable.tz20);

        return list;
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivSave) {
            // The flag is cleared before save() starts, so it is already off when doSave captures
            // the view.
            mDataBinding.f.setShowHelpToolFlag(false);
            save();
        }
    }

    /**
     * Captures the view as it is laid out on screen and writes it as a JPEG at quality 90 to a new
     * work path. It copies the file to public storage only if compress succeeded, and returns null
     * on failure or an IOException.
     */
    @WorkerThread
    private Uri doSave() {
        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.a);
        Uri retUri = null;
        try {
            String savePicPath = WorkPathUtil.generateJpgFilePath();
            FileOutputStream out = new FileOutputStream(savePicPath);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (isSuccess) {
                retUri = FileP2pUtil.copyPrivateImgToPublic(this, savePicPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retUri;
    }

    /**
     * Shows a saving dialog and runs doSave, then toasts the outcome and finishes the activity
     * whether or not a Uri came back.
     */
    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(doSave());
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                finish();
            }
        });
    }
}
