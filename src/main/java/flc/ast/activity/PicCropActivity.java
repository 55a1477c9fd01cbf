/*
 * Loads the image at sPicPath on a background thread at about half the screen size, shows it
 * fitted with zoom turned off, and offers a horizontal list of aspect ratios that reshape the crop
 * frame over the picture. On save, the crop frame is mapped from view coordinates back into the
 * loaded bitmap through the inverse of the image's display matrix. That region is cut out, written
 * as JPEG to a work path and copied to the public gallery, and then the activity finishes.
 * mRetBitmap is set only when loading completes, so cropping relies on that load having finished.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.adapter.CropAdapter;
import com.stark.imgedit.model.RatioItem;
import com.stark.imgedit.utils.Matrix3;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;
import com.stark.imgedit.widget.RecycleViewDivider;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicCropBinding;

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

public class PicCropActivity extends BaseAc<ActivityPicCropBinding> {

    /**
     * Read only in initView, so the caller must assign it before this activity starts; being
     * static, it is shared by every instance.
     */
    public static String sPicPath;
    /**
     * The downsampled bitmap that is shown on screen; crop coordinates are computed against it, so
     * the saved crop has its reduced resolution, not the resolution of the file.
     */
    private Bitmap mRetBitmap;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_crop;
    }

    @Override
    public void initView() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Halving the screen size caps the decode request, e.g. a 1080x2340 screen asks
                // for about 540x1170, which keeps memory low for large photos.
                int reqWidth = DensityUtil.getWith(mContext) / 2;
                int reqHeight = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, reqWidth, reqHeight));
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mRetBitmap = bitmap;
                mDataBinding.b.setImageBitmap(bitmap);
                mDataBinding.b.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                //取消缩放功能，图片不变形
                mDataBinding.b.setScaleEnabled(false);
                // Posting delays the read of the bitmap rectangle until the view has processed the
                // new image and its fit, so the centre is taken from the displayed picture rather
                // than from earlier bounds.
                mDataBinding.b.post(new Runnable() {
                    @Override
                    public void run() {
                        RectF rectF = mDataBinding.b.getBitmapRect();
                        mDataBinding.a.setCenter(new PointF(rectF.centerX(), rectF.centerY()));
                    }
                });
            }
        });
        mDataBinding.e.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.e.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 16), Color.parseColor("#ffffff")));
        CropAdapter cropAdapter = new CropAdapter(getRatioItems());
        cropAdapter.listener = new CropAdapter.OnSelectedListener() {
            @Override
            public void onSelected(float aspectRatio) {
                // The chosen ratio is width over height, e.g. 0.75 for 3:4, and is passed along
                // with the current on-screen bitmap rectangle.
                RectF rectF = mDataBinding.b.getBitmapRect();
                mDataBinding.a.setRatioCropRect(rectF, aspectRatio);
            }
        };
        mDataBinding.e.setAdapter(cropAdapter);
        // Marks the first entry as selected directly and redraws every item so the highlight shows
        // on start.
        cropAdapter.selectedPosition = 0;
        cropAdapter.notifyDataSetChanged();
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.c.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is handled here; other clicks go to BaseAc, and ivSave is acted on
        // in onClickCallback.
        if (id == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSave) {
            applyCropImage();
        }
    }

    /**
     * Each ratio is width divided by height, so 3:4 gives 0.75 and 4:3 about 1.333; the first
     * entry carries -1 instead of a ratio.
     */
    private List<RatioItem> getRatioItems() {
        List<RatioItem> items = new ArrayList<>();
        items.add(new RatioItem("原始", -1f, R.drawable.crop_source));
        items.add(new RatioItem("1:1", 1f / 1, R.drawable.crop_1v1));
        items.add(new RatioItem("1:2", 1f / 2, R.drawable.crop_1v2));
        items.add(new RatioItem("1:3", 1f / 3, R.drawable.crop_1v3));
        items.add(new RatioItem("2:3", 2f / 3, R.drawable.crop_2v3));
        items.add(new RatioItem("3:4", 3f / 4, R.drawable.crop_3v4));
        items.add(new RatioItem("2:1", 2f / 1, R.drawable.crop_2v1));
        items.add(new RatioItem("3:1", 3f / 1, R.drawable.crop_3v1));
        items.add(new RatioItem("3:2", 3f / 2, R.drawable.crop_3v2));
        items.add(new RatioItem("4:3", 4f / 3, R.drawable.crop_4v3));
        return items;
    }

    public void applyCropImage() {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // The crop frame is in view coordinates, which differ from bitmap pixels because
                // the image is scaled and offset to fit the screen.
                RectF rectF = mDataBinding.a.getCropRect();
                Matrix matrix = mDataBinding.b.getImageViewMatrix();
                float[] arr = new float[9];
                matrix.getValues(arr);
                // Inverting the display matrix maps view coordinates back to bitmap pixels: with a
                // scale of 2 and a translation of (10, 20), a frame edge at x = 30 maps to (30 -
                // 10) / 2 = 10.
                Matrix3 mtx = new Matrix3(arr).inverse();
                Matrix matrix1 = new Matrix();
                matrix1.setValues(mtx.getValues());
                // mapRect rewrites rectF in place, and the int casts then truncate, so a left edge
                // of 10.7 becomes pixel 10.
                matrix1.mapRect(rectF);
                emitter.onNext(Bitmap.createBitmap(mRetBitmap,
                        (int) rectF.left, (int) rectF.top, (int) rectF.width(), (int) rectF.height()));
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                // Saving starts only when a bitmap arrived; otherwise the dialog closes and the
                // activity stays open.
                if (bitmap != null) {
                    save(bitmap);
                }
            }
        });
    }

    @WorkerThread
    private Uri doSave(Bitmap bitmap) {
        Uri uri = null;
        try {
            String path = WorkPathUtil.generateJpgFilePath();
            FileOutputStream out = new FileOutputStream(path);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (isSuccess) {
                // The JPEG is first written to a private work path and copied to the public image
                // collection only if compression succeeded.
                uri = FileP2pUtil.copyPrivateImgToPublic(this, path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    private void save(Bitmap bitmap) {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(doSave(bitmap));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // The activity finishes after either toast, so a failed save also closes the
                // screen.
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                finish();
            }
        });
    }
}
