/*
 * Binds the result screen's two round buttons, tip text and bottom bar into the fragment. Both
 * buttons also get debouncing listeners that forward to the fragment's onClick. Each button is
 * looked up once, then cast for the field and reused for the listener. The clickable views are
 * also held here so that unbind can detach their listeners.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;

public class PaySuccessFragment_ViewBinding<T extends PaySuccessFragment> implements Unbinder {
  protected T target;

  private View viewBackToHome;

  private View viewCheckOrder;

  public PaySuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so a missing view's error message
    // reports every use of that id.
    view = Utils.findRequiredView(source, R.id.tv_back_to_home, "field 'mTvBackToHome' and method 'onClick'");
    // castView throws if the view found under this id is not a RoundTextView.
    target.mTvBackToHome = Utils.castView(view, R.id.tv_back_to_home, "field 'mTvBackToHome'", RoundTextView.class);
    viewBackToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'mTvCheckOrder' and method 'onClick'");
    target.mTvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'mTvCheckOrder'", RoundTextView.class);
    viewCheckOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Non-clickable views use the single-step typed lookup since no listener needs the raw view.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLlBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'mLlBottomButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBackToHome = null;
    target.mTvCheckOrder = null;
    target.mTvTips = null;
    target.mLlBottomButton = null;

    // Listeners are cleared after the fragment fields so the views hold no reference back to the
    // fragment once unbinding ends.
    viewBackToHome.setOnClickListener(null);
    viewBackToHome = null;
    viewCheckOrder.setOnClickListener(null);
    viewCheckOrder = null;

    this.target = null;
  }
}
