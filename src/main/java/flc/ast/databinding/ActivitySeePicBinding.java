package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import hert.zojd.sfbv.R;

/**
 * Holds two views for SeePicActivity: a finishes the screen, and Glide loads the picture into b.
 */
public class ActivitySeePicBinding {

    public final ImageView a;
    public final ImageView b;

    public ActivitySeePicBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivImage);
    }
}
