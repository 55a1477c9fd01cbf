// Stand-in for stark DensityUtil: screen px.
package stark.common.basic.utils;

import android.content.Context;

public class DensityUtil {

    public static int getWith(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context c, float dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
