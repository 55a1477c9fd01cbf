// Stand-in for utilcode TimeUtils: date text.
package i;

import java.text.SimpleDateFormat;

public class g0_2 {

    public static String c(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(millis);
    }

    public static String a(long millis) {
        return c(millis, "yyyy-MM-dd HH:mm:ss");
    }
}
