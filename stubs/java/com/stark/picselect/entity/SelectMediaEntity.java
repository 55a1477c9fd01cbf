// Stand-in for the maker's picture-select library: a media entry.
package com.stark.picselect.entity;

import android.net.Uri;

public class SelectMediaEntity {
    public String path;
    public String mediaName;
    public Uri uri;
    public long duration;
    public long size;
    public long dateAdded;

    public String getPath() {
        return path;
    }

    public String getMediaName() {
        return mediaName;
    }

    public Uri getUri() {
        return uri;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return dateAdded;
    }
}
