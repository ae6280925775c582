/*
 * Binds each coupon in a claim-coupon list to one row, showing its spend limit, validity, which
 * goods it applies to, cash or discount styling, a remaining-count label and a take button.
 * Tapping the goods link or the take button first checks login. When that check fails, a callback
 * is stored on the LogicCodeBlock singleton, and the action runs later only if the state code
 * passed back matches that action. A successful claim raises the item's local counters and rebinds
 * the whole list, so the label and button reflect the new counts.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.DateUtils;
import com.flyco.labelview.LabelView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.response.me.TakeCoupon;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TakeCouponAdapter extends QuickRcvAdapter<TakeCoupon> {
    public TakeCouponAdapter(Context context, List<TakeCoupon> data) {
        super(context, data, R.layout.item_take_coupon);
    }

    /**
     * A limit price of 0 shows the no-limit text. Any other value is turned into a string with +
     * "" and put into the order-limit format.
     */
    @Override
    protected void convert(QuickRcvHolder holder, int position, TakeCoupon takeCoupon) {
        //使用条件
        holder.setText(R.id.coupon_limit, takeCoupon.getCouponsLimitPrice() == 0 ?
                context.getString(R.string.coupon_use_no_limit) : context.getString(R.string.order_limit_format, takeCoupon.getCouponsLimitPrice() + ""));

        //有效期
        String time;
        // A dayLimit of 0 means a fixed end date, formatted from the end-day millis as yyyy-MM-dd.
        // Any other value shows the day count from getDayNumber instead.
        if (takeCoupon.getDayLimit() == 0) {
            time = context.getString(R.string.effective_day_format, DateUtils.formatMillis(takeCoupon.getEndDay(), "yyyy-MM-dd"));
        } else {
            time = context.getString(R.string.day_limit_format, takeCoupon.getDayNumber() + "");
        }
        holder.setText(R.id.coupon_end_day, time);

        //我们的优惠券，是不是适用全商城商品。0 是全商城商品，1是特定商品
        if (takeCoupon.getCouponsLimit() == 0) {
            holder.setText(R.id.tv_suit_goods, context.getString(R.string.all_shop_suit_goods));
            ((TextView) holder.getView(R.id.tv_suit_goods)).setCompoundDrawables(null, null, null, null);
            // Rows are recycled, so the arrow and listener set in the other branch must be cleared
            // here. Otherwise a reused row would keep them and open goods for the coupon it showed
            // before.
            holder.getView(R.id.tv_suit_goods).setOnClickListener(null);
        } else {
            holder.setText(R.id.tv_suit_goods, context.getString(R.string.see_suit_goods));
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_more_coupon);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) holder.getView(R.id.tv_suit_goods)).setCompoundDrawables(null, null, drawable, null);
            ((TextView) holder.getView(R.id.tv_suit_goods)).setCompoundDrawablePadding(Utils.dp2px(8));

            // The lambda captures this row's takeCoupon, so a tap acts on the item bound at this
            // position.
            holder.getView(R.id.tv_suit_goods).setOnClickListener((v) -> {
                openSuitGoods(takeCoupon, v);
            });

        }

        RoundTextView rt = (RoundTextView) holder.getView(R.id.rt_take);
        rt.setOnClickListener((v) -> {
            receiveCoupon(takeCoupon, v);
        });

        // The label shows when the coupon has a per-user limit or its stock is used up
        // (couponsNumber minus getNumber at or below 0). Its text is chosen in the login branches
        // below.
        LabelView labelView = (LabelView) holder.getView(R.id.lv_label);
        //领取限制、以及可领取的数量
        holder.setVisible(R.id.lv_label, takeCoupon.getGetLimit() != 0 || takeCoupon.getCouponsNumber() - takeCoupon.getGetNumber() <= 0);

        //0为现金券，1为折扣券
        switch (takeCoupon.getCouponsType()) {
            case 0:
                holder.setVisible(R.id.coupon_ren, true);
                holder.setVisible(R.id.coupon_zhe, false);
                holder.setText(R.id.coupon_full_less, context.getString(R.string.cash_ticket));
                holder.setText(R.id.coupon_money, Utils.formatTrimmedDouble(takeCoupon.getCouponsVal()));

                holder.getView(R.id.fl_coupon_bg).setBackgroundResource(R.drawable.cash_coupon_bg);
                rt.getDelegate().setStrokeColor(ContextCompat.getColor(context, R.color.color_fac404));
                rt.setTextColor(ContextCompat.getColor(context, R.color.color_fac404));
                break;
            // A discount value is divided by 10d before formatting, so a stored 85 is passed on as
            // 8.5.
            case 1:
                holder.setVisible(R.id.coupon_ren, false);
                holder.setVisible(R.id.coupon_zhe, true);
                holder.setText(R.id.coupon_full_less, context.getString(R.string.discount_ticket));

                holder.setText(R.id.coupon_money, Utils.formatTrimmedDouble(takeCoupon.getCouponsVal() / 10d));
                holder.getView(R.id.fl_coupon_bg).setBackgroundResource(R.drawable.discount_coupon_bg);
                rt.getDelegate().setStrokeColor(ContextCompat.getColor(context, R.color.color_ff4d74));
                rt.setTextColor(ContextCompat.getColor(context, R.color.color_ff4d74));
                break;
        }

        // For a logged-in user the remaining count is getLimit minus receiveNum. For example,
        // limit 3 with 1 received shows 2 in the limit format and keeps the button. At 3 received
        // the button hides and the label gets the fixed exhausted text.
        if (Utils.getUserLoginInfo() != null) {
            // Running out of stock overrides the per-user count: the exhausted text shows and the
            // take button hides.
            if (takeCoupon.getCouponsNumber() - takeCoupon.getGetNumber() <= 0) {
                labelView.setText("已领光");
                holder.setVisible(R.id.rt_take, false);
            } else {
                holder.setVisible(R.id.rt_take, takeCoupon.getGetLimit() - takeCoupon.getReceiveNum() != 0);
                //用户已经领取的为getReceiveNum
                labelView.setText(takeCoupon.getGetLimit() == 0 ? "" : (takeCoupon.getGetLimit() - takeCoupon.getReceiveNum() == 0 ? "已领光" :
                        context.getString(R.string.receive_limit_format, takeCoupon.getGetLimit() - takeCoupon.getReceiveNum() + "")));
            }
        } else {
            // Without login there is no received count, so the label shows the full per-user limit
            // and the button stays visible while stock remains.
            if (takeCoupon.getCouponsNumber() - takeCoupon.getGetNumber() <= 0) {
                labelView.setText("已领光");
                holder.setVisible(R.id.rt_take, false);
            } else {
                holder.setVisible(R.id.rt_take, true);
                labelView.setText(takeCoupon.getGetLimit() == 0 ? "" : context.getString(R.string.receive_limit_format, takeCoupon.getGetLimit() + ""));
            }
        }
    }

    /**
     * 查看可用商品
     */
    private void openSuitGoods(TakeCoupon takeCoupon, View view) {
        // The SeeAvailableGoods state value is passed to the login check. If the check returns
        // false, onSuitGoodsLogicResult is stored as the callback.
        final boolean isLogin = Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.SeeAvailableGoods.value);

        if (isLogin) {
            // The context is cast to Activity, so this adapter throws ClassCastException when
            // built with any other context. The limit price is truncated to int.
            Utils.openSeeAvailableGoods((Activity) context, takeCoupon.getCouponsId(), (int) takeCoupon.getCouponsLimitPrice());

        } else {
            LogicCodeBlock.getInstance()
                    .setCallback(state -> {
                        onSuitGoodsLogicResult(takeCoupon, state);
                    });
        }

    }

    private void onSuitGoodsLogicResult(TakeCoupon takeCoupon, int state) {
        // Other state codes are ignored, so a callback reporting a different action does not open
        // the goods page.
        if (state == LogicCodeBlock.LogicState.SeeAvailableGoods.value) {
            Utils.openSeeAvailableGoods((Activity) context, takeCoupon.getCouponsId(), (int) takeCoupon.getCouponsLimitPrice());
        }
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(TakeCoupon takeCoupon, View view) {
        // Same login-gated pattern as openSuitGoods, keyed on the ReceiveCoupon state value.
        final boolean isLogin = Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.ReceiveCoupon.value);

        if (isLogin) {
            requestReceiveCoupon(context, takeCoupon);
        } else {
            LogicCodeBlock.getInstance()
                    .setCallback(state -> {
                        onReceiveCouponLogicResult(takeCoupon, state);
                    });
        }
    }

    private void onReceiveCouponLogicResult(TakeCoupon takeCoupon, int state) {
        if (state == LogicCodeBlock.LogicState.ReceiveCoupon.value) {
            requestReceiveCoupon(context, takeCoupon);
        }
    }

    /**
     * 请求接口领取优惠券
     */
    private void requestReceiveCoupon(Context context, TakeCoupon takeCoupon) {
        // Only onSuccess is overridden, so on failure nothing in this adapter changes and the
        // counters stay as they were.
        AccountApi.receiveCoupons(context, takeCoupon.getCouponsId(), new DialogCallback<Object>(context) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                XToastUtils.showToast(context.getString(R.string.take_suc));

                // Both the user's received count and the coupon's total taken count go up by one,
                // so convert recomputes both remaining numbers. For example, limit 2 with 1
                // received becomes 0 left, which hides the button.
                takeCoupon.setReceiveNum(takeCoupon.getReceiveNum() + 1);
                takeCoupon.setGetNumber(takeCoupon.getGetNumber() + 1);

                // Rebinds every row, not just this one, because no position is kept for the
                // claimed item.
                notifyDataSetChanged();
            }
        });
    }
}
