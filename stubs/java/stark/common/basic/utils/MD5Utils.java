// Stand-in for stark MD5Utils: 16-char MD5.
package stark.common.basic.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Utils {

    public static String strToMd5By16(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d)).substring(8, 24);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
