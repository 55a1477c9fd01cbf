/*
 * Holds three views for SeeAudioActivity: a finishes the screen, b toggles playback and c shows
 * the file name.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hert.zojd.sfbv.R;

public class ActivitySeeAudioBinding {

    public final ImageView a;
    public final ImageView b;
    public final TextView c;

    public ActivitySeeAudioBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivPlay);
        c = root.findViewById(R.id.tvName);
    }
}
