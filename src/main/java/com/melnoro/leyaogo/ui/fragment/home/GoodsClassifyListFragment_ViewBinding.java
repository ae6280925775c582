/*
 * Looks up the fragment's views in the inflated layout, on top of what the base binding sets, and
 * clears them again on unbind. The add-to-cart icon is stored as a field and also wired to the
 * fragment's onClick through a debouncing listener, so the view is kept in addToCartView to remove
 * that listener later. Every lookup is required, so a layout lacking any of these ids fails while
 * this binding is built.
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

public class GoodsClassifyListFragment_ViewBinding<T extends GoodsClassifyListFragment> extends RefreshAndLoadFragment_ViewBinding<T> {
  /**
   * Held only so unbind can detach the click listener; set to null at the end of unbind.
   */
  private View addToCartView;

  public GoodsClassifyListFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'mTvActivityInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_to_cart, "field 'mIvAddToCart' and method 'onClick'");
    target.mIvAddToCart = Utils.castView(view, R.id.iv_add_to_cart, "field 'mIvAddToCart'", ImageView.class);
    addToCartView = view;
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
    T target = this.target;

    // The base binding is released first, then this class's fields, then the click listener.
    super.unbind();
    target.mTvActivityInfo = null;
    target.mIvAddToCart = null;
    target.mIvCartNum = null;
    target.mRlAddToCart = null;
    target.mRlContent = null;

    addToCartView.setOnClickListener(null);
    addToCartView = null;
  }
}
