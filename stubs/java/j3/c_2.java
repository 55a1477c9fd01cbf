// Stand-in for the imgedit library's filter entry: name, icon and preview.
package j3;

import android.graphics.Bitmap;

public class c_2 {

    public final String a;
    public final int b;
    public final Bitmap c;

    public c_2(String name, int icon, Bitmap bitmap) {
        a = name;
        b = icon;
        c = bitmap;
    }
}
