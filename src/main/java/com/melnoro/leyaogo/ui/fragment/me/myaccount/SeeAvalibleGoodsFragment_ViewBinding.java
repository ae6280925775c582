/*
 * Binds a fragment's views to its fields, and the parent swipe-refresh binding handles the
 * inherited views first through the super constructor. The add-to-cart image is the only view here
 * that also gets a click listener, so that view is kept in a field. unbind() clears the parent's
 * bindings, nulls each field bound here and then detaches that listener.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment_ViewBinding;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

public class SeeAvalibleGoodsFragment_ViewBinding<T extends SeeAvalibleGoodsFragment> extends SwipeRefreshAndLoadFragment_ViewBinding<T> {
  private View viewIvAddToCart;

  public SeeAvalibleGoodsFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_to_cart, "field 'ivAddToCart' and method 'onClick'");
    target.ivAddToCart = Utils.castView(view, R.id.iv_add_to_cart, "field 'ivAddToCart'", ImageView.class);
    // Kept so unbind() can later remove the listener from this exact view.
    viewIvAddToCart = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCartNum = Utils.findRequiredViewAsType(source, R.id.iv_cart_num, "field 'mIvCartNum'", RoundTextView.class);
    target.mRlSeeAvalibleContainer = Utils.findRequiredViewAsType(source, R.id.rl_see_avalible_container, "field 'mRlSeeAvalibleContainer'", MyRelativeLayout.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.rlAddToCart = Utils.findRequiredViewAsType(source, R.id.rl_add_to_cart, "field 'rlAddToCart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the nulling below still has a reference after
    // the parent's unbind has run.
    SeeAvalibleGoodsFragment target = this.target;
    super.unbind();

    target.ivAddToCart = null;
    target.mIvCartNum = null;
    target.mRlSeeAvalibleContainer = null;
    target.couponTitle = null;
    target.rlAddToCart = null;

    viewIvAddToCart.setOnClickListener(null);
    viewIvAddToCart = null;
  }
}
