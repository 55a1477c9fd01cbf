// Stand-in for the DrawingView library's pen brush: colour, size and eraser flag.
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Color;

public class PenBrush {

    private float mSize = 10;
    private int mColor = Color.BLACK;
    private boolean mIsEraser;

    public static PenBrush defaultBrush() {
        return new PenBrush();
    }

    public void setSize(float size) {
        mSize = size;
    }

    public float getSize() {
        return mSize;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setIsEraser(boolean isEraser) {
        mIsEraser = isEraser;
    }

    public boolean isEraser() {
        return mIsEraser;
    }
}
