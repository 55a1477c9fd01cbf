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

    public float f = 1f;
    public float g;
    public boolean h;
    public boolean i;
    private Bitmap mBitmap;
    private RectF mRect;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(Bitmap bitmap, RectF rect) {
        mBitmap = bitmap;
        mRect = new RectF(rect);
        invalidate();
    }

    public boolean b() {
        return g % 360 != 0 || h || i || f != 1f;
    }

    public RectF getImageNewRect() {
        Matrix m = new Matrix();
        m.setRotate(g);
        RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        m.mapRect(r);
        r.offsetTo(0, 0);
        return r;
    }

    public float getRotateAngle() {
        return g;
    }

    @Override
    public float getScaleX() {
        return h ? -1 : 1;
    }

    @Override
    public float getScaleY() {
        return i ? -1 : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        float cx = mRect.centerX(), cy = mRect.centerY();
        canvas.save();
        canvas.scale(h ? -f : f, i ? -f : f, cx, cy);
        canvas.rotate(g, cx, cy);
        canvas.drawBitmap(mBitmap, null, mRect, null);
        canvas.restore();
    }
}
