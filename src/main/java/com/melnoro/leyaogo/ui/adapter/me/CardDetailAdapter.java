/*
 * Binds one list of recharge-goods beans to two row layouts. getViewType sends beans with itemType
 * 1 to the goods layout and every other bean to the coupon layout, and convert fills whichever one
 * applies. Goods rows show name, description, price and picture, and hand taps to the registered
 * OnItemClickListener. Coupon rows show the spending threshold, validity, scope and value. Their
 * scope link either opens the available-goods screen or, while login is still needed, parks a
 * LogicCodeBlock callback that opens it once login reports the matching code.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.DateUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.BalanceResponse;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.ArrayList;
import java.util.List;

public class CardDetailAdapter extends QuickRcvAdapter<BalanceResponse.RechargeGoodsItemListBean> {


    /**
     * Null until setOnItemClickListener is called; taps on goods rows are dropped while it is
     * null.
     */
    private CardDetailAdapter.OnItemClickListener itemClickListener;

    public CardDetailAdapter(Context context) {
        this(context, new ArrayList<BalanceResponse.RechargeGoodsItemListBean>());
    }

    public CardDetailAdapter(Context context, List<BalanceResponse.RechargeGoodsItemListBean> dataList) {
        super(context, dataList, R.layout.item_recharge_goods, R.layout.item_take_coupon);
    }

    @Override
    protected void convert(QuickRcvHolder holder, final int position, final BalanceResponse.RechargeGoodsItemListBean data) {
        if (getViewType(position, data) == 0) {

            holder.setText(R.id.tv_goods_name, data.getGoodsName());
            // goodsType 1 shows the item values with the SKU price; any other goodsType shows the
            // goods description with the base price.
            if (data.getGoodsType() == 1) {
                holder.setText(R.id.tv_goods_desc, data.getItemVals());
                ((MoneyTextView) holder.getView(R.id.tv_goods_price)).setAmount(data.getSkuPrice());
            } else {
                holder.setText(R.id.tv_goods_desc, data.getGoodsDesc());
                ((MoneyTextView) holder.getView(R.id.tv_goods_price)).setAmount(data.getPrice());
            }
            ImageUtils.loadDetailsBanner(Utils.toFullImageUrl(data.getGoodsPic()), (ImageView) holder.getView(R.id.iv_goods_pic));

            // A new listener is attached on every bind, and it reports the position captured at
            // that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        } else if (getViewType(position, data) == 1) {
            holder.setVisible(R.id.rt_take, false);
            holder.setVisible(R.id.lv_label, false);

            // A threshold of 0 selects the no-limit text; any other value is appended to an empty
            // string and placed into the order-limit format.
            holder.setText(R.id.coupon_limit, data.getCouponsLimitPrice() == 0 ?
                    context.getString(R.string.coupon_use_no_limit) :
                    context.getString(R.string.order_limit_format, data.getCouponsLimitPrice() + ""));
            // dayLimit 0 means a fixed end date: endDay is parsed as a millisecond count and
            // formatted as yyyy-MM-dd, so a non-numeric endDay throws NumberFormatException here.
            // Otherwise the relative day count is shown.
            holder.setText(R.id.coupon_end_day, data.getDayLimit() == 0 ?
                    context.getString(R.string.effective_day_format, DateUtils.formatMillis(Long.parseLong(data.getEndDay()), "yyyy-MM-dd")) :
                    context.getString(R.string.day_limit_format, "" + data.getDayNumber()));

            // couponsLimit 0 shows the all-shops text. The drawable and click listener are cleared
            // because a reused holder may still carry those set by the other branch.
            if (data.getCouponsLimit() == 0) {
                holder.setText(R.id.tv_suit_goods, context.getString(R.string.all_shop_suit_goods));
                ((TextView) holder.getView(R.id.tv_suit_goods)).setCompoundDrawables(null, null, null, null);
                holder.getView(R.id.tv_suit_goods).setOnClickListener(null);
            } else {
                holder.setText(R.id.tv_suit_goods, context.getString(R.string.see_suit_goods));

                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.ic_more_coupon);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) holder.getView(R.id.tv_suit_goods)).setCompoundDrawables(null, null, drawable, null);
                ((TextView) holder.getView(R.id.tv_suit_goods)).setCompoundDrawablePadding(Utils.dp2px(8.0F));
                holder.getView(R.id.tv_suit_goods).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context must be an Activity here, or the cast throws
                        // ClassCastException. When the login check passes, the screen opens at
                        // once; otherwise a callback is set on the shared LogicCodeBlock instance
                        // under the same SeeAvailableGoods code.
                        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.SeeAvailableGoods.value)) {
                            Utils.openSeeAvailableGoods((Activity) context, data.getCouponsId(), (int) data.getCouponsLimitPrice());
                        } else {
                            // 登录完成后再打开可用商品
                            LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                                @Override
                                public void onLogicResult(int resultCode) {
                                    // Any other result code is ignored, so a login finished for a
                                    // different purpose does not open this screen.
                                    if (resultCode == LogicCodeBlock.LogicState.SeeAvailableGoods.value) {
                                        Utils.openSeeAvailableGoods((Activity) context, data.getCouponsId(), (int) data.getCouponsLimitPrice());
                                    }
                                }
                            });
                        }
                    }
                });
            }
            // couponsType 0 is a cash coupon and 1 a discount; for any other value these views
            // keep whatever an earlier bind of this holder set.
            switch (data.getCouponsType()) {
                case 0://券
                    holder.setVisible(R.id.coupon_ren, true);
                    holder.setVisible(R.id.coupon_zhe, false);
                    holder.setText(R.id.coupon_full_less, context.getString(R.string.cash_ticket));
                    holder.setText(R.id.coupon_money, Utils.formatTrimmedDouble(data.getCouponsVal()));
                    holder.getView(R.id.fl_coupon_bg).setBackgroundResource(R.drawable.cash_coupon_bg);
                    break;
                case 1://折
                    holder.setVisible(R.id.coupon_ren, false);
                    holder.setVisible(R.id.coupon_zhe, true);
                    holder.setText(R.id.coupon_full_less, context.getString(R.string.discount_ticket));
                    // The stored value is divided by ten before formatting, e.g. a stored 85 is
                    // passed on as 8.5.
                    holder.setText(R.id.coupon_money, Utils.formatTrimmedDouble(data.getCouponsVal() / 10.0));
                    holder.getView(R.id.fl_coupon_bg).setBackgroundResource(R.drawable.discount_coupon_bg);
                    break;
            }
        }
    }


    public void resetData(List<BalanceResponse.RechargeGoodsItemListBean> datas) {
        clear();
        addAll(datas);
    }

    @Override
    public int getViewType(int position, BalanceResponse.RechargeGoodsItemListBean entity) {
        return entity.getItemType() == 1 ? 0 : 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(CardDetailAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
