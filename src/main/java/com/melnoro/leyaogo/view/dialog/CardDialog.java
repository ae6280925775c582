/*
 * Lets the user pick several usable cards for an order from a list inside the base coupon dialog
 * layout. The card list, the order price and the earlier selection arrive as arguments, and the
 * cards chosen before are marked checked. The adapter reports each change through
 * onSelectionChanged, and confirming passes the latest selection to the listener and closes the
 * dialog.
 */
package com.melnoro.leyaogo.view.dialog;

import android.os.Bundle;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.Coupon.CanUseCard;
import com.melnoro.leyaogo.ui.adapter.shoppingcart.CardCanUseAdapter;

import java.util.List;

public class CardDialog extends BaseCouponDialog implements CardCanUseAdapter.OnCardSelect {
    private List<CanUseCard> coupons;
    private List<CanUseCard> selectedCards;
    private CardCanUseAdapter adapter;
    private OnConfirmClickListener confirmListener;
    private double orderPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry both lists, because the matching loop below uses them without
        // checking for null.
        coupons = getArguments().getParcelableArrayList("coupon_data");
        orderPrice = getArguments().getDouble("current_order_price", 0);
        selectedCards = getArguments().getParcelableArrayList("select_card_list");

        // Every coupon whose item id matches any preselected card is checked; a duplicate
        // preselected card just sets the flag again.
        for (CanUseCard selectedCard : selectedCards) {
            for (CanUseCard card : coupons) {
                if (selectedCard.getCardItemId() == card.getCardItemId()) {
                    card.setCheck(true);
                }
            }
        }
    }

    @Override
    void setupViews() {
        mCenterTv.setText(getString(R.string.pay_cart));
        adapter = new CardCanUseAdapter(getActivity(), coupons, selectedCards, orderPrice);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setBackgroundResource(R.color.white);

        adapter.setOnCardSelectListener(this);
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();

        // selectedCards holds what the adapter last reported, or the original argument list if the
        // selection never changed.
        if (confirmListener != null)
            confirmListener.onConfirmSelection(selectedCards);

        dismiss();
    }


    @Override
    public void onSelectionChanged(List<CanUseCard> cards) {
        selectedCards = cards;
    }

    @Override
    String getTitle() {
        return getString(R.string.use_more_card);
    }

    public interface OnConfirmClickListener {
        void onConfirmSelection(List<CanUseCard> selectedCards);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }
}
