/*
 * Lists audio items by name; the ivSelector mark is visible only while a is 2, and its selected
 * state follows the item's flag.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hert.zojd.sfbv.R;

import stark.common.basic.media.bean.AudioBean;

public class AudioAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {

    // 1 browse, 2 select
    public int a = 1;

    public AudioAdapter() {
        super(R.layout.item_audio);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AudioBean item) {
        holder.setText(R.id.tvName, item.getName());
        // Both a and the flag are read at bind time, so rows show a new mode only after they are
        // bound again.
        holder.setGone(R.id.ivSelector, a != 2);
        holder.getView(R.id.ivSelector).setSelected(item.isSelected());
    }
}
