/*
 * Supplies a RecyclerView with rows inflated from the goods-order item layout, each wrapped in a
 * MyViewHolder that keeps no view references.
 */
package com.bratelio.leyaoxiu2.live.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratelio.leyaoxiu2.R;

public class RoomGoodsOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets layout params resolve against the
        // RecyclerView without attaching the row.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zlb_sdk_listitem_goods_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant ten, independent of any data list.
        return 10;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
