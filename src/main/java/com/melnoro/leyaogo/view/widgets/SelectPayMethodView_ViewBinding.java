/*
 * Binds SelectPayMethodView with ButterKnife. The constructor looks up the required views in the
 * inflated tree, fills the target's fields and sends clicks on the three rows to target.onClick.
 * It keeps the row views so unbind can detach their listeners and clear every reference.
 */
package com.melnoro.leyaogo.view.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;

public class SelectPayMethodView_ViewBinding<T extends SelectPayMethodView> implements Unbinder {
  protected T target;

  private View walletView;

  private View wxPayView;

  private View aliPayView;

  public SelectPayMethodView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the tree. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fl_my_wallet, "field 'mLlWallet' and method 'onClick'");
    target.mLlWallet = Utils.castView(view, R.id.fl_my_wallet, "field 'mLlWallet'", LinearLayout.class);
    walletView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wx_pay, "method 'onClick'");
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "method 'onClick'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three icons are listed in the same order as the @BindViews ids, which sets the indexes
    // used by updateIcons.
    target.mIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'mIvList'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'mIvList'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_my_wallet, "field 'mIvList'", ImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWallet = null;
    target.mIvList = null;

    walletView.setOnClickListener(null);
    walletView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
  }
}
