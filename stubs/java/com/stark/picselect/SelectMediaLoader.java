// Stand-in for the maker's picture-select library: MediaStore loader.
package com.stark.picselect;

import static android.provider.MediaStore.MediaColumns.*;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectMediaLoader {

    public static List<SelectMediaEntity> load(Context ctx, int type) {
        List<SelectMediaEntity> list = new ArrayList<>();
        Uri base = type == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor c = ctx.getContentResolver().query(base, null, null, null, DATE_ADDED + " DESC");
        if (c == null) return list;
        while (c.moveToNext()) {
            SelectMediaEntity e = new SelectMediaEntity();
            e.uri = ContentUris.withAppendedId(base, c.getLong(c.getColumnIndexOrThrow(_ID)));
            e.path = c.getString(c.getColumnIndexOrThrow(DATA));
            e.mediaName = c.getString(c.getColumnIndexOrThrow(DISPLAY_NAME));
            e.size = c.getLong(c.getColumnIndexOrThrow(SIZE));
            e.dateAdded = c.getLong(c.getColumnIndexOrThrow(DATE_ADDED));
            e.duration = type == 2 ? c.getLong(c.getColumnIndexOrThrow(DURATION)) : 0;
            list.add(e);
        }
        c.close();
        return list;
    }
}
