// Stand-in for EasyPopup: popup below an anchor.
package com.zyyoona7.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    public Context context;
    public View contentView;
    public int layoutId;
    public boolean focusAndOutsideEnable;
    private PopupWindow pop;

    public void apply() {
        if (contentView == null) contentView = LayoutInflater.from(context).inflate(layoutId, null);
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutsideEnable);
        pop.setOutsideTouchable(focusAndOutsideEnable);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Ignores both gravity arguments and always drops the popup below the anchor with right edges
     * aligned, whereas EasyPopup positions it by those arguments.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        contentView.measure(0, 0);
        pop.showAsDropDown(anchor, anchor.getWidth() - contentView.getMeasuredWidth() + x, y);
    }

    public void dismiss() {
        pop.dismiss();
    }
}
