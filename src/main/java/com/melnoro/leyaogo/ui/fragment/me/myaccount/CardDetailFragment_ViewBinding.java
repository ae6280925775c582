/*
 * Connects CardDetailFragment's layout to its fields. The constructor looks up nine views by id,
 * casts each to its declared type and stores it on the target. Clicks on the buy-now text go to
 * target.onClick through a debouncing listener. That view is also kept in buyCardNowView so unbind
 * can remove its listener. unbind clears every bound field and then this.target, so a second call
 * throws IllegalStateException. Unlike the balance binding, it has no base binding and implements
 * Unbinder directly.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class CardDetailFragment_ViewBinding<T extends CardDetailFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. unbind checks it to reject a repeat
   * call.
   */
  protected T target;

  private View buyCardNowView;

  public CardDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mRcvDetail'", RecyclerView.class);
    target.mTvDetailsCardName = Utils.findRequiredViewAsType(source, R.id.tv_details_card_name, "field 'mTvDetailsCardName'", TextView.class);
    target.mTvDetailsCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_card_price, "field 'mTvDetailsCardPrice'", MoneyTextView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // plain View is also needed for the listener and for buyCardNowView.
    View view = Utils.findRequiredView(source, R.id.tv_buy_card_now, "field 'mTvBuyCardNow' and method 'onClick'");
    target.mTvBuyCardNow = Utils.castView(view, R.id.tv_buy_card_now, "field 'mTvBuyCardNow'", TextView.class);
    buyCardNowView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on buy-now
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining lookup fails if its id is absent from the layout or the view has a different
    // type. The quoted text names the field in that error.
    target.mRlDetailContainer = Utils.findRequiredViewAsType(source, R.id.rl_detail_container, "field 'mRlDetailContainer'", RelativeLayout.class);
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvCardExpiry = Utils.findRequiredViewAsType(source, R.id.tv_card_expiry, "field 'mTvCardExpiry'", TextView.class);
    target.mTvDetailsCardRule = Utils.findRequiredViewAsType(source, R.id.tv_details_card_rule, "field 'mTvDetailsCardRule'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvDetail = null;
    target.mTvDetailsCardName = null;
    target.mTvDetailsCardPrice = null;
    target.mTvBuyCardNow = null;
    target.mRlDetailContainer = null;
    target.mIvGoodsPic = null;
    target.mTvLabel = null;
    target.mTvCardExpiry = null;
    target.mTvDetailsCardRule = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captured
    // target.
    buyCardNowView.setOnClickListener(null);
    buyCardNowView = null;

    // Cleared last, so the fields above are nulled through the still-set target and any later
    // unbind fails the null check.
    this.target = null;
  }
}
