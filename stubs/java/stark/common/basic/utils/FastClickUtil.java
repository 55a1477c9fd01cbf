// Stand-in for stark FastClickUtil: 500 ms throttle.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {

    private static long last = -500;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - last < 500) return true;
        last = now;
        return false;
    }
}
