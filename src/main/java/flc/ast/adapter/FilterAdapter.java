package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hert.zojd.sfbv.R;

import j3.c_2;

public class FilterAdapter extends BaseQuickAdapter<c_2, BaseViewHolder> {

    // the selected filter
    public int a;

    public FilterAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, c_2 item) {
        holder.setText(R.id.tvName, item.a);
        holder.setTextColor(R.id.tvName, getItemPosition(item) == a ? Color.RED : Color.BLACK);
    }
}
