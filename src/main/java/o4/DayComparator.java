package o4;

import flc.ast.bean.PhoneAlbumBean;

import java.util.Comparator;

// newest day first (dates are yyyy/MM/dd)
public class DayComparator implements Comparator<PhoneAlbumBean> {

    @Override
    public int compare(PhoneAlbumBean o1, PhoneAlbumBean o2) {
        // Plain string order equals date order only because the format is zero-padded yyyy/MM/dd.
        // The swapped arguments put the newest day first.
        return o2.getDate().compareTo(o1.getDate());
    }
}
