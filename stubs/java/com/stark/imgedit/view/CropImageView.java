// Stand-in for the imgedit library's crop frame view: a draggable frame over the image.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private final RectF mFrame = new RectF();
    private RectF mBounds;
    private final Paint mPaint = new Paint();
    private float mX, mY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);
    }

    public void setCenter(PointF p) {
        if (mFrame.isEmpty()) {
            float s = Math.min(getWidth(), getHeight()) / 4f;
            mFrame.set(-s, -s, s, s);
        }
        mFrame.offset(p.x - mFrame.centerX(), p.y - mFrame.centerY());
        invalidate();
    }

    public void setRatioCropRect(RectF imageRect, float ratio) {
        mBounds = new RectF(imageRect);
        float w = imageRect.width(), h = imageRect.height();
        if (ratio > 0) {
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        float cx = imageRect.centerX(), cy = imageRect.centerY();
        mFrame.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(mFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mFrame, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        canvas.drawRect(mFrame, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mFrame.offset(x - mX, y - mY);
            if (mBounds != null) {
                mFrame.offset(Math.max(mBounds.left - mFrame.left, 0) + Math.min(mBounds.right - mFrame.right, 0),
                        Math.max(mBounds.top - mFrame.top, 0) + Math.min(mBounds.bottom - mFrame.bottom, 0));
            }
            invalidate();
        }
        mX = x;
        mY = y;
        return true;
    }
}
