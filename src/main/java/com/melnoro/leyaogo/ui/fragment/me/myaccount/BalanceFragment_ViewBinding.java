/*
 * Binds BalanceFragment's views on top of the SwipeRefreshAndLoadFragment bindings. The
 * constructor runs the base binding first, then looks up four views by id and stores them on the
 * target. It also routes clicks on the back image and the history text to target.onClick through a
 * DebouncingOnClickListener. The two clickable views are also kept in private fields so unbind can
 * detach their listeners before clearing everything.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment_ViewBinding;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class BalanceFragment_ViewBinding<T extends BalanceFragment> extends SwipeRefreshAndLoadFragment_ViewBinding<T> {
  public BalanceFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails if R.id.ll_balance is absent or not a LinearLayout. The quoted
    // text names the field in that error.
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.balance_back, "field 'balanceBack' and method 'onClick'");
    target.balanceBack = Utils.castView(view, R.id.balance_back, "field 'balanceBack'", ImageView.class);
    balanceBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_history, "field 'balanceHistory' and method 'onClick'");
    target.balanceHistory = Utils.castView(view, R.id.balance_history, "field 'balanceHistory'", TextView.class);
    balanceHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", MoneyTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind, so the field clearing below does not depend on what
    // the base unbind does with this.target.
    T target = this.target;
    super.unbind();

    target.llBalance = null;
    target.balanceBack = null;
    target.balanceHistory = null;
    target.mBalance = null;

    // Removing the listeners drops each view's reference to the anonymous listener that calls back
    // into the fragment.
    balanceBackView.setOnClickListener(null);
    balanceBackView = null;
    balanceHistoryView.setOnClickListener(null);
    balanceHistoryView = null;
  }

  private View balanceBackView;
  private View balanceHistoryView;
}
