/*
 * Shows the user's card vouchers in a swipe-menu RecyclerView, one item_card_voucher row per
 * entry. CardVoucherViewHolder finds its views once when created. On each bind it derives the
 * spendable balance, formats the validity range and the total, and shows either the card number or
 * the card password depending on the card type. It then puts the row in one of three states (used
 * up, expired or active), each setting the background, the stamp icon and, through
 * setCardTextGray, one text color for every label.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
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

/**
 * description:卡券的适配器
 */

public class CardVoucherAdapter extends SwipeMenuAdapter {
    private Context context;
    /**
     * Kept as given; a null list yields zero rows, while bindItem reads it by index without
     * checks.
     */
    private List<MyCardVoucherResponse> cardVouchers;

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int viewType) {
        return newViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder only ever creates CardVoucherViewHolder.
        bindItem((CardVoucherViewHolder) holder, position);
    }

    public CardVoucherAdapter(Context context, List<MyCardVoucherResponse> cardVouchers) {
        super();
        this.cardVouchers = cardVouchers;
        this.context = context;

    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.item_card_voucher, parent, false);
    }


    public CardVoucherViewHolder newViewHolder(View view, int viewType) {
        return new CardVoucherViewHolder(view);
    }

    // 绑新数据时决定显示什么内容
    public void bindItem(CardVoucherViewHolder holder, int pos) {
        holder.bind(context, cardVouchers.get(pos));
    }


    @Override
    public int getItemCount() {
        return cardVouchers == null ? 0 : cardVouchers.size();
    }

    /**
     * Views are looked up once per holder and reused for every item it is bound to, so each bind
     * must reset every visual property a previous bind may have changed.
     */
    static class CardVoucherViewHolder extends RecyclerView.ViewHolder {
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
        private final TextView moneyTitleView;

        private RelativeLayout cardLayout;

        public CardVoucherViewHolder(View itemView) {
            super(itemView);

            cardLayout = (RelativeLayout) itemView.findViewById(R.id.item_card_voucher);
            cardNumView = (TextView) itemView.findViewById(R.id.tv_card_num);
            moneyView = (MoneyTextView) itemView.findViewById(R.id.card_money_num);
            maxView = (TextView) itemView.findViewById(R.id.card_max_num);
            serialView = (TextView) itemView.findViewById(R.id.card_serial_number);
            payLimitView = (TextView) itemView.findViewById(R.id.card_pay_limit);
            usedIcon = (ImageView) itemView.findViewById(R.id.iv_has_used);
            moneyTitleView = (TextView) itemView.findViewById(R.id.card_money_title);
        }

        public void bind(final Context context, MyCardVoucherResponse voucherResponse) {
            long endDay = voucherResponse.getEndDay();
            long beginDay = voucherResponse.getBeginDay();
            int cardItemType = voucherResponse.getCardItemType();//卡券类型
            String cardPwd = voucherResponse.getCardPwd();//卡密;
            int orderPayLimit = voucherResponse.getOrderPayLimit();
            String startData = DateUtils.formatMillis(beginDay, "yyyy.MM.dd");
            String endData = DateUtils.formatMillis(endDay, "yyyy.MM.dd");
            // Today is formatted with the same pattern as the end date and both are parsed back,
            // so the expiry check compares whole days and ignores the time of day.
            String todayData = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy.MM.dd");
            SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");

            double balance = NumberUtlis.subtract(voucherResponse.getCardBalance(), voucherResponse.getFrozenBalance());//可用余额,可用余额=卡余额-冻结余额
            double cardPrice = voucherResponse.getCardPrice();//卡的功能：获得卡的总额
            // The total is rounded half-up to two decimals for display, e.g. 50 becomes 50.00 and
            // 12.5 becomes 12.50.
            BigDecimal bd = new BigDecimal(cardPrice).setScale(2, RoundingMode.HALF_UP);
            String cardNo = voucherResponse.getCardNo();//卡号；
            cardNumView.setText("有效期: " + startData + "-" + endData);
            maxView.setText("总额: " + bd + "元");
            moneyView.setAmount(balance);
            // Type 0 shows the card number with a label, and any other type shows the raw
            // password; the block below hides the line when the relevant value is null or empty.
            serialView.setText(cardItemType == 0 ? "卡号: " + cardNo : cardPwd);

            if (cardItemType == 0) {
                serialView.setVisibility(TextUtils.isEmpty(cardNo) ? View.GONE : View.VISIBLE);
            } else {
                serialView.setVisibility(TextUtils.isEmpty(cardPwd) ? View.GONE : View.VISIBLE);
            }

            // Only cards of a non-zero type show a per-order spending limit, formatted from the
            // card_pay_limit string.
            payLimitView.setVisibility(cardItemType == 0 ? View.GONE : View.VISIBLE);

            payLimitView.setText(cardItemType == 0 ?
                    "" :
                    String.format(context.getString(R.string.card_pay_limit), orderPayLimit));

            // Used-up is tested before expiry, so a card that is both empty and past its end date
            // gets the used-up stamp. Expiry needs today to be strictly after the end day, so a
            // card is still active on its last day.
            try {
                Date today = df.parse(todayData);
                Date end = df.parse(endData);
                // 余额已使用完毕
                if (balance == 0) {
                    cardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_card_white));
                    usedIcon.setVisibility(View.VISIBLE);
                    usedIcon.setImageResource(R.drawable.label_use_up);
                    setCardTextGray(context.getResources().getColor(R.color.color_999999));
                    // 卡券已经过期：过期时间小于今天的日期
                } else if (today.getTime() > end.getTime()) {
                    cardLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_card_white));
                    usedIcon.setVisibility(View.VISIBLE);
                    usedIcon.setImageResource(R.drawable.label_expired);
                    setCardTextGray(context.getResources().getColor(R.color.color_999999));
                } else {
                    // Active cards get a blue background for type 0 and green for any other type,
                    // no stamp, and white text.
                    cardLayout.setBackground(cardItemType == 0 ? context.getResources().getDrawable(R.drawable.bg_card_blue) : context.getResources().getDrawable(R.drawable.bg_card_green));
                    usedIcon.setVisibility(View.GONE);
                    setCardTextGray(context.getResources().getColor(R.color.white));
                }
            } catch (ParseException e) {
                // If either date fails to parse, no state branch runs, and the row keeps the
                // background, stamp and colors from its previous bind.
                e.printStackTrace();
            }
            // ImageView.setAlpha(int) takes 0 to 255, so 70 leaves the stamp roughly a quarter
            // opaque; it is applied whatever the state.
            usedIcon.setAlpha(70);
        }

        private void setCardTextGray(int color) {
            // Colors the base digits, currency symbol and decimals of the amount view along with
            // every other label; it is called with white as well as gray.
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
}
