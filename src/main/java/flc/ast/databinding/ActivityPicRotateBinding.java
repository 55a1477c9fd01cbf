/*
 * Finds eleven views under the given root: a zoomable image view, five image views, two linear
 * layouts, a RotateImageView, a SeekBar and a text view. The letters a to k follow the ids
 * alphabetically.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.stark.imgedit.view.RotateImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import hert.zojd.sfbv.R;

public class ActivityPicRotateBinding {

    public final ImageViewTouchBase a;
    public final ImageView b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final LinearLayout g;
    public final LinearLayout h;
    public final RotateImageView i;
    public final SeekBar j;
    public final TextView k;

    /**
     * BaseAc.bind calls this one-View constructor reflectively; an id missing from the layout
     * leaves its field null, and a class mismatch throws ClassCastException.
     */
    public ActivityPicRotateBinding(View root) {
        a = root.findViewById(R.id.imageView);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.ivReturn);
        d = root.findViewById(R.id.ivRotateLr);
        e = root.findViewById(R.id.ivRotateUd);
        f = root.findViewById(R.id.ivSave);
        g = root.findViewById(R.id.llBottom);
        h = root.findViewById(R.id.llFree);
        i = root.findViewById(R.id.rotateImageView);
        j = root.findViewById(R.id.seekBar);
        k = root.findViewById(R.id.tvFree);
    }
}
