/*
 * Renders a list of CouponResponse objects as swipe-menu RecyclerView rows. The SwipeMenuAdapter
 * base gets each row's content from onCreateContentView, which inflates item_coupon. It then
 * passes that view to onCompatCreateViewHolder, which wraps it in a CouponViewHolder.
 * onBindViewHolder forwards each position to CouponViewHolder.bind along with the adapter's
 * Context. bind styles the row first by coupon type and then by status, and wires the use area to
 * open SeeAvalibleGoodsActivity for that coupon. The list is stored by reference, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.utils.DateUtils;
import com.flyco.labelview.LabelView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.CouponResponse;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.SeeAvalibleGoodsActivity;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

public class CouponAdapter extends SwipeMenuAdapter {

    /**
     * The caller's list, stored without copying; a null list is allowed and counts as zero rows in
     * getItemCount.
     */
    private List<CouponResponse> coupons;
    /**
     * Passed into every bind, where it resolves text colors and starts the goods activity.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createCouponViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCompatCreateViewHolder only ever creates CouponViewHolder
        // instances.
        bindCouponViewHolder((CouponViewHolder) holder, position);
    }

    public CouponAdapter(Context context, List<CouponResponse> couponList) {
        this.coupons = couponList;
        this.context = context;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
    }

    public CouponViewHolder createCouponViewHolder(View itemView, int viewType) {
        return new CouponViewHolder(itemView);
    }

    public void bindCouponViewHolder(final CouponViewHolder holder, int position) {
        // position must be a valid index into coupons; shrinking the list without notifying the
        // adapter makes this get throw IndexOutOfBoundsException.
        holder.bind(context, coupons.get(position));
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row only
     * updates their text, visibility and background.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout couponLayout;
        private TextView fullLessText;
        private TextView limitText;
        private TextView endDayText;
        private final TextView moneyText;
        private final TextView renText;
        private final TextView zheText;
        private ImageView usedIcon;
        private LabelView labelView;
        private RelativeLayout useLayout;
        private TextView seeGoodsText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponLayout = (RelativeLayout) itemView.findViewById(R.id.item_coupon);
            seeGoodsText = (TextView) itemView.findViewById(R.id.tv_item_coupon_see_avalible_goods);
            usedIcon = (ImageView) itemView.findViewById(R.id.iv_has_used);
            fullLessText = (TextView) itemView.findViewById(R.id.coupon_full_less);
            limitText = (TextView) itemView.findViewById(R.id.coupon_limit);
            endDayText = (TextView) itemView.findViewById(R.id.coupon_end_day);
            moneyText = (TextView) itemView.findViewById(R.id.coupon_money);
            renText = (TextView) itemView.findViewById(R.id.coupon_ren);
            zheText = (TextView) itemView.findViewById(R.id.coupon_zhe);
            labelView = (LabelView) itemView.findViewById(R.id.lv_label);
            useLayout = (RelativeLayout) itemView.findViewById(R.id.rl_use);
        }

        /**
         * Recycled rows keep whatever the previous coupon left, so each branch below sets
         * visibility explicitly, on both the shown and the hidden views.
         */
        public void bind(final Context context, final CouponResponse response) {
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
                // Cash coupons show the face value unchanged, with the ren label visible and the
                // zhe label hidden.
                moneyText.setText(Utils.formatTrimmedDouble(couponsVal));
                couponLayout.setBackgroundResource(R.drawable.cash_coupon_bg);

                seeGoodsText.setTextColor(ContextCompat.getColor(context,R.color.color_fac404));
            } else if (couponsType == 1) {
                fullLessText.setText("折扣券");
                renText.setVisibility(View.GONE);
                zheText.setVisibility(View.VISIBLE);
                // Discount coupons divide the value by ten before formatting, so a couponsVal of
                // 85 is shown as 8.5 next to the zhe label.
                moneyText.setText(Utils.formatTrimmedDouble(couponsVal / 10));
                couponLayout.setBackgroundResource(R.drawable.discount_coupon_bg);

                seeGoodsText.setTextColor(ContextCompat.getColor(context,R.color.color_ff4d74));
            }

            // Only a limit of exactly 0 reads as unrestricted. Otherwise the double is
            // concatenated as is, so a limit of 100 renders as 订单满100.0元可用.
            if (couponsLimitPrice == 0) {
                limitText.setText("优惠券使用无限制");
            } else {
                limitText.setText("订单满" + couponsLimitPrice + "元可用");
            }
            // The end millis become a yyyy-MM-dd string. That string is displayed and is parsed
            // again below for the expiry check.
            String endDay = DateUtils.formatMillis(response.getEndDay(), "yyyy-MM-dd");
            endDayText.setText(endDay);


            if (statusCode == 0) {//未使用
                usedIcon.setVisibility(View.GONE);
                useLayout.setVisibility(View.VISIBLE);

                // The remaining time is measured from the parsed day string, not from the raw
                // getEndDay millis, against DateUtils.getTodayMillis.
                long finalDate = DateUtils.getDateMillis(DateUtils.parseDate(endDay, "yyyy-MM-dd"));
                long currentMillis = DateUtils.getTodayMillis();
                long time = finalDate - currentMillis;
                // The threshold is 259,200,000 ms (three days), which fits in an int. An end day
                // two days after today gives 172,800,000 and shows the label. An end day already
                // past gives a negative difference and also shows it.
                if (time <= 3 * 24 * 60 * 60 * 1000) {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText("即将过期");
                } else {
                    labelView.setVisibility(View.GONE);
                }

            } else if (statusCode == 1) {//已使用
                // This runs after the type branch, so the used background replaces the cash or
                // discount background set above.
                couponLayout.setBackgroundResource(R.drawable.coupon_userd_bg);
                usedIcon.setImageResource(R.drawable.ic_used);
                usedIcon.setVisibility(View.VISIBLE);
                useLayout.setVisibility(View.GONE);
                //这种情况没有即将过期的标签
                labelView.setVisibility(View.GONE);
            } else if (statusCode == 2) {//已过期
                couponLayout.setBackgroundResource(R.drawable.coupon_userd_bg);
                usedIcon.setVisibility(View.VISIBLE);
                useLayout.setVisibility(View.GONE);
                usedIcon.setImageResource(R.drawable.ic_expired);
                //这种情况没有即将过期的标签
                labelView.setVisibility(View.GONE);
            }

            // A fresh listener is set on every bind so that a recycled row opens the goods list
            // for its current coupon. The coupon id and the limit price travel as intent extras.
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
}
