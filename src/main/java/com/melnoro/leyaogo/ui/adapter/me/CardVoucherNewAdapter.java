/*
 * Renders card vouchers through QuickRcvAdapter with the same rules as the swipe-menu card voucher
 * list: spendable balance, validity range, rounded total, number or password by card type, and a
 * used-up, expired or active state. Instead of a view holder class, the row's views are stored in
 * adapter fields, which convert fills at its start from the holder being bound. applyTextColor
 * reads those fields, so it is only valid inside convert after the lookups, and the fields point
 * at the most recently bound row.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.DateUtils;
import com.taldavio.utils.NumberUtlis;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.MyCardVoucherResponse;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardVoucherNewAdapter extends QuickRcvAdapter<MyCardVoucherResponse> {

    /**
     * Shared by all rows and overwritten on each convert call; only convert and applyTextColor
     * read them.
     */
    private RelativeLayout cardLayout;
    private TextView cardNumView;
    // 余额
    private MoneyTextView moneyView;
    // 总额
    private TextView maxView;
    // 卡序列号
    private TextView serialView;
    // 消费限额
    private TextView payLimitView;
    private ImageView usedIcon;
    // 余额标题
    private TextView moneyTitleView;

    public CardVoucherNewAdapter(Context context, List<MyCardVoucherResponse> data) {
        super(context, data, R.layout.item_card_voucher);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, MyCardVoucherResponse data) {
        // These lookups must run first, since everything below, and applyTextColor, go through the
        // fields they set.
        cardLayout = (RelativeLayout) holder.getView(R.id.item_card_voucher);
        cardNumView = (TextView) holder.getView(R.id.tv_card_num);
        moneyView = (MoneyTextView) holder.getView(R.id.card_money_num);
        maxView = (TextView) holder.getView(R.id.card_max_num);
        serialView = (TextView) holder.getView(R.id.card_serial_number);
        payLimitView = (TextView) holder.getView(R.id.card_pay_limit);
        usedIcon = (ImageView) holder.getView(R.id.iv_has_used);
        moneyTitleView = (TextView) holder.getView(R.id.card_money_title);

        long endDay = data.getEndDay();
        long beginDay = data.getBeginDay();
        int cardItemType = data.getCardItemType();//卡券类型
        String cardPwd = data.getCardPwd();//卡密;
        int orderPayLimit = data.getOrderPayLimit();
        String startData = DateUtils.formatMillis(beginDay, "yyyy.MM.dd");
        String endData = DateUtils.formatMillis(endDay, "yyyy.MM.dd");
        String todayData = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy.MM.dd");
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");

        // Feeds both the displayed amount and the exact-zero check that marks a card used up.
        double balance = NumberUtlis.subtract(data.getCardBalance(), data.getFrozenBalance());//可用余额,可用余额=卡余额-冻结余额
        double cardPrice = data.getCardPrice();//卡的功能：获得卡的总额
        BigDecimal bd = new BigDecimal(cardPrice).setScale(2, RoundingMode.HALF_UP);
        String cardNo = data.getCardNo();//卡号；
        cardNumView.setText("有效期: " + startData + "-" + endData);
        maxView.setText("总额: " + bd + "元");
        moneyView.setAmount(balance);
        // Type 0 shows the labelled card number and other types the raw password; either line is
        // hidden below when its value is empty.
        serialView.setText(cardItemType == 0 ? "卡号: " + cardNo : cardPwd);

        if (cardItemType == 0) {
            serialView.setVisibility(TextUtils.isEmpty(cardNo) ? View.GONE : View.VISIBLE);
        } else {
            serialView.setVisibility(TextUtils.isEmpty(cardPwd) ? View.GONE : View.VISIBLE);
        }

        payLimitView.setVisibility(cardItemType == 0 ? View.GONE : View.VISIBLE);

        payLimitView.setText(cardItemType == 0 ?
                "" :
                String.format(context.getString(R.string.card_pay_limit), orderPayLimit));

        // Expiry compares whole days parsed from the same pattern. A card stays active through its
        // end day, and a zero balance takes precedence over expiry.
        try {
            Date today = df.parse(todayData);
            Date end = df.parse(endData);
            // 余额已使用完毕
            if (balance == 0) {
                cardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_card_white));
                usedIcon.setVisibility(View.VISIBLE);
                usedIcon.setImageResource(R.drawable.label_use_up);
                applyTextColor(context.getResources().getColor(R.color.color_999999));
                // 卡券已经过期：过期时间小于今天的日期
            } else if (today.getTime() > end.getTime()) {
                cardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_card_white));
                usedIcon.setVisibility(View.VISIBLE);
                usedIcon.setImageResource(R.drawable.label_expired);
                applyTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                cardLayout.setBackground(cardItemType == 0 ? context.getResources().getDrawable(R.drawable.bg_card_blue) : context.getResources().getDrawable(R.drawable.bg_card_green));
                usedIcon.setVisibility(View.GONE);
                applyTextColor(context.getResources().getColor(R.color.white));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Alpha 70 of 255 is applied to the stamp in every state, including when it is hidden.
        usedIcon.setAlpha(70);

    }

    /**
     * Uses the fields set by the current convert call, so the color lands on the row being bound.
     */
    private void applyTextColor(int color) {
        moneyView.setBaseColor(color);
        moneyView.setSymbolColor(color);
        moneyView.setDecimalsColor(color);
        cardNumView.setTextColor(color);
        maxView.setTextColor(color);
        moneyTitleView.setTextColor(color);
        serialView.setTextColor(color);
        payLimitView.setTextColor(color);
    }
}
