/*
 * Finds ten views under the given root: a DrawingView as a, two frames, five image views, a list
 * and a SeekBar. The letters follow the ids in alphabetical order, so adding an id in the middle
 * would shift every later letter if the scheme is kept.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.vilyever.drawingview.DrawingView;

import hert.zojd.sfbv.R;

public class ActivityPicGraffitiBinding {

    public final DrawingView a;
    public final FrameLayout b;
    public final FrameLayout c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final ImageView g;
    public final ImageView h;
    public final RecyclerView i;
    public final SeekBar j;

    /**
     * BaseAc.bind calls this one-View constructor reflectively; a view whose class differs from
     * its field's type makes the assignment throw ClassCastException.
     */
    public ActivityPicGraffitiBinding(View root) {
        a = root.findViewById(R.id.drawingView);
        b = root.findViewById(R.id.event1Container);
        c = root.findViewById(R.id.flContent);
        d = root.findViewById(R.id.ivBack);
        e = root.findViewById(R.id.ivEraser);
        f = root.findViewById(R.id.ivImage);
        g = root.findViewById(R.id.ivPen);
        h = root.findViewById(R.id.ivSave);
        i = root.findViewById(R.id.rvColor);
        j = root.findViewById(R.id.seekBar);
    }
}
