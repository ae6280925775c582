/*
 * Binds CardVoucherNewFragment's two buttons. Each is found in the source view, cast into its
 * TextView field, and given a debounced click listener that calls the fragment's onClick. unbind
 * clears the fields and listeners after the tab binding's own unbind.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseTabFragment_ViewBinding;

public class CardVoucherNewFragment_ViewBinding<T extends CardVoucherNewFragment> extends BaseTabFragment_ViewBinding<T> {
  private View activateCardVoucherView;
  private View buyCardVoucherView;

  public CardVoucherNewFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_activate_card_voucher, "field 'mTvActivateCardVoucher' and method 'onClick'");
    target.mTvActivateCardVoucher = Utils.castView(view, R.id.tv_activate_card_voucher, "field 'mTvActivateCardVoucher'", TextView.class);
    activateCardVoucherView = view;
    // DebouncingOnClickListener passes one click and drops taps that arrive before it resets, so a
    // quick double tap does not open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_card_voucher, "field 'mTvBuyCardVoucher' and method 'onClick'");
    target.mTvBuyCardVoucher = Utils.castView(view, R.id.tv_buy_card_voucher, "field 'mTvBuyCardVoucher'", TextView.class);
    buyCardVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so both fields can still be nulled after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.mTvActivateCardVoucher = null;
    target.mTvBuyCardVoucher = null;

    activateCardVoucherView.setOnClickListener(null);
    activateCardVoucherView = null;
    buyCardVoucherView.setOnClickListener(null);
    buyCardVoucherView = null;
  }
}
