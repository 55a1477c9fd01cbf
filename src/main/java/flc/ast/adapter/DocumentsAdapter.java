/*
 * Binds media records to document rows showing the name, the formatted size and the date added,
 * with a selection marker that only appears in select mode.
 */
package flc.ast.adapter;

import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hert.zojd.sfbv.R;

import stark.common.basic.media.MediaInfo;

public class DocumentsAdapter extends BaseQuickAdapter<MediaInfo, BaseViewHolder> {

    // 1 browse, 2 select
    public int a = 1;

    public DocumentsAdapter() {
        super(R.layout.item_documents);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaInfo item) {
        holder.setText(R.id.tvName, item.getName());
        // getDateAdded is multiplied by 1000, so it is read as seconds; a value of 86400 prints as
        // one day after the epoch in the device time zone.
        holder.setText(R.id.tvInfo, Formatter.formatFileSize(getContext(), item.getSize()) + "  " + TimeUtils.millis2String(item.getDateAdded() * 1000));
        // Any value of a other than 2 hides the selector, so browse mode and unknown values look
        // the same.
        holder.setGone(R.id.ivSelector, a != 2);
        // The selected state is reapplied on every bind, so recycled rows do not keep another
        // item's mark.
        holder.getView(R.id.ivSelector).setSelected(item.isSelected());
    }
}
