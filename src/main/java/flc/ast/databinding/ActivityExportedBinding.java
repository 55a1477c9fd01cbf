/*
 * Finds three views under the given root; the field letters follow the ids in alphabetical order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hert.zojd.sfbv.R;

public class ActivityExportedBinding {

    public final ImageView a;
    public final TextView b;
    public final RecyclerView c;

    /**
     * BaseAc.bind calls this one-View constructor by reflection; findViewById gives null for an id
     * missing from the layout.
     */
    public ActivityExportedBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.llEmpty);
        c = root.findViewById(R.id.rvExported);
    }
}
