// Stand-in for the maker's media library: a file entry.
package stark.common.basic.media;

public class MediaInfo {
    private final String path, name;
    private final long size, dateAdded;
    private boolean selected;

    public MediaInfo(String path, String name, long size, long dateAdded, String mimeType, String uri) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.dateAdded = dateAdded;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
