package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import hert.zojd.sfbv.R;

/**
 * Holds two views for SeeVideoActivity: a finishes the screen, and b is the VideoView it plays
 * into.
 */
public class ActivitySeeVideoBinding {

    public final ImageView a;
    public final VideoView b;

    public ActivitySeeVideoBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.videoView);
    }
}
