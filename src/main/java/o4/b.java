package o4;

import flc.ast.bean.PhoneAlbumBean;

import java.util.ArrayList;
import java.util.List;

// holds the last loaded photo/video days
public class b {

    private static final b INSTANCE = new b();
    public List<PhoneAlbumBean> a = new ArrayList<>();

    public static b a() {
        return INSTANCE;
    }
}
