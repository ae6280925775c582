/*
 * Connects CardVoucherFragment's annotated members to its layout. It finds the activate and buy
 * buttons in the source view, stores the activate button in the fragment's field, and routes
 * clicks on both to the fragment's onClick. unbind undoes this after the parent binding's unbind.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment_ViewBinding;

public class CardVoucherFragment_ViewBinding<T extends CardVoucherFragment> extends SwipeRefreshAndLoadFragment_ViewBinding<T> {
  private View activateCardVoucherView;
  private View buyCardVoucherView;

  public CardVoucherFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is absent, naming this field and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_activate_card_voucher, "field 'tvActivateCardVoucher' and method 'onClick'");
    target.tvActivateCardVoucher = Utils.castView(view, R.id.tv_activate_card_voucher, "field 'tvActivateCardVoucher'", TextView.class);
    activateCardVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For the buy button only the click is wired; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_buy_card_voucher, "method 'onClick'");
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
    // Copied to a local first, so the clearing below does not depend on this.target after
    // super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.tvActivateCardVoucher = null;

    activateCardVoucherView.setOnClickListener(null);
    activateCardVoucherView = null;
    buyCardVoucherView.setOnClickListener(null);
    buyCardVoucherView = null;
  }
}
