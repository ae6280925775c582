/*
 * Drives a single-select category menu list. Rows are drawn highlighted or plain from a
 * SparseBooleanArray keyed by adapter position. selectPosition moves the highlight and remembers
 * the last selected row so it can be cleared on the next call. Taps are only forwarded to the
 * OnItemClickListener with the holder's current position, and nothing becomes selected until
 * selectPosition is called. setData must run before the first bind, since it creates the selection
 * map that binding reads.
 */
package com.melnoro.leyaogo.ui.adapter.goodscategory;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    private List<CategoryInfo> categories;
    private SparseBooleanArray selectedMap;
    /**
     * -1 means no row has been selected yet, so selectPosition has nothing to clear on its first
     * call.
     */
    private int lastSelectedPosition = -1;
    private OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private Context context;

    public CategoryAdapter(Context context) {
        categories = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Copies the given list into the adapter's own list and starts a fresh, empty selection map
     * sized to it; no notify method is called here.
     */
    public void setData(List<CategoryInfo> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        selectedMap = new SparseBooleanArray(this.categories.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_menu, parent, false);
        final MyViewHolder holder = new MyViewHolder(root);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so the position reflects inserts or moves since binding; it
                // can be RecyclerView.NO_POSITION and is passed on as is.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        // SparseBooleanArray.get returns false for keys never set, so after setData every row
        // starts unselected.
        if (!selectedMap.get(position)) {
            myHolder.lineView.setVisibility(View.INVISIBLE);
            myHolder.itemView.setBackgroundResource(R.color.menu_bg);
            myHolder.nameView.setTextColor(context.getResources().getColor(R.color.tv_goods_title_category));
        } else {
            myHolder.lineView.setVisibility(View.VISIBLE);
            myHolder.itemView.setBackgroundColor(Color.WHITE);
            myHolder.nameView.setTextColor(context.getResources().getColor(R.color.tv_select_menu_category));
        }
        myHolder.nameView.setText(categories.get(position).getClassifyName());
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public void selectPosition(int position) {
        // The old row is cleared before the new one is set, so passing the current position
        // again keeps it selected.
        if (lastSelectedPosition > -1) {
            selectedMap.put(lastSelectedPosition, false);
            notifyItemChanged(lastSelectedPosition);
        }
        // Example: moving from row 2 to row 5 clears key 2, refreshes row 2, sets key 5, then
        // redraws every row.
        selectedMap.put(position, true);
        notifyDataSetChanged();
        lastSelectedPosition = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        View lineView;
        TextView nameView;

        public MyViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.view_line);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
