// Stand-in for stark StatusBarUtils: status bar look.
package stark.common.basic.utils;

import static android.view.View.*;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {

    public static void setStatusBarTranslate(Activity a) {
        a.getWindow().setStatusBarColor(0);
        View v = a.getWindow().getDecorView();
        v.setSystemUiVisibility(v.getSystemUiVisibility() | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void setSystemStatusTextColor(boolean dark, Activity a) {
        View v = a.getWindow().getDecorView();
        int f = v.getSystemUiVisibility() & ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        v.setSystemUiVisibility(dark ? f | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : f);
    }
}
