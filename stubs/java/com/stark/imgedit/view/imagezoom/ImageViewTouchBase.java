// Stand-in for the imgedit library's zoomable image view: bitmap fitted and centred, no gestures.
package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        FIT_TO_SCREEN
    }

    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    private DisplayType mType = DisplayType.FIT_TO_SCREEN;
    private boolean mScaleEnabled = true;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
        // A null bitmap throws here at getDensity in this stub, whereas ImageView's own
        // setImageBitmap takes null and clears the image.
        d.setTargetDensity(bitmap.getDensity());
        setImageDrawable(d);
        fit();
    }

    public void setDisplayType(DisplayType type) {
        mType = type;
        fit();
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        mMatrix.reset();
        if (mBitmap != null && getWidth() > 0) {
            float bw = mBitmap.getWidth(), bh = mBitmap.getHeight();
            float s = Math.min(getWidth() / bw, getHeight() / bh);
            mMatrix.setScale(s, s);
            mMatrix.postTranslate((getWidth() - bw * s) / 2, (getHeight() - bh * s) / 2);
        }
        setImageMatrix(mMatrix);
    }

    public Matrix getImageViewMatrix() {
        return new Matrix(mMatrix);
    }

    public RectF getBitmapRect() {
        RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(r);
        return r;
    }
}
