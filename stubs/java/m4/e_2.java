// Stand-in for EasyPopup: popup below an anchor.
package m4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class e_2 {

    public Context b;
    public View c;
    public int d;
    public boolean g;
    private PopupWindow pop;

    public void a() {
        if (c == null) c = LayoutInflater.from(b).inflate(d, null);
        pop = new PopupWindow(c, -2, -2, g);
        pop.setOutsideTouchable(g);
    }

    public View e(int id) {
        return c.findViewById(id);
    }

    public void g(View anchor, int yGravity, int xGravity, int x, int y) {
        c.measure(0, 0);
        pop.showAsDropDown(anchor, anchor.getWidth() - c.getMeasuredWidth() + x, y);
    }

    public void d() {
        pop.dismiss();
    }
}
