/*
 * Binds the balance payment screen's title, amount and password views into the fragment. Clicks on
 * the forgot-password and pay-now views are routed to its onClick. Neither clickable view has a
 * field on the fragment, so this binding keeps them itself, because unbind needs them to remove
 * the listeners. Both listeners are butterknife debouncing listeners, which ignore a repeat click
 * that arrives before the first one has been handled.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.view.widgets.PasswordView;

public class PayByBalanceFragment_ViewBinding<T extends PayByBalanceFragment> implements Unbinder {
  protected T target;

  private View viewForgetPassword;

  private View viewPayNow;

  public PayByBalanceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mMtPayAccount = Utils.findRequiredViewAsType(source, R.id.mt_pay_account, "field 'mMtPayAccount'", MoneyTextView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'mPasswordView'", PasswordView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, which tells the views apart by their id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_pay_now, "method 'onClick'");
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mMtPayAccount = null;
    target.mPasswordView = null;

    // Listeners are detached before the references are dropped so the views stop calling into the
    // fragment after unbinding; a repeated unbind fails earlier at the null check.
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;

    this.target = null;
  }
}
