/*
 * Renders CouponResponse objects on a QuickRcvAdapter, which owns the data list, inflates
 * item_coupon and calls convert for every row. It applies the same type, limit, end-day and status
 * rules as CouponAdapter. convert looks up the row's views through the holder and keeps them in
 * adapter fields. It then styles the row first by coupon type and then by status, and sets the use
 * area to open SeeAvalibleGoodsActivity with the coupon id and limit price.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.DateUtils;
import com.flyco.labelview.LabelView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.CouponResponse;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.SeeAvalibleGoodsActivity;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

public class CouponNewAdapter extends QuickRcvAdapter<CouponResponse> {
    /**
     * These fields are shared by all rows and overwritten by every convert call. They refer only
     * to the views of the row converted most recently and hold no per-row state.
     */
    private RelativeLayout itemLayout;
    private TextView fullLessText;
    private TextView limitText;
    private TextView endDayText;
    private TextView moneyText;
    private TextView renText;
    private TextView zheText;
    private ImageView usedIcon;
    private LabelView labelView;
    private RelativeLayout useLayout;
    private TextView seeGoodsText;

    public CouponNewAdapter(Context context, List<CouponResponse> data) {
        // The base class keeps the data and the context used below, and inflates item_coupon for
        // each row.
        super(context, data, R.layout.item_coupon);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, final CouponResponse response) {
        // Views are looked up again on every call because the fields above are shared across rows.
        itemLayout = (RelativeLayout) holder.getView(R.id.item_coupon);
        seeGoodsText = (TextView) holder.getView(R.id.tv_item_coupon_see_avalible_goods);
        usedIcon = (ImageView) holder.getView(R.id.iv_has_used);
        fullLessText = (TextView) holder.getView(R.id.coupon_full_less);
        limitText = (TextView) holder.getView(R.id.coupon_limit);
        endDayText = (TextView) holder.getView(R.id.coupon_end_day);
        moneyText = (TextView) holder.getView(R.id.coupon_money);
        renText = (TextView) holder.getView(R.id.coupon_ren);
        zheText = (TextView) holder.getView(R.id.coupon_zhe);
        labelView = (LabelView) holder.getView(R.id.lv_label);
        useLayout = (RelativeLayout) holder.getView(R.id.rl_use);

        int couponsType = response.getCouponsType();//0:现金券 1:折扣券
        double couponsVal = response.getCouponsVal();//优惠券面值
        double couponsLimitPrice = response.getCouponsLimitPrice();//使用限制金额 0:不需要判断金额
        response.getDayLimit();//有效天数
        int statusCode = response.getStatusCode();

        //0:现金券 1:折扣券
        if (couponsType == 0) {
            fullLessText.setText("现金券");
            renText.setVisibility(View.VISIBLE);
            zheText.setVisibility(View.GONE);
            // Cash coupons show the face value unchanged, with ren visible and zhe hidden.
            moneyText.setText(Utils.formatTrimmedDouble(couponsVal));
            itemLayout.setBackgroundResource(R.drawable.cash_coupon_bg);

            seeGoodsText.setTextColor(ContextCompat.getColor(context,R.color.color_fac404));
        } else if (couponsType == 1) {
            fullLessText.setText("折扣券");
            renText.setVisibility(View.GONE);
            zheText.setVisibility(View.VISIBLE);
            // The discount value is divided by ten, so a couponsVal of 85 is shown as 8.5 next to
            // the zhe label.
            moneyText.setText(Utils.formatTrimmedDouble(couponsVal / 10));
            itemLayout.setBackgroundResource(R.drawable.discount_coupon_bg);

            seeGoodsText.setTextColor(ContextCompat.getColor(context,R.color.color_ff4d74));
        }

        // Only exactly 0 means no limit. Otherwise the double is concatenated directly, so 100
        // reads 订单满100.0元可用.
        if (couponsLimitPrice == 0) {
            limitText.setText("优惠券使用无限制");
        } else {
            limitText.setText("订单满" + couponsLimitPrice + "元可用");
        }
        // The formatted day string is both displayed and parsed back for the expiry check.
        String endDay = DateUtils.formatMillis(response.getEndDay(), "yyyy-MM-dd");
        endDayText.setText(endDay);


        if (statusCode == 0) {//未使用
            usedIcon.setVisibility(View.GONE);
            useLayout.setVisibility(View.VISIBLE);

            // The remaining time runs from the parsed day string, not the raw end millis, to
            // DateUtils.getTodayMillis.
            long finalDate = DateUtils.getDateMillis(DateUtils.parseDate(endDay, "yyyy-MM-dd"));
            long currentMillis = DateUtils.getTodayMillis();
            long time = finalDate - currentMillis;
            // The limit is 259,200,000 ms, three days. A difference of 172,800,000 (two days)
            // shows the label, as does any negative difference for a passed day.
            if (time <= 3 * 24 * 60 * 60 * 1000) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText("即将过期");
            }else {
                labelView.setVisibility(View.GONE);
            }

        } else if (statusCode == 1) {//已使用
            // Runs after the type branch, so the used background overrides the cash or discount
            // one.
            itemLayout.setBackgroundResource(R.drawable.coupon_userd_bg);
            usedIcon.setImageResource(R.drawable.ic_used);
            usedIcon.setVisibility(View.VISIBLE);
            useLayout.setVisibility(View.GONE);
            //这种情况没有即将过期的标签
            labelView.setVisibility(View.GONE);
        } else if (statusCode == 2) {//已过期
            itemLayout.setBackgroundResource(R.drawable.coupon_userd_bg);
            usedIcon.setVisibility(View.VISIBLE);
            useLayout.setVisibility(View.GONE);
            usedIcon.setImageResource(R.drawable.ic_expired);
            //这种情况没有即将过期的标签
            labelView.setVisibility(View.GONE);
        }

        // The listener captures this row's response and is replaced on every convert, so recycled
        // rows open the current coupon.
        useLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeeAvalibleGoodsActivity.class);
                intent.putExtra("couponsId", response.getCouponsId());
                intent.putExtra("couponsLimitPrice", response.getCouponsLimitPrice());
                context.startActivity(intent);
            }
        });
    }
}
