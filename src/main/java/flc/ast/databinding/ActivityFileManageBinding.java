/*
 * Finds eleven views under the given root, and the letters a to k follow the ids in alphabetical
 * order. A field's type must match the view class in the layout, otherwise the assignment throws
 * ClassCastException.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hert.zojd.sfbv.R;

public class ActivityFileManageBinding {

    public final FrameLayout a;
    public final LinearLayout b;
    public final ImageView c;
    public final TextView d;
    public final TextView e;
    public final RecyclerView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;

    /**
     * BaseAc.bind calls this one-View constructor reflectively with the content frame; an id
     * missing from the layout leaves its field null.
     */
    public ActivityFileManageBinding(View root) {
        a = root.findViewById(R.id.event1Container);
        b = root.findViewById(R.id.flEdit);
        c = root.findViewById(R.id.ivFileManageBack);
        d = root.findViewById(R.id.ivFileManageEdit);
        e = root.findViewById(R.id.llEmpty);
        f = root.findViewById(R.id.rvFileManage);
        g = root.findViewById(R.id.tvFileManageCancel);
        h = root.findViewById(R.id.tvFileManageDelete);
        i = root.findViewById(R.id.tvFileManageSelectAll);
        j = root.findViewById(R.id.tvFileManageShare);
        k = root.findViewById(R.id.tvTitle);
    }
}
