/*
 * Finds four views under the given root, the zoomable image view first; the letters follow the ids
 * alphabetically.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import hert.zojd.sfbv.R;

public class ActivityPicFilterBinding {

    public final ImageViewTouchBase a;
    public final ImageView b;
    public final ImageView c;
    public final RecyclerView d;

    /**
     * BaseAc.bind calls this one-View constructor reflectively; an id missing from the layout
     * leaves its field null.
     */
    public ActivityPicFilterBinding(View root) {
        a = root.findViewById(R.id.imageView);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.ivSave);
        d = root.findViewById(R.id.rvFilter);
    }
}
