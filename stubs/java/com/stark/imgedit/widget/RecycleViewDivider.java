// Stand-in for the imgedit library's list divider: a coloured gap between items.
package com.stark.imgedit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final boolean mHorizontal;
    private final int mSize;
    private final Paint mPaint = new Paint();

    public RecycleViewDivider(Context context, int orientation, int size, int color) {
        mHorizontal = orientation == LinearLayoutManager.HORIZONTAL;
        mSize = size;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mHorizontal) outRect.set(0, 0, mSize, 0);
        else outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (mHorizontal) c.drawRect(v.getRight(), v.getTop(), v.getRight() + mSize, v.getBottom(), mPaint);
            else c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + mSize, mPaint);
        }
    }
}
