// Stand-in for the imgedit library's crop ratio item: label, ratio and icon.
package com.stark.imgedit.model;

public class RatioItem {
    public final String text;
    public final float ratio;
    public final int drawableRes;

    public RatioItem(String text, float ratio, int drawableRes) {
        this.text = text;
        this.ratio = ratio;
        this.drawableRes = drawableRes;
    }
}
