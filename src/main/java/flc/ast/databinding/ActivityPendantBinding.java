/*
 * Finds five views under the given root, including a CameraX PreviewView as d; the letters follow
 * the ids alphabetically.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import hert.zojd.sfbv.R;

public class ActivityPendantBinding {

    public final ImageView a;
    public final ImageView b;
    public final ImageView c;
    public final PreviewView d;
    public final TextView e;

    /**
     * BaseAc.bind calls this constructor reflectively; ids missing from the layout leave fields
     * null.
     */
    public ActivityPendantBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivLine);
        c = root.findViewById(R.id.ivPointer);
        d = root.findViewById(R.id.previewView);
        e = root.findViewById(R.id.tvTip);
    }
}
