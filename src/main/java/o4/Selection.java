/*
 * Keeps a duplicate-free list of selected album items and reports its size to a single listener.
 * The public instance field is never created in this class, so whoever uses it must assign it.
 * Single add and remove calls notify only when asked, while addAll and removeAll always notify
 * once at the end.
 */
package o4;

import flc.ast.bean.PhoneAlbumBean;

import java.util.ArrayList;
import java.util.List;

// the photos/videos selection, shared by the list screen; tells its listener the new size
public class Selection {

    public static Selection instance;
    public List<PhoneAlbumBean.ClassBean> selected = new ArrayList<>();
    private IDataChangeListener listener;

    public interface IDataChangeListener {
        void onDataChange(int size);
    }

    public void setListener(IDataChangeListener listener) {
        this.listener = listener;
    }

    public void add(PhoneAlbumBean.ClassBean bean, boolean notify) {
        // Duplicates are judged by ClassBean's equals, as used by contains.
        if (!selected.contains(bean)) {
            selected.add(bean);
        }
        changed(notify);
    }

    public void addAll(List<PhoneAlbumBean.ClassBean> list) {
        for (PhoneAlbumBean.ClassBean bean : list) {
            add(bean, false);
        }
        // Per-item calls are silenced, so adding five items fires a single onDataChange carrying
        // the final size.
        changed(true);
    }

    public void remove(PhoneAlbumBean.ClassBean bean, boolean notify) {
        selected.remove(bean);
        changed(notify);
    }

    public void removeAll(List<PhoneAlbumBean.ClassBean> list) {
        selected.removeAll(list);
        changed(true);
    }

    private void changed(boolean notify) {
        // With no listener set, every change passes silently.
        if (notify && listener != null) {
            listener.onDataChange(selected.size());
        }
    }
}
