// Stand-in for stark MimeUtils: image check.
package stark.common.basic.utils;

import java.net.URLConnection;

public class MimeUtils {

    public static boolean isImgMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("image/");
    }
}
