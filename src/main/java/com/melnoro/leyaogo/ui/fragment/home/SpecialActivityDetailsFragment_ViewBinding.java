/*
 * Wires SpecialActivityDetailsFragment's views onto its fields after the base binding has run, and
 * sends cart-icon clicks to the fragment's onClick through a debouncing listener. unbind undoes
 * both: it nulls the fields and detaches the listener.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment_ViewBinding;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

public class SpecialActivityDetailsFragment_ViewBinding<T extends SpecialActivityDetailsFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View addToCartView;

  public SpecialActivityDetailsFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'mTvActivityInfo'", TextView.class);
    View view;
    // Each required lookup throws when the id is missing from the inflated layout, naming the
    // field in the message.
    view = Utils.findRequiredView(source, R.id.iv_add_to_cart, "field 'mIvAddToCart' and method 'onClick'");
    target.mIvAddToCart = Utils.castView(view, R.id.iv_add_to_cart, "field 'mIvAddToCart'", ImageView.class);
    addToCartView = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCartNum = Utils.findRequiredViewAsType(source, R.id.iv_cart_num, "field 'mIvCartNum'", RoundTextView.class);
    target.mRlAddToCart = Utils.findRequiredViewAsType(source, R.id.rl_add_to_cart, "field 'mRlAddToCart'", RelativeLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", MyRelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cast before the base unbind runs.
    SpecialActivityDetailsFragment target = (SpecialActivityDetailsFragment) this.target;
    super.unbind();

    target.mTvActivityInfo = null;
    target.mIvAddToCart = null;
    target.mIvCartNum = null;
    target.mRlAddToCart = null;
    target.mRlContent = null;

    // Removing the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    addToCartView.setOnClickListener(null);
    addToCartView = null;
  }
}
