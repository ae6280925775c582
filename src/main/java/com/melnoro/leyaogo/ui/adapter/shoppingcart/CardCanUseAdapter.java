/*
 * Binds each usable stored-value card row and keeps a shared list of chosen cards, working out
 * again how much each chosen card deducts from the order whenever a checkbox changes. convert
 * fills the row from the card, then wires a checkbox listener. The listener refuses a second sale
 * card (type 1), and refuses new picks once existing deductions cover targetAmount. Otherwise it
 * adds or removes the card in selectedCards, reruns the allocation over selectedCards in list
 * order, stores the check flag on the item and passes the same list to OnCardSelect.
 */
package com.melnoro.leyaogo.ui.adapter.shoppingcart;

import android.content.Context;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.DateUtils;
import com.taldavio.utils.NumberUtlis;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.Coupon.CanUseCard;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CardCanUseAdapter extends QuickRcvAdapter<CanUseCard> {
    /**
     * Owned by the caller and changed in place: cards are appended in the order they are ticked,
     * and that order decides how the allocation below spends targetAmount.
     */
    private List<CanUseCard> selectedCards;//已经选择的卡片
    private List<CanUseCard> cards;
    /**
     * Order amount that the selected cards' deductions are measured and capped against.
     */
    private double targetAmount;
    private OnCardSelect onCardSelectListener;

    public CardCanUseAdapter(Context context, List<CanUseCard> lists, List<CanUseCard> selectedCards, double targetAmount) {
        super(context, lists, R.layout.item_card_can_use);
        this.cards = lists;
        this.selectedCards = selectedCards;
        this.targetAmount = targetAmount;
    }

    @Override
    protected void convert(QuickRcvHolder helper, final int position, CanUseCard item) {
        double canUseBalance;//卡片余额
        double frozenBalance;//卡片冻结金额
        double cardPrice;//卡面值
        String cardNum;//卡号
        String beginDay;//起始时间
        String endDay;//结束时间
        canUseBalance = item.getCardBalance();
        frozenBalance = item.getFrozenBalance();
        cardPrice = item.getCardPrice();

        // Spendable balance is balance minus frozen amount, e.g. 100 with 30 frozen shows 70; the
        // listener uses the same difference in its allocation.
        canUseBalance = NumberUtlis.subtract(canUseBalance, frozenBalance);

        // Face value is shown rounded half-up to two decimals, so 50 is shown as 50.00.
        BigDecimal decimalPrice = new BigDecimal(cardPrice);
        decimalPrice = decimalPrice.setScale(2, RoundingMode.HALF_UP);

        cardNum = item.getCardNo();
        // Begin and end days arrive as millisecond strings; a non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        beginDay = DateUtils.formatMillis(Long.valueOf(item.getBeginDay()), "yyyy.MM.dd");
        endDay = DateUtils.formatMillis(Long.valueOf(item.getEndDay()), "yyyy.MM.dd");

        helper.setText(R.id.card_max_num, context.getString(R.string.amount) + decimalPrice + context.getString(R.string.money))
                .setText(R.id.card_use_day, context.getString(R.string.use_day) + beginDay + context.getString(R.string.sub) + endDay);

        MoneyTextView moneyTextView = (MoneyTextView) helper.getView(R.id.mtv);
        moneyTextView.setAmount(canUseBalance);

        if (item.getCardItemType() == 0) {//如果是定向卡
            helper.setVisible(R.id.tv_card_num, true);
            helper.setVisible(R.id.ll_recharge_sale_card, false);
            helper.setText(R.id.tv_card_num, context.getString(R.string.card_mun) + cardNum);
            helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bg_card);
        } else {//如果是充值销售卡
            helper.setVisible(R.id.tv_card_num, false);
            helper.setVisible(R.id.ll_recharge_sale_card, true);
            helper.setText(R.id.tv_card_des, item.getCardPwd());
            helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.bg_order_sale_card);
            // orderPayLimit is a percentage of the order, and the same value caps this sale card's
            // deduction in the allocation below.
            helper.setText(R.id.tv_card_percent, context.getString(R.string.deduction_percent, "" + item.getOrderPayLimit()));
        }


        AnimationCheckBox cb = (AnimationCheckBox) helper.getView(R.id.checkbox);
        cb.setChecked(item.isCheck(), false, false);
        // The listener reads the index back from this tag rather than using the captured position.
        cb.setTag(position);
        cb.setOnCheckedChangeListener(new AnimationCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AnimationCheckBox v, boolean isChecked) {
                int index = (int) v.getTag();
                boolean check = isChecked;

                //判断是否已经选择了销售卡
                boolean selectedSaleCard = false;
                for (CanUseCard card : selectedCards) {
                    if (card.getCardItemType() == 1) {
                        selectedSaleCard = true;
                        break;
                    }
                }

                //用户将要选择的卡是销售卡
                if (check && selectedSaleCard && cards.get(index).getCardItemType() == 1) {
                    // Reverts the tick and shows a toast; selectedCards and the item's flag are
                    // left unchanged.
                    v.setChecked(false, false,false);
                    XToastUtils.showToast(context.getString(R.string.select_one_sale_card));
                } else {
                    if (check) {
                        //用户要选择的卡可能导致部款项已付清,继续选择下去会造成超付
                        double hadPayAmount = 0;
                        // Sums the deductions left by the previous allocation run; if they already
                        // reach targetAmount the tick is reverted and the method returns before
                        // anything is changed or reported.
                        for (CanUseCard card : selectedCards) {
                            hadPayAmount = NumberUtlis.add(hadPayAmount, card.getDeductionPrice());
                        }
                        if (hadPayAmount >= targetAmount) {
                            XToastUtils.showToast(context.getString(R.string.enough_no_select_card));
                            v.setChecked(false, false,false);
                            return;
                        }
                        selectedCards.add(cards.get(index));
                    } else {
                        // The removed card keeps its last deductionPrice; only the cards still in
                        // the list are allocated again below.
                        if (selectedCards.contains(cards.get(index))) {
                            selectedCards.remove(cards.get(index));
                        }
                    }


                    // remainMoney is what is still unpaid, while remainDirectionalMoney changes
                    // only at directional cards and bounds sale cards, so a sale card ticked
                    // before any directional card is measured against the full targetAmount.
                    // Example with target 100: a directional card with 80 spendable takes 80,
                    // leaving 20 in both; a sale card with 50 spendable and a 30 percent limit
                    // then has maxCanUse 30 and takes 20.
                    double remainMoney = targetAmount;
                    double remainDirectionalMoney = targetAmount;
                    for (CanUseCard card : selectedCards) {
                        double canUseBalance = NumberUtlis.subtract(card.getCardBalance(), card.getFrozenBalance());
                        if (card.getCardItemType() == 0) {
                            if (remainMoney >= canUseBalance) {
                                card.setDeductionPrice(canUseBalance);
                                remainMoney = NumberUtlis.subtract(remainMoney, canUseBalance);
                                remainDirectionalMoney = remainMoney;
                            } else if (remainMoney < canUseBalance) {
                                card.setDeductionPrice(remainMoney);
                                remainMoney = 0;
                                remainDirectionalMoney = 0;
                            }
                        } else {
                            //充值销售卡上限限制的金额
                            double maxCanUse = NumberUtlis.multiply(targetAmount, NumberUtlis.divide(card.getOrderPayLimit(), 100.0));
                            if (maxCanUse >= canUseBalance) {
                                if (remainDirectionalMoney >= canUseBalance) {
                                    card.setDeductionPrice(canUseBalance);
                                    remainMoney = NumberUtlis.subtract(remainMoney, canUseBalance);
                                } else if (remainDirectionalMoney < canUseBalance) {
                                    card.setDeductionPrice(remainDirectionalMoney);
                                }
                            } else if (maxCanUse < canUseBalance) {
                                if (remainDirectionalMoney >= maxCanUse) {
                                    card.setDeductionPrice(maxCanUse);
                                    remainMoney = NumberUtlis.subtract(remainMoney, maxCanUse);
                                } else if (remainDirectionalMoney < maxCanUse) {
                                    card.setDeductionPrice(remainDirectionalMoney);
                                }
                            }
                        }
                    }


                    // The flag is written after allocation so that rebinding the row restores the
                    // checkbox from the item.
                    cards.get(index).setCheck(isChecked);


                    // The listener receives the live selectedCards list carrying the updated
                    // deductionPrice values.
                    if (onCardSelectListener != null)
                        onCardSelectListener.onSelectionChanged(selectedCards);

                }
            }
        });
    }


    public void setOnCardSelectListener(OnCardSelect onCardSelectListener) {
        this.onCardSelectListener = onCardSelectListener;
    }

    /**
     * Fired after every accepted tick or untick, never when a tick is reverted.
     */
    public interface OnCardSelect {
        void onSelectionChanged(List<CanUseCard> cards);
    }
}
