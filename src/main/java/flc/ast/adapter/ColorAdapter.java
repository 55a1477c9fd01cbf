/*
 * Renders pen colours as swatches and dims every swatch except the one at selectedPosition. An
 * empty string draws the edit icon on a transparent background instead of a colour fill.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hert.zojd.sfbv.R;

// pen colours; the first entry ("") opens the custom colour picker
public class ColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first entry is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ColorAdapter() {
        super(R.layout.item_image);
    }

    public void setSelectedPosition(int position) {
        // The old position is redrawn only after the field changes, so it renders dimmed; the new
        // one is then redrawn at full opacity.
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // Resource 0 clears any icon a recycled holder kept. Non-empty items must be strings that
        // Color.parseColor accepts, such as "#FF0000", or binding throws.
        holder.setImageResource(R.id.ivImage, item.isEmpty() ? android.R.drawable.ic_menu_edit : 0);
        holder.setBackgroundColor(R.id.ivImage, item.isEmpty() ? Color.TRANSPARENT : Color.parseColor(item));
        // getItemPosition returns the first equal string, so if a colour appears twice, both
        // copies follow the first copy's highlight state.
        holder.getView(R.id.ivImage).setAlpha(getItemPosition(item) == selectedPosition ? 1f : 0.5f);
    }
}
