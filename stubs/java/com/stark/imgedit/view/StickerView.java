// Stand-in for the imgedit library's sticker layer: stickers dragged by finger, optional frames.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private final List<RectF> mRects = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private boolean mShowHelp = true;
    private RectF mTouched;
    private float mX, mY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.WHITE);
    }

    public void addSticker(Bitmap bitmap) {
        float s = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        float w = bitmap.getWidth() * s / 2, h = bitmap.getHeight() * s / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mBitmaps.add(bitmap);
        mRects.add(new RectF(cx - w, cy - h, cx + w, cy + h));
        invalidate();
    }

    public void setShowHelpToolFlag(boolean show) {
        mShowHelp = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mBitmaps.size(); i++) {
            canvas.drawBitmap(mBitmaps.get(i), null, mRects.get(i), null);
            if (mShowHelp) canvas.drawRect(mRects.get(i), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouched = null;
            for (int i = mRects.size() - 1; i >= 0 && mTouched == null; i--) {
                if (mRects.get(i).contains(x, y)) mTouched = mRects.get(i);
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mTouched != null) {
            mTouched.offset(x - mX, y - mY);
            invalidate();
        }
        mX = x;
        mY = y;
        return true;
    }
}
