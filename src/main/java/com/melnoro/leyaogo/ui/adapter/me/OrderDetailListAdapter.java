/*
 * Fills a plain ListView with an order's items, showing image, name, either the SKU name or the
 * description, unit price and quantity per row. Rows are recycled through a view holder stored in
 * the view's tag, and the divider is hidden on the last row.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.OrderItemJson;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

/**
 * Holds the context and the caller's list directly, so changes to that list show up after the
 * owner calls notifyDataSetChanged.
 */
public class OrderDetailListAdapter extends BaseAdapter {
    Context context;
    List<OrderItemJson> orderItems;


    public OrderDetailListAdapter(Context context, List<OrderItemJson> orderItems) {
        this.context = context;
        this.orderItems = orderItems;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows instead of failing.
        return orderItems == null ? 0 : orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed; callers must read orderItems by position
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; its holder is stored in the
        // tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_order_detail, null);
            holder.goodsIcon = (ImageView) convertView.findViewById(R.id.goods_icon);
            holder.goodsTitle = (TextView) convertView.findViewById(R.id.goods_detail_title);
            holder.goodsContent = (TextView) convertView.findViewById(R.id.goods_detail_content);
            holder.goodsPrice = (MoneyTextView) convertView.findViewById(R.id.goods_detail_price);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.goods_detail_num);
            holder.goodsDivider = convertView.findViewById(R.id.view_gray_devide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderItemJson mOrderItem = orderItems.get(position);

        // The stored picture path is turned into a full URL before loading.
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(mOrderItem.getGoodsPic()), holder.goodsIcon);
        //商品名称
        holder.goodsTitle.setText(mOrderItem.getGoodsName());

        // 商品skuId 不为0 时显示规格名称,否则显示商品描述
        if (mOrderItem.getGoodsSkuId() != 0){
            holder.goodsContent.setText(mOrderItem.getGoodsSkuName());
        }else {
            holder.goodsContent.setText(mOrderItem.getGoodsDesc());
        }

        holder.goodsPrice.setAmount(mOrderItem.getUnitPrice());
        //数量
        holder.goodsNum.setText("x " + mOrderItem.getNumber() + "");
        // The divider is set on every bind, hidden only for the last row, because a recycled view
        // may carry either state.
        if (position == getCount() - 1) {
            holder.goodsDivider.setVisibility(View.GONE);
        } else {
            holder.goodsDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views for reuse with a recycled view.
     */
    class ViewHolder {
        ImageView goodsIcon;
        TextView goodsTitle;
        TextView goodsContent;
        MoneyTextView goodsPrice;
        TextView goodsNum;
        View goodsDivider;
    }

}
