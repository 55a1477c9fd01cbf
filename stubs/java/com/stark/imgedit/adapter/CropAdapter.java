// Stand-in for the imgedit library's crop ratio list adapter: icon over label, tap selects.
package com.stark.imgedit.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.model.RatioItem;

import java.util.List;

public class CropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int selectedPosition;
    public OnSelectedListener listener;
    private final List<RatioItem> mItems;

    public interface OnSelectedListener {
        void onSelected(float ratio);
    }

    public CropAdapter(List<RatioItem> items) {
        mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatioItem item = mItems.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(item.text);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
        tv.setSelected(position == selectedPosition);
        tv.setAlpha(position == selectedPosition ? 1f : 0.5f);
        tv.setOnClickListener(v -> {
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onSelected(item.ratio);
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
