/*
 * Shows goods as swipe-menu RecyclerView rows inflated from item_my_collection. Each row has an
 * image, a title, a description or SKU values, a price, an optional activity label and an add
 * icon. For each position the adapter passes its Context and its current add-to-cart listener into
 * MyCouponCanUsedViewHolder.bind. The holder keeps that listener and calls it when the add icon is
 * tapped, passing the goods record and the row's product image view.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.model.response.me.CouponCanUsedGoodsResponse;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class CouponCanUsedAdapter extends SwipeMenuAdapter {

    private List<CouponCanUsedGoodsResponse> goods;
    private Context context;
    /**
     * Read only when a row is bound. Rows bound before setAddToCartListener keep the previous
     * value until they are bound again.
     */
    private OnAddToCartClickListener addToCartListener;

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createCouponCanUsedViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCompatCreateViewHolder only creates MyCouponCanUsedViewHolder
        // instances.
        bindCouponCanUsedViewHolder((MyCouponCanUsedViewHolder) holder, position);
    }

    public CouponCanUsedAdapter(Context context, List<CouponCanUsedGoodsResponse> goodList) {
        this.goods = goodList;
        this.context = context;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection, parent, false);
    }

    public MyCouponCanUsedViewHolder createCouponCanUsedViewHolder(View itemView, int viewType) {
        return new MyCouponCanUsedViewHolder(itemView);
    }

    public void bindCouponCanUsedViewHolder(final MyCouponCanUsedViewHolder holder, int position) {
        // Hands over the listener as it is at this moment, so each holder picks it up again on
        // every bind.
        holder.bind(context,addToCartListener, goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    public void setAddToCartListener(OnAddToCartClickListener addToCartListener) {
        this.addToCartListener = addToCartListener;
    }

    static class MyCouponCanUsedViewHolder extends RecyclerView.ViewHolder {
        private MoneyTextView priceText;//现价
        private ImageView goodsIcon;
        private TextView titleText, descText;
        private ImageView addIcon;
        private final RoundTextView labelText;
        /**
         * The adapter's listener as of the last bind; may be null.
         */
        private OnAddToCartClickListener addToCartListener;

        public MyCouponCanUsedViewHolder(View itemView) {
            super(itemView);
            priceText = (MoneyTextView) itemView.findViewById(R.id.tv_account_price);
            addIcon = (ImageView) itemView.findViewById(R.id.iv_add);
            goodsIcon = (ImageView) itemView.findViewById(R.id.product_detail_icon);
            titleText = (TextView) itemView.findViewById(R.id.tv_goods_title);
            descText = (TextView) itemView.findViewById(R.id.tv_goods_desc);
            labelText = (RoundTextView) itemView.findViewById(R.id.rv_label);
        }

        public void bind(Context context, OnAddToCartClickListener listener, final CouponCanUsedGoodsResponse response) {
            this.addToCartListener = listener;
            // The stored picture path is expanded by Utils.toFullImageUrl before loading.
            ImageUtils.loadGoodsImage(Utils.toFullImageUrl(response.getGoodsPic()), goodsIcon);
            titleText.setText(response.getGoodsName());
            descText.setText(response.getGoodsDesc());

            //多规格 sku商品
            if (response.getGoodsType() == 1 && response.getGoodsSkuId() != 0) {
                priceText.setAmount(response.getSkuPrice());
            } else {
                priceText.setAmount(response.getPrice());
            }

            // Both branches set visibility, so a recycled row never keeps a previous item's label.
            if (CheckUtils.isBlank(response.getGoodsActivitySign())) { //商品活动标签为空
                labelText.setVisibility(View.GONE);
            } else {
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(response.getGoodsActivitySign());
            }

            //多规格商品描述
            if (response.getGoodsType() == 1 && response.getGoodsSkuId() != 0) {
                String itemVals = response.getItemVals();
                descText.setText(itemVals);
            }

            // Set again on every bind so the tap refers to the response now shown.
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick(response, v);
                }
            });

        }

        /**
         * Passes goodsIcon rather than the tapped view. When no listener is set, the tap does
         * nothing.
         */
        final void onAddClick(CouponCanUsedGoodsResponse response, View view) {
            if (addToCartListener != null)
                addToCartListener.onAddToCart(response, goodsIcon);
        }
    }
}
