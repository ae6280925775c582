/*
 * Binds activity goods into the same two-column product cell as the classify list, with square
 * images half the screen width and a 4dp left gap on odd positions. The mode field decides whether
 * the activity-sign label can appear. The shown price depends on the item's price type. Cart taps
 * go to the listener given at construction, together with the goods image view.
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
import com.melnoro.leyaogo.model.response.home.SpecialActivityInfo;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

/**
 * description:专场活动商品adapter
 */

public class SpecialActivityListAdapter extends QuickRcvAdapter<SpecialActivityInfo.MallActivityGoodsSignVoListBean.ActivityGoodsListBean> {
    /**
     * Stays 0 until setMode is called; it is read on each bind, so a change only affects rows
     * bound afterwards.
     */
    private int mode;
    /**
     * May be null, in which case cart taps do nothing.
     */
    private OnAddToCartClickListener addToCartListener;

    public SpecialActivityListAdapter(Context context, List<SpecialActivityInfo.MallActivityGoodsSignVoListBean.ActivityGoodsListBean> data, OnAddToCartClickListener addToCartListener) {
        super(context, data, R.layout.item_special_activity_list);
        this.addToCartListener = addToCartListener;
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, SpecialActivityInfo.MallActivityGoodsSignVoListBean.ActivityGoodsListBean item) {
        // Both branches write the margin because recycled holders keep the margin of whatever
        // position they showed before.
        if (position % 2 == 1) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.getView(R.id.ll_container).getLayoutParams();
            layoutParams.leftMargin = Utils.dp2px(4.0F);
            holder.getView(R.id.ll_container).setLayoutParams(layoutParams);
        } else {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.getView(R.id.ll_container).getLayoutParams();
            layoutParams.leftMargin = 0;
            holder.getView(R.id.ll_container).setLayoutParams(layoutParams);
        }
        // Two cells share the screen width minus one 4dp gap; on a 1080px screen with 4dp = 12px
        // each image is 534px square.
        ViewGroup.LayoutParams fl = holder.getView(R.id.iv_goods).getLayoutParams();
        fl.width = (Utils.getScreenWidth() - Utils.dp2px(4.0F)) / 2;
        fl.height = fl.width;
        holder.getView(R.id.iv_goods).setLayoutParams(fl);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(item.getGoodsPic()), (ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        // In mode 0 the label shows the goods activity sign when it is not blank; in any other
        // mode the label is always hidden.
        if (mode == 0) {
            holder.setVisible(R.id.rv_label, !CheckUtils.isBlank(item.getGoodsActivitySign()));
            holder.setText(R.id.rv_label, CheckUtils.isBlank(item.getGoodsActivitySign()) ? "" : item.getGoodsActivitySign());
        } else {
            holder.setVisible(R.id.rv_label, false);
        }
        // The SKU's item values describe the good only when it is type 1 with a non-zero SKU id.
        if (item.getGoodsType() == 1 && item.getGoodsSkuId() != 0) {
            holder.setText(R.id.tv_goods_desc, item.getItemVals());
        } else {
            holder.setText(R.id.tv_goods_desc, item.getGoodsDesc());
        }
        // For price type 1, the shown amount is Utils.multiplyPrice of the base price and
        // getPrice(). The base price is the SKU price for a type-1 good with a SKU, and the goods
        // price otherwise. Any other price type shows getPrice() directly.
        if (item.getPriceType() == 1D) {
            if (item.getGoodsType() == 1 && item.getGoodsSkuId() != 0) {
                ((MoneyTextView) holder.getView(R.id.tv_account_price)).setAmount(Utils.multiplyPrice(item.getSkuPrice(), item.getPrice()));
            } else {
                ((MoneyTextView) holder.getView(R.id.tv_account_price)).setAmount(Utils.multiplyPrice(item.getGoodsPrice(), item.getPrice()));
            }
        } else {
            ((MoneyTextView) holder.getView(R.id.tv_account_price)).setAmount(item.getPrice());
        }
        // Set again on each bind so the lambda captures the current item.
        holder.getView(R.id.iv_add_cart).setOnClickListener(v -> onAddToCartClick(item, holder, v));
    }

    /**
     * The holder supplies the goods image view that is handed to the listener with the item.
     */
    private void onAddToCartClick(SpecialActivityInfo.MallActivityGoodsSignVoListBean.ActivityGoodsListBean item, QuickRcvHolder holder, View v) {
        if (addToCartListener != null) {
            addToCartListener.onAddToCart(item, (ImageView) holder.getView(R.id.iv_goods));
        }
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen keep their label until
     * they are rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
