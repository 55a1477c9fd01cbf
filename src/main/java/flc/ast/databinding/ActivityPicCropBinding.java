/*
 * Finds five views under the given root: a crop view, a zoomable image view, two image views and a
 * list. The letters follow the ids in alphabetical order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import hert.zojd.sfbv.R;

public class ActivityPicCropBinding {

    public final CropImageView a;
    public final ImageViewTouchBase b;
    public final ImageView c;
    public final ImageView d;
    public final RecyclerView e;

    /**
     * BaseAc.bind calls this one-View constructor reflectively; each view's class must match its
     * field's type.
     */
    public ActivityPicCropBinding(View root) {
        a = root.findViewById(R.id.cropView);
        b = root.findViewById(R.id.imageView);
        c = root.findViewById(R.id.ivBack);
        d = root.findViewById(R.id.ivSave);
        e = root.findViewById(R.id.rvRatio);
    }
}
