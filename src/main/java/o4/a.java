package o4;

import flc.ast.bean.PhoneAlbumBean;

import java.util.ArrayList;
import java.util.List;

// the photos/videos selection, shared by the list screen; tells its listener the new size
public class a {

    public static a c;
    public List<PhoneAlbumBean.ClassBean> a = new ArrayList<>();
    private a_2 b;

    public interface a_2 {
        void a(int size);
    }

    public void a(a_2 listener) {
        b = listener;
    }

    public void b(PhoneAlbumBean.ClassBean bean, boolean notify) {
        if (!a.contains(bean)) {
            a.add(bean);
        }
        f(notify);
    }

    public void c(List<PhoneAlbumBean.ClassBean> list) {
        for (PhoneAlbumBean.ClassBean bean : list) {
            b(bean, false);
        }
        f(true);
    }

    public void d(PhoneAlbumBean.ClassBean bean, boolean notify) {
        a.remove(bean);
        f(notify);
    }

    public void e(List<PhoneAlbumBean.ClassBean> list) {
        a.removeAll(list);
        f(true);
    }

    private void f(boolean notify) {
        if (notify && b != null) {
            b.a(a.size());
        }
    }
}
