/*
 * Binds one day group per row, setting the date and a group selector that is visible only while a
 * is 2. Each row also gets a four-column grid with a new AlbumChildAdapter over that group's
 * items.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.PhoneAlbumBean;

import hert.zojd.sfbv.R;

// one row a day: its date, the day's selector and a grid of its pictures or videos
public class PhoneAlbumAdapter extends BaseQuickAdapter<PhoneAlbumBean, BaseViewHolder> {

    // 1 browse, 2 select
    public int a = 1;

    public PhoneAlbumAdapter() {
        super(R.layout.item_phone_album);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhoneAlbumBean item) {
        holder.setText(R.id.tvDate, item.getDate());
        holder.setGone(R.id.ivPhoneAlbumSelector, a != 2);
        holder.getView(R.id.ivPhoneAlbumSelector).setSelected(item.isSelected());
        RecyclerView recyclerView = holder.getView(R.id.rvChild);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        AlbumChildAdapter childAdapter = new AlbumChildAdapter(item);
        // The outer adapter's click listener is read at bind time, so it must be set before rows
        // bind. It then receives clicks from every child grid, with the AlbumChildAdapter as its
        // adapter argument.
        childAdapter.setOnItemClickListener(getOnItemClickListener());
        recyclerView.setAdapter(childAdapter);
    }
}
