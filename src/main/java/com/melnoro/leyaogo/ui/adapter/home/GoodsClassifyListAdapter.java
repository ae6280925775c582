/*
 * Binds GoodsInfo items into a two-column grid of product cells, sizing each goods image as a
 * square half the screen width and giving odd positions a 4dp left gap. Prices and the description
 * line come from SKU fields when the item is a type-1 good with a non-zero SKU id, and from
 * goods-level fields otherwise. A tap on the cart icon passes the item and its image view to the
 * listener given at construction.
 */
package com.melnoro.leyaogo.ui.adapter.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * description:商品分类列表adapter
 */

public class GoodsClassifyListAdapter extends QuickRcvAdapter<GoodsInfo> {
    /**
     * May be null, in which case cart taps do nothing.
     */
    private OnAddToCartClickListener addToCartListener;

    public GoodsClassifyListAdapter(Context context, List<GoodsInfo> data, OnAddToCartClickListener addToCartListener) {
        super(context, data, R.layout.item_special_activity_list);
        this.addToCartListener = addToCartListener;
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, GoodsInfo item) {
        // The cast requires the RecyclerView to use a GridLayoutManager. The margin is written on
        // every bind because recycled holders keep whatever margin an earlier position set.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.getView(R.id.ll_container).getLayoutParams();
        // Position parity picks the column, so only odd positions get the gap: position 3 gets 4dp
        // and position 4 gets 0.
        layoutParams.leftMargin = position % 2 == 1 ? Utils.dp2px(4.0F) : 0;
        holder.getView(R.id.ll_container).setLayoutParams(layoutParams);
        ViewGroup.LayoutParams fl = holder.getView(R.id.iv_goods).getLayoutParams();
        // The screen width minus the single 4dp gap is shared by two cells. On a 1080px screen
        // where 4dp is 12px, the image is (1080-12)/2 = 534px, and its height is set to match so
        // it stays square.
        fl.width = (Utils.getScreenWidth() - Utils.dp2px(4.0F)) / 2;
        fl.height = fl.width;
        holder.getView(R.id.iv_goods).setLayoutParams(fl);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(item.getGoodsPic()), (ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        // When the sign is blank the label is both hidden and emptied, so a recycled row never
        // shows the previous item's sign.
        holder.setVisible(R.id.rv_label, !CheckUtils.isBlank(item.getActivitySign()));
        holder.setText(R.id.rv_label, CheckUtils.isBlank(item.getActivitySign()) ? "" : item.getActivitySign());
        // SKU prices and the SKU's item values are used only when the good is type 1 and a SKU is
        // actually set.
        if (item.getGoodsType() == 1 && item.getGoodsSkuId() != 0) {
            ((MoneyTextView) holder.getView(R.id.tv_account_price)).setAmount(item.getSkuPrice());
            ((MoneyTextView) holder.getView(R.id.tv_origin_price)).setAmount(item.getSkuMPrice());
            holder.setText(R.id.tv_goods_desc, item.getItemVals());
        } else {
            ((MoneyTextView) holder.getView(R.id.tv_account_price)).setAmount(item.getPrice());
            ((MoneyTextView) holder.getView(R.id.tv_origin_price)).setAmount(item.getMPrice());
            holder.setText(R.id.tv_goods_desc, item.getGoodsDesc());
        }
        // The listener is set again on each bind so the lambda captures the current item, not the
        // one the holder showed before.
        holder.getView(R.id.iv_add_cart).setOnClickListener(v -> onAddToCartClick(item, holder, v));
    }

    /**
     * The holder is passed through so the listener receives the exact image view shown for this
     * item.
     */
    private void onAddToCartClick(GoodsInfo item, QuickRcvHolder holder, View v) {
        if (addToCartListener != null) {
            addToCartListener.onAddToCart(item, (ImageView) holder.getView(R.id.iv_goods));
        }
    }
}
