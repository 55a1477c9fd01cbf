/*
 * Fills the grid for one PhoneAlbumBean: each cell loads its item's path with Glide and shows the
 * ivSelector mark only when that item is selected.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.PhoneAlbumBean;

import hert.zojd.sfbv.R;

public class AlbumChildAdapter extends BaseQuickAdapter<PhoneAlbumBean.ClassBean, BaseViewHolder> {

    /**
     * Keeps the owning day group, so a click handler that receives this adapter can reach the
     * group as well as the clicked item.
     */
    public final PhoneAlbumBean a;

    public AlbumChildAdapter(PhoneAlbumBean bean) {
        super(R.layout.item_album_child, bean.getClassBeanList());
        a = bean;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhoneAlbumBean.ClassBean item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.ivImage));
        holder.setGone(R.id.ivSelector, !item.isSelected());
    }
}
