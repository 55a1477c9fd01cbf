/*
 * Lists image filters by name and colours the row at selectedPosition red and every other row
 * black.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.imgedit.model.FilterItem;

import hert.zojd.sfbv.R;

public class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

    // the selected filter
    public int selectedPosition;

    public FilterAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FilterItem item) {
        holder.setText(R.id.tvName, item.name);
        // Setting the public field alone redraws nothing, so the caller must notify the adapter
        // before the colours change.
        holder.setTextColor(R.id.tvName, getItemPosition(item) == selectedPosition ? Color.RED : Color.BLACK);
    }
}
