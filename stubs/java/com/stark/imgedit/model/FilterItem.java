// Stand-in for the imgedit library's filter entry: name, icon and preview.
package com.stark.imgedit.model;

import android.graphics.Bitmap;

public class FilterItem {

    public final String name;
    public final int icon;
    public final Bitmap bitmap;

    public FilterItem(String name, int icon, Bitmap bitmap) {
        this.name = name;
        this.icon = icon;
        this.bitmap = bitmap;
    }
}
