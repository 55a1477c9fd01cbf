// Stand-in for the maker's media library: MediaStore loader.
package stark.common.basic.media;

import static android.provider.MediaStore.MediaColumns.*;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

public class MediaLoader {

    private static Cursor query(Uri uri, String sel, String[] args) {
        return Utils.getApp().getContentResolver().query(uri, null, sel, args, DATE_ADDED + " DESC");
    }

    private static String str(Cursor c, String col) {
        return c.getString(c.getColumnIndexOrThrow(col));
    }

    public static List<AudioBean> loadAudio() {
        List<AudioBean> list = new ArrayList<>();
        Cursor c = query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        if (c == null) return list;
        while (c.moveToNext()) {
            AudioBean b = new AudioBean();
            b.path = str(c, DATA);
            b.name = str(c, DISPLAY_NAME);
            list.add(b);
        }
        c.close();
        return list;
    }

    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        List<MediaInfo> list = new ArrayList<>();
        String sel = MIME_TYPE + " IN (" + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        Cursor c = query(MediaStore.Files.getContentUri("external"), sel, mimeTypes.toArray(new String[0]));
        if (c == null) return list;
        while (c.moveToNext()) {
            if (mimeTypes.contains(str(c, MIME_TYPE))) {
                list.add(new MediaInfo(str(c, DATA), str(c, DISPLAY_NAME), c.getLong(c.getColumnIndexOrThrow(SIZE)),
                        c.getLong(c.getColumnIndexOrThrow(DATE_ADDED)), null, null));
            }
        }
        c.close();
        return list;
    }
}
