/*
 * Wires the two input fields and the activate button into the activity and routes button clicks to
 * its onClick through a debouncing listener. The button view is kept in activateView so unbind can
 * detach the listener as well as null the fields. Unbind throws if the bindings were already
 * cleared.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class ActivateCardActivity_ViewBinding<T extends ActivateCardActivity> implements Unbinder {
  protected T target;

  private View activateView;

  public ActivateCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCardVoucherList = Utils.findRequiredViewAsType(source, R.id.card_voucher_list, "field 'mCardVoucherList'", EditText.class);
    target.mCardVoucherPwd = Utils.findRequiredViewAsType(source, R.id.card_voucher_pwd, "field 'mCardVoucherPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_activate, "field 'mTvActivate' and method 'onClick'");
    target.mTvActivate = Utils.castView(view, R.id.tv_activate, "field 'mTvActivate'", TextView.class);
    activateView= view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to a single activation
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardVoucherList = null;
    target.mCardVoucherPwd = null;
    target.mTvActivate = null;

    activateView.setOnClickListener(null);
    activateView = null;
  }
}
