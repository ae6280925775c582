/*
 * Binds one ApplyServiceOrderItem to a goods row in a multi-type refund list. The goods picture
 * path is turned into a full URL and loaded, then the name, unit price and selected count are
 * filled in. The view holder looks up its four views once, so each bind only sets values on them.
 */
package com.melnoro.leyaogo.ui.adapter.backorder.refundservicegoods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.backorder.ApplyServiceOrderItem;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import me.drakeet.multitype.ItemViewProvider;

public class RefundServiceGoodsViewProvider extends ItemViewProvider<ApplyServiceOrderItem,
        RefundServiceGoodsViewProvider.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_refund_service_goods, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, ApplyServiceOrderItem item) {
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(item.getGoodsPic()), viewHolder.picView);
        viewHolder.nameView.setText(item.getGoodsName());
        // Shows the price of a single unit, not a total for the selected count.
        viewHolder.priceView.setAmount(item.getUnitPrice());
        // The goods_num text is resolved from the row's own context and filled with the selected
        // count through String.format.
        viewHolder.numView.setText(String.format(viewHolder.itemView.getContext().getString(R.string.goods_num), item.getSelectNum()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView picView;
        private final TextView nameView;
        private final TextView numView;
        private final MoneyTextView priceView;

        ViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv_pic);
            nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            numView = (TextView) itemView.findViewById(R.id.tv_goods_num);
            priceView = (MoneyTextView) itemView.findViewById(R.id.mtv_goods_price);
        }
    }
}
