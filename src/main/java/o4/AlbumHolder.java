/*
 * A process-wide singleton whose public, mutable days list is shared by reference, so any edit or
 * replacement is seen by every reader.
 */
package o4;

import flc.ast.bean.PhoneAlbumBean;

import java.util.ArrayList;
import java.util.List;

// holds the last loaded photo/video days
public class AlbumHolder {

    private static final AlbumHolder INSTANCE = new AlbumHolder();
    public List<PhoneAlbumBean> days = new ArrayList<>();

    public static AlbumHolder getInstance() {
        return INSTANCE;
    }
}
