// Stand-in for the maker's media library: an audio entry.
package stark.common.basic.media.bean;

public class AudioBean {
    public String path;
    public String name;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
