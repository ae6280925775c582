/*
 * Binds available coupon rows and keeps a single coupon selected. convert formats the coupon's
 * value, spending threshold and expiry, and labels coupons within three days of expiry. It also
 * restores the selection from each item's check flag into selectedPosition and selectedBox. The
 * checkbox listener moves the check flag between items, unticks the earlier box while it still
 * shows that row, and reports the selected position through OnCheckChangeListener. Tapping the row
 * background clicks the checkbox.
 */
package com.melnoro.leyaogo.ui.adapter.shoppingcart;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.DateUtils;
import com.taldavio.utils.NumberUtlis;
import com.flyco.labelview.LabelView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.Coupon.CanUseCoupon;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 可用优惠券Adapter
 */

public class CouponCanUseAdapter extends QuickRcvAdapter<CanUseCoupon> {

    private OnUseClickListener onUseClickListener;
    private OnCheckChangeListener onCheckChangeListener;
    /**
     * Index into data of the selected coupon, -1 for none; seeded by the constructor and
     * overwritten whenever a bound item is flagged checked.
     */
    private int selectedPosition = -1;
    /**
     * Box last bound to or ticked for the selection; the view may since have been reused for
     * another row, so its tag is compared before it is unticked.
     */
    private AnimationCheckBox selectedBox;

    public CouponCanUseAdapter(Context context, List<CanUseCoupon> lists,int selectedPosition) {
        super(context, lists, R.layout.item_coupon_can_use);
        this.selectedPosition=selectedPosition;
    }

    @Override
    protected void convert(QuickRcvHolder helper, int position, CanUseCoupon item) {
        // Type 0 is shown as an amount with a currency symbol, any other type as a discount rate.
        boolean isFullDiscount = item.getCouponsType() == 0;

        MoneyTextView valTv = (MoneyTextView) helper.getView(R.id.mtv);
        LabelView labelView = (LabelView) helper.getView(R.id.lv_label);
        if (isFullDiscount) {
            valTv.setAmount(String.valueOf(item.getCouponsVal()));
            valTv.setSymbolTextSize(Utils.px2dp(12.0F));
            helper.getView(R.id.tv_discount).setVisibility(View.GONE);
        } else {
            // The value is scaled by 0.1 and shown with one decimal, so 85 displays as 8.5.
            double num = NumberUtlis.multiply(item.getCouponsVal(), 0.1d);
            valTv.setDecimalFormat(new DecimalFormat("####0.0"));
            valTv.setAmount(num);
            valTv.setSymbolTextSize(0.0F);
            helper.getView(R.id.tv_discount).setVisibility(View.VISIBLE);
        }


        String mSlash = null;
        // A threshold of 0 means usable on any amount; otherwise the text states the minimum
        // spend.
        if (item.getCouponsLimitPrice() == 0) {
            mSlash = context.getString(R.string.no_limit);
        } else {
            mSlash = context.getString(R.string.enough) + item.getCouponsLimitPrice() + context.getString(R.string.use_money);
        }

        String mDeadline = null;
        String deadlineValue;
        // dayLimit 0 uses the fixed endDay; otherwise the deadline is the time the user received
        // the coupon plus dayNumber days, both read as millisecond strings with Long.parseLong.
        if (item.getDayLimit() == 0) {
            mDeadline = context.getString(R.string.end_day) + DateUtils.formatMillis(Long.parseLong(item.getEndDay()), "yyyy-MM-dd");
            deadlineValue = DateUtils.formatMillis(Long.parseLong(item.getEndDay()), "yyyy-MM-dd");
        } else {
            Calendar ca = Calendar.getInstance();
            ca.setTimeInMillis(Long.parseLong(item.getUserGetDtm()));
            ca.add(Calendar.DAY_OF_YEAR, item.getDayNumber());
            mDeadline = context.getString(R.string.end_day) + DateUtils.formatMillis(ca.getTimeInMillis(), "yyyy-MM-dd");
            deadlineValue = DateUtils.formatMillis(ca.getTimeInMillis(), "yyyy-MM-dd");
        }

        //处于剩余3天的，标注即将过期
        long surplusTime = DateUtils.getDateMillis(DateUtils.parseDate(deadlineValue, "yyyy-MM-dd")) - DateUtils.getTodayMillis();
        // surplusTime is measured from the deadline date reparsed from its yyyy-MM-dd text, so its
        // time of day is dropped; 259200000 ms is 3 days, and a deadline already past gives a
        // negative value and is labelled too.
        if (surplusTime <= 259200000L) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText("即将过期");
        } else {
            labelView.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_type, isFullDiscount ? context.getString(R.string.cash_ticket) : context.getString(R.string.discount_ticket));
        helper.setText(R.id.tv_limit, mSlash).setText(R.id.tv_limit_time, mDeadline);
        RelativeLayout flBg = (RelativeLayout) helper.getView(R.id.fl_bg);
        flBg.setBackgroundResource(isFullDiscount ? R.drawable.cash_coupon_bg : R.drawable.discount_coupon_bg);


        AnimationCheckBox cb = (AnimationCheckBox) helper.getView(R.id.checkbox);
        // Rebinding restores the selection fields from whichever item carries the check flag.
        if (item.isCheck()) {
            cb.setChecked(true, false, false);
            selectedPosition=position;
            selectedBox=cb;
        }else {
            cb.setChecked(false, false, false);
        }

        cb.setTag(position);
        cb.setOnCheckedChangeListener(new AnimationCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AnimationCheckBox view, boolean isChecked) {
                int position=(int) view.getTag();
                if (isChecked){
                    // Ticking a different coupon clears the old item's flag; the old box is
                    // unticked only while its tag still equals selectedPosition, because it may
                    // now be showing another row.
                    if (selectedPosition>=0&&selectedPosition!=position)
                    data.get(selectedPosition).setCheck(false);
                    if (selectedBox!=null&&(int)selectedBox.getTag()==selectedPosition)
                    selectedBox.setChecked(false,false);
                    selectedBox=view;
                    selectedPosition=position;
                    data.get(position).setCheck(true);
                }else {
                    // Unticking resets the selection only when it is the remembered box; the
                    // item's flag is cleared either way.
                    if (selectedBox!=null&&view==selectedBox){
                        selectedBox=null;
                        selectedPosition=-1;
                    }
                    data.get(position).setCheck(false);
                }

                // Reported after every change, with -1 when nothing is selected.
                if (onCheckChangeListener!=null)onCheckChangeListener.onCheckChanged(selectedPosition);
            }
        });

        // The background goes through performClick so the checkbox listener above handles the tap.
        flBg.setOnClickListener((v) -> {cb.performClick();
        });
    }


    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnUseClickListener {

    }

    public interface OnCheckChangeListener {
        void onCheckChanged(int selectedPosition);
    }
}
