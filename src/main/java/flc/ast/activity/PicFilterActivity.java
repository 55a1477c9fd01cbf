/*
 * Loads the image at sPicPath on a background thread at about half the screen size, shows it
 * fitted, and lists filter names from a string array in a horizontal list. Choosing position 0
 * shows the loaded bitmap again; any other position applies the PhotoProcessing filter numbered by
 * that position to a fresh copy in the background and displays it. mRetBitmap keeps the unfiltered
 * image and mFilterBitmap the current filtered one, or null. Saving writes whichever is active as
 * JPEG, copies it to the public gallery, then finishes.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.fliter.PhotoProcessing;
import com.stark.imgedit.model.FilterItem;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.adapter.FilterAdapter;
import flc.ast.databinding.ActivityPicFilterBinding;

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

public class PicFilterActivity extends BaseAc<ActivityPicFilterBinding> {

    /**
     * Read only in initView, so it must be assigned before this activity starts; being static, it
     * is shared by every instance.
     */
    public static String sPicPath;
    /**
     * The unfiltered source; filtering never replaces it, so each filter starts from the original
     * instead of stacking on the last one.
     */
    private Bitmap mRetBitmap;
    /**
     * Null while no filter is active, in which case doSave falls back to mRetBitmap.
     */
    private Bitmap mFilterBitmap;
    private FilterAdapter mFilterAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_filter;
    }

    @Override
    public void initView() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                int reqWidth = DensityUtil.getWith(mContext) / 2;
                int reqHeight = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, reqWidth, reqHeight));
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mRetBitmap = bitmap;
                mDataBinding.a.setImageBitmap(bitmap);
                mDataBinding.a.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                //取消缩放功能，图片不变形
                mDataBinding.a.setScaleEnabled(false);
            }
        });
        mDataBinding.d.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new FilterAdapter();
        mDataBinding.d.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(this);

        mDataBinding.c.setOnClickListener(this);
        mDataBinding.b.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<FilterItem> filters = loadFilters();
        mFilterAdapter.setList(filters);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSave) {
            save();
        }
    }

    private List<FilterItem> loadFilters() {
        // With n names, items are built for indexes 0 to n-2, so a five-name array yields four
        // items, and list positions match array indexes.
        String[] filterNames = getResources().getStringArray(R.array.filters);
        List<FilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < filterNames.length; i++) {
            // the last entry is skipped
            if (i != filterNames.length - 1) {
                String name = filterNames[i];
                filterItems.add(new FilterItem(name, 0, null));
            }
        }
        return filterItems;
    }

    private void setFilter(final int type) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Filtering works on a mutable ARGB_8888 copy, since filterPhoto's return is
                // ignored and it edits the bitmap it is given; this keeps mRetBitmap untouched for
                // later filters and for position 0.
                Bitmap retBitmap = mRetBitmap.copy(Bitmap.Config.ARGB_8888, true);
                retBitmap = Bitmap.createBitmap(retBitmap);
                // type is the list position, so the first item after the origin entry uses filter
                // 1.
                PhotoProcessing.filterPhoto(retBitmap, type);
                emitter.onNext(retBitmap);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                if (bitmap != null) {
                    // The previous filtered bitmap is recycled before it is replaced, but never
                    // when it is mRetBitmap or already recycled, so the original stays usable.
                    if (mFilterBitmap != null && !mFilterBitmap.isRecycled() &&
                            mFilterBitmap != mRetBitmap) {
                        mFilterBitmap.recycle();
                    }
                    mFilterBitmap = bitmap;
                    mDataBinding.a.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only a change of selection redraws the old and new rows; tapping the selected item again
        // skips the redraw but still reapplies its filter.
        int lastPosition = mFilterAdapter.selectedPosition;
        if (lastPosition != position) {
            mFilterAdapter.notifyItemChanged(lastPosition);
            mFilterAdapter.selectedPosition = position;
            mFilterAdapter.notifyItemChanged(position);
        }
        if (position == 0) {
            //origin
            mDataBinding.a.setImageBitmap(mRetBitmap);
            // Clearing it makes doSave write the original; the previous filtered bitmap is dropped
            // here without being recycled.
            mFilterBitmap = null;
        } else {
            setFilter(position);
        }
    }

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
                // The activity finishes after either toast, so a failed save also closes the
                // screen.
                ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
                finish();
            }
        });
    }

    @WorkerThread
    private Uri doSave() {
        // Saves what is on screen: the filtered bitmap when one is active, otherwise the original.
        Bitmap bitmap = mFilterBitmap == null ? mRetBitmap : mFilterBitmap;
        Uri uri = null;
        try {
            String path = WorkPathUtil.generateJpgFilePath();
            FileOutputStream out = new FileOutputStream(path);
            // Quality is 90 of 100; the file is copied to the public gallery only when compression
            // succeeded, and the Uri stays null on failure or IOException.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (isSuccess) {
                uri = FileP2pUtil.copyPrivateImgToPublic(this, path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }
}
