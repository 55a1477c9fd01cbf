/*
 * Rotates or mirrors a picture loaded from sPicPath and saves the result. initView decodes a
 * downscaled bitmap and shows it in one binding view to obtain its fitted bounds. It then gives
 * the bitmap and bounds to a RotateImageView that previews the angle and flips. The seek bar
 * writes the preview's angle directly, and the flip buttons toggle flipX or flipY. On save,
 * saveRotateImage redraws mRetBitmap into a new bitmap using the preview's scale and angle, stores
 * it back in mRetBitmap, and save writes that field out through doSave.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.imgedit.view.RotateImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicRotateBinding;

import hert.zojd.sfbv.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.FileOutputStream;
import java.io.IOException;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class PicRotateActivity extends BaseAc<ActivityPicRotateBinding> {

    /**
     * Read when the bitmap is decoded in initView, so a caller must assign it before starting this
     * activity.
     */
    public static String sPicPath;

    /**
     * Holds the loaded bitmap until saveRotateImage replaces it with the transformed one. doSave
     * writes whatever this field holds at the time it runs.
     */
    private Bitmap mRetBitmap;
    /**
     * Last seek bar value, reapplied as the angle after each flip.
     */
    private int currentAngel = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_rotate;
    }

    @Override
    public void initView() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Decodes with half the screen width and height as limits, so both the preview and
                // the saved output use this reduced size rather than the file's full resolution.
                int w = DensityUtil.getWith(mContext) / 2;
                int h = DensityUtil.getHeight(mContext) / 2;
                emitter.onNext(ImageUtils.getBitmap(sPicPath, w, h));
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                mRetBitmap = bitmap;
                mDataBinding.a.setImageBitmap(bitmap);
                mDataBinding.a.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                // The rotate view receives the bitmap together with the bounds reported by the
                // first view. Its angle, flips and scale are then reset before it redraws.
                mDataBinding.i.setBitmap(bitmap, mDataBinding.a.getBitmapRect());
                RotateImageView rotateView = mDataBinding.i;
                rotateView.angle = 0;
                rotateView.flipY = false;
                rotateView.flipX = false;
                rotateView.scale = 1.0f;
                rotateView.invalidate();
                // INVISIBLE rather than GONE keeps that view in the layout while it is no longer
                // drawn.
                mDataBinding.a.setVisibility(View.INVISIBLE);
            }
        });

        mDataBinding.j.setProgress(0);
        mDataBinding.j.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used unscaled as the angle, so progress 90 sets angle 90.
                currentAngel = progress;
                RotateImageView rotateView = mDataBinding.i;
                rotateView.angle = currentAngel;
                rotateView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mDataBinding.b.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.e.setOnClickListener(this);
        mDataBinding.k.setOnClickListener(this);
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.c.setOnClickListener(this);
    }

    @Override
    public void initData() {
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
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tvFree) {
            mDataBinding.h.setVisibility(View.VISIBLE);
            mDataBinding.g.setVisibility(View.GONE);
        } else if (id == R.id.ivReturn) {
            mDataBinding.h.setVisibility(View.GONE);
            mDataBinding.g.setVisibility(View.VISIBLE);
        } else if (id == R.id.ivRotateLr) {
            RotateImageView rotateView = mDataBinding.i;
            // XOR toggles this axis while the other axis is cleared, so at most one flip is
            // active. A second press undoes it.
            rotateView.flipX ^= true;
            rotateView.flipY = false;
            rotateView.angle = currentAngel;
            rotateView.invalidate();
        } else if (id == R.id.ivRotateUd) {
            RotateImageView rotateView = mDataBinding.i;
            rotateView.flipY ^= true;
            rotateView.flipX = false;
            rotateView.angle = currentAngel;
            rotateView.invalidate();
        } else if (id == R.id.ivSave) {
            applyRotateImage();
        }
    }

    /**
     * Proceeds only when the rotate view reports a change. Otherwise a toast says no rotation was
     * done and nothing is written.
     */
    public void applyRotateImage() {
        if (mDataBinding.i.isChanged()) {
            saveRotateImage();
        } else {
            ToastUtils.showShort(R.string.no_rotation_was_done);
        }
    }

    @WorkerThread
    private Uri doSave() {
        Uri retUri = null;
        try {
            String savePicPath = WorkPathUtil.generateJpgFilePath();
            FileOutputStream out = new FileOutputStream(savePicPath);
            boolean isSuccess = mRetBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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
     * Writes mRetBitmap through doSave, toasts the outcome and finishes the activity either way.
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

    /**
     * Renders the transform into a new ARGB_8888 bitmap sized to getImageNewRect, with the size
     * truncated to whole pixels.
     */
    private void saveRotateImage() {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                RectF rectF = mDataBinding.i.getImageNewRect();
                Bitmap bitmap = mRetBitmap;
                Bitmap bitmapRotate = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapRotate);
                int x = bitmap.getWidth() >> 1;
                int y = bitmap.getHeight() >> 1;
                // Centers the source in the new canvas. For example, with a 400x300 rect and a
                // 200x100 bitmap, x=100 and y=50, so left=100 and top=100, giving a destination of
                // (100,100) to (300,200).
                float left = rectF.width() / 2 - x;
                float top = rectF.height() / 2 - y;
                RectF f = new RectF(left, top, bitmap.getWidth() + left, bitmap.getHeight() + top);
                // Scale and rotate are both applied about the canvas center. save and restore
                // enclose them around the single drawBitmap call.
                canvas.save();
                canvas.scale(mDataBinding.i.getScaleX(), mDataBinding.i.getScaleY(), rectF.width() / 2, rectF.height() / 2);
                canvas.rotate(mDataBinding.i.getRotateAngle(), rectF.width() / 2, rectF.height() / 2);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), f, null);
                canvas.restore();
                emitter.onNext(bitmapRotate);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                // mRetBitmap is replaced before save() runs because doSave reads that field. A
                // null result skips saving and leaves the activity open with the dialog dismissed.
                if (bitmap != null) {
                    mRetBitmap = bitmap;
                    save();
                }
            }
        });
    }
}
