// Stand-in for the imgedit library's rotate preview: draws the bitmap turned, flipped and scaled.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateImageView extends View {

    public float scale = 1f;
    public float angle;
    public boolean flipX;
    public boolean flipY;
    private Bitmap mBitmap;
    private RectF mRect;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap, RectF rect) {
        mBitmap = bitmap;
        mRect = new RectF(rect);
        invalidate();
    }

    public boolean isChanged() {
        return angle % 360 != 0 || flipX || flipY || scale != 1f;
    }

    public RectF getImageNewRect() {
        Matrix m = new Matrix();
        m.setRotate(angle);
        RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        m.mapRect(r);
        r.offsetTo(0, 0);
        return r;
    }

    public float getRotateAngle() {
        return angle;
    }

    @Override
    public float getScaleX() {
        return flipX ? -1 : 1;
    }

    @Override
    public float getScaleY() {
        return flipY ? -1 : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        float cx = mRect.centerX(), cy = mRect.centerY();
        canvas.save();
        canvas.scale(flipX ? -scale : scale, flipY ? -scale : scale, cx, cy);
        canvas.rotate(angle, cx, cy);
        canvas.drawBitmap(mBitmap, null, mRect, null);
        canvas.restore();
    }
}
