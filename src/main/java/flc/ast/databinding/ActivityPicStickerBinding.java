/*
 * Finds six views under the given root, among them a StickerView as f and a zoomable image view as
 * b; the letters follow the ids alphabetically.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.StickerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import hert.zojd.sfbv.R;

public class ActivityPicStickerBinding {

    public final FrameLayout a;
    public final ImageViewTouchBase b;
    public final ImageView c;
    public final ImageView d;
    public final RecyclerView e;
    public final StickerView f;

    /**
     * BaseAc.bind calls this one-View constructor reflectively; each view's class must match its
     * field's type.
     */
    public ActivityPicStickerBinding(View root) {
        a = root.findViewById(R.id.flContent);
        b = root.findViewById(R.id.imageView);
        c = root.findViewById(R.id.ivBack);
        d = root.findViewById(R.id.ivSave);
        e = root.findViewById(R.id.rvSticker);
        f = root.findViewById(R.id.stickerView);
    }
}
