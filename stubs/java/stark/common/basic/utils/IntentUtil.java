// Stand-in for stark IntentUtil: share and open files.
package stark.common.basic.utils;

import static android.content.Intent.*;

import android.app.Activity;
import android.content.*;
import com.blankj.utilcode.util.UriUtils;
import java.io.File;
import java.net.URLConnection;

public class IntentUtil {

    public static void shareImage(Context c, String title, String path) {
        share(c, title, path, "image/*");
    }

    public static void shareVideo(Context c, String path) {
        share(c, "", path, "video/*");
    }

    public static void shareAudio(Context c, String path) {
        share(c, "", path, "audio/*");
    }

    public static void shareFile(Context c, String path) {
        share(c, "", path, mime(path));
    }

    public static void openDoc(Context c, String path) {
        start(c, new Intent(ACTION_VIEW).setDataAndType(UriUtils.file2Uri(new File(path)), mime(path)));
    }

    private static void share(Context c, String title, String path, String type) {
        Intent it = new Intent(ACTION_SEND).setType(type).putExtra(EXTRA_STREAM, UriUtils.file2Uri(new File(path)));
        start(c, createChooser(it.addFlags(FLAG_GRANT_READ_URI_PERMISSION), title));
    }

    private static void start(Context c, Intent it) {
        c.startActivity(it.addFlags(FLAG_GRANT_READ_URI_PERMISSION | (c instanceof Activity ? 0 : FLAG_ACTIVITY_NEW_TASK)));
    }

    private static String mime(String path) {
        String t = URLConnection.guessContentTypeFromName(path);
        return t == null ? "*/*" : t;
    }
}
