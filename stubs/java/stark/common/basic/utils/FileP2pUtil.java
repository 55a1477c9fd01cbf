// Stand-in for stark FileP2pUtil: publish an image to MediaStore Pictures.
package stark.common.basic.utils;

import static android.provider.MediaStore.Images.Media.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import java.io.*;
import java.net.URLConnection;

public class FileP2pUtil {

    public static Uri copyPrivateImgToPublic(Context ctx, String path) {
        ContentResolver cr = ctx.getContentResolver();
        ContentValues v = new ContentValues();
        v.put(DISPLAY_NAME, new File(path).getName());
        v.put(MIME_TYPE, URLConnection.guessContentTypeFromName(path));
        byte[] buf = new byte[8192];
        try (InputStream in = new FileInputStream(path)) {
            Uri uri = cr.insert(EXTERNAL_CONTENT_URI, v);
            try (OutputStream out = cr.openOutputStream(uri)) {
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return uri;
        } catch (Exception e) {
            return null;
        }
    }
}
