/*
 * Renders one expand/collapse row in a multi-type list. The arrow icon follows the bound item's
 * expanded flag, and a tap reports the opposite state to an OnExpandListener. The provider never
 * changes the item itself, and the item has no setter. The arrow therefore flips only when the
 * list is rebound with a new RefundServiceExpand carrying the new state.
 */
package com.melnoro.leyaogo.ui.adapter.backorder.refundservicegoods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnoro.leyaogo.R;

import me.drakeet.multitype.ItemViewProvider;

public class RefundServiceExpandViewProvider extends ItemViewProvider<RefundServiceExpand, RefundServiceExpandViewProvider.ViewHolder> {
    private OnExpandListener listener;

    public RefundServiceExpandViewProvider(OnExpandListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_refund_service_expand, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, RefundServiceExpand refundServiceExpand) {
        // Expanded shows the up arrow and collapsed shows the down arrow; both branches set an
        // icon, so a recycled row never keeps the previous item's arrow.
        viewHolder.arrowView.setImageResource(refundServiceExpand.isExpanded() ? R.drawable.icon_refund_service_expand_up : R.drawable.icon_refund_service_expand_down);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing; otherwise an item that is currently
                // expanded reports false, which asks for a collapse.
                if (listener != null)
                    listener.onExpand(!refundServiceExpand.isExpanded());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView arrowView;

        ViewHolder(View itemView) {
            super(itemView);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }

    /**
     * isExpand is the requested new state, not the state that is currently shown.
     */
    public interface OnExpandListener {
        void onExpand(boolean isExpand);
    }
}
