/*
 * Binds search-result goods to rows showing a name, a price pair, a picture and an optional
 * activity label, and passes add-to-cart taps to a listener set from outside. A goods item of type
 * 1 with a nonzero SKU id shows its SKU name, SKU prices and item values. Every other item shows
 * its base prices and description, with an empty SKU line.
 */
package com.melnoro.leyaogo.ui.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.model.response.category.GoodsInfo;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class SearchAdapter extends QuickRcvAdapter<GoodsInfo> {
    /**
     * Stays null until setAddToCartListener is called, and taps before then do nothing.
     */
    private OnAddToCartClickListener addToCartListener;

    public SearchAdapter(Context context, List<GoodsInfo> data) {
        super(context, data, R.layout.item_search);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, GoodsInfo goodsInfo) {
        holder.setText(R.id.tv_goods_name, goodsInfo.getGoodsName());


        if (goodsInfo.getGoodsType() == 1 && goodsInfo.getGoodsSkuId() != 0) {
            holder.setText(R.id.tv_goods_sku, goodsInfo.getGoodsSkuName());
            ((MoneyTextView) holder.getView(R.id.tv_account_price)).setAmount(goodsInfo.getSkuPrice());
            ((MoneyTextView) holder.getView(R.id.tv_origin_price)).setAmount(goodsInfo.getSkuMPrice());
            holder.setText(R.id.tv_goods_small, goodsInfo.getItemVals());
        } else {
            // Cleared explicitly because a recycled row may still hold a SKU name from an earlier
            // item.
            holder.setText(R.id.tv_goods_sku, "");
            ((MoneyTextView) holder.getView(R.id.tv_account_price)).setAmount(goodsInfo.getPrice());
            ((MoneyTextView) holder.getView(R.id.tv_origin_price)).setAmount(goodsInfo.getMPrice());
            holder.setText(R.id.tv_goods_small, goodsInfo.getGoodsDesc());
        }
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(goodsInfo.getGoodsPic()), (ImageView) holder.getView(R.id.iv_goods_pic));

        // The listener receives this row's picture view together with the goods, looked up from
        // the holder when the tap happens.
        holder.getView(R.id.iv_add).setOnClickListener((v) -> {
            onAddToCartClick(goodsInfo, holder, v);
        });

        // A blank sign both hides the label and clears its text, so a recycled row never shows a
        // stale sign.
        boolean showLabel = !CheckUtils.isBlank(goodsInfo.getActivitySign());
        holder.setVisible(R.id.rv_label, showLabel);
        holder.setText(R.id.rv_label, showLabel ? goodsInfo.getActivitySign() : "");
    }

    /**
     * 加入购物车按钮点击
     */
    private void onAddToCartClick(GoodsInfo goodsInfo, QuickRcvHolder holder, View view) {
        if (addToCartListener != null) {
            addToCartListener.onAddToCart(goodsInfo, (ImageView) holder.getView(R.id.iv_goods_pic));
        }
    }

    public void setAddToCartListener(OnAddToCartClickListener listener) {
        this.addToCartListener = listener;
    }
}
