/*
 * Binds each goods line of an after-sales record to a row showing its name, quantity, unit price
 * and image. A tap anywhere on the row is reported through an optional listener that receives only
 * the view; the enclosing EnquiryProgressAdapter adds the record position.
 */
package com.melnoro.leyaogo.ui.adapter.backorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.backorder.EnquiryProgressOrderItem;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class EnquiryProgressItemAdapter extends QuickRcvAdapter<EnquiryProgressOrderItem> {
    private OnItemClickListener itemClickListener;

    public EnquiryProgressItemAdapter(Context context, List<EnquiryProgressOrderItem> list) {
        super(context, list, R.layout.item_apply_service_order_item);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, EnquiryProgressOrderItem item) {
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        holder.setText(R.id.tv_goods_num,
                String.format(context.getString(R.string.goods_num), item.getNumber()));
        // The spacer is made visible on every bind, so reused rows always show it.
        holder.setVisible(R.id.view_space_4dp, true);
        MoneyTextView mtvGoodsPrice = (MoneyTextView) holder.getView(R.id.mtv_goods_price);
        //使用物品单价
        mtvGoodsPrice.setAmount(item.getUnitPrice());
        ImageView ivGoodsLogo = (ImageView) holder.getView(R.id.iv_goods_pic);
        // The stored picture path is expanded to a full URL before loading.
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(item.getGoodsPic()), ivGoodsLogo);
        // Each bind replaces the row's click listener. The field is checked at tap time, so a
        // listener set later still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Only the clicked view is passed; the caller supplies any position.
         */
        void onItemClick(View view);
    }
}
