/*
 * Groups media items under a date string. The group and each item have their own selected flag,
 * and nothing here keeps the two in step, so selecting a group does not mark its items. Apart from
 * those flags, every field is fixed at construction.
 */
package flc.ast.bean;

import android.net.Uri;

import java.util.List;

public class PhoneAlbumBean {

    private final String date;
    private final List<ClassBean> classBeanList;
    private boolean selected;

    public PhoneAlbumBean(String date, List<ClassBean> classBeanList) {
        this.date = date;
        // The list is stored as given, so AlbumChildAdapter, which is built from getClassBeanList,
        // works on this same list.
        this.classBeanList = classBeanList;
    }

    public String getDate() {
        return date;
    }

    public List<ClassBean> getClassBeanList() {
        return classBeanList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One picture or video; name, uri, duration, size and dateAdded are stored, but this class
     * exposes only path and the selected flag.
     */
    public static class ClassBean {

        private final String name;
        private final String path;
        private final Uri uri;
        private final long duration;
        private final long size;
        private final long dateAdded;
        private boolean selected;

        public ClassBean(String name, String path, Uri uri, long duration, long size, long dateAdded) {
            this.name = name;
            this.path = path;
            this.uri = uri;
            this.duration = duration;
            this.size = size;
            this.dateAdded = dateAdded;
        }

        public String getPath() {
            return path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
