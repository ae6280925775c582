/*
 * Wires GoodsFragment's fields and clicks for ButterKnife. The constructor finds each view by id
 * in the source view, checks its type and assigns it to the fragment field. Five views also get a
 * debouncing listener that forwards to target.onClick. unbind reverses all of this and may run
 * only once.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.taldavio.tablayout.SlidingTabLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.CustomViewPager;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The five clickable views are kept so unbind can remove their listeners.
   */
  private View leftContainerView;

  private View shoppingCartView;

  private View collectGoodsView;

  private View shareView;

  private View serviceView;

  public GoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTvDetailsToolbar = Utils.findRequiredViewAsType(source, R.id.tv_details_toolbar, "field 'mTvDetailsToolbar'", TextView.class);
    // Find and cast are done separately here because the same view needs both the field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_left_container, "field 'mLlLeftContainer' and method 'onClick'");
    target.mLlLeftContainer = Utils.castView(view, R.id.ll_left_container, "field 'mLlLeftContainer'", LinearLayout.class);
    leftContainerView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "field 'mLlShoppingCart' and method 'onClick'");
    target.mLlShoppingCart = Utils.castView(view, R.id.ll_shopping_cart, "field 'mLlShoppingCart'", LinearLayout.class);
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect_goods, "field 'mLlCollectGoods' and method 'onClick'");
    target.mLlCollectGoods = Utils.castView(view, R.id.ll_collect_goods, "field 'mLlCollectGoods'", LinearLayout.class);
    collectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'mTvAddToCart'", TextView.class);
    target.mTvCollectGoods = Utils.findRequiredViewAsType(source, R.id.tv_collect_goods, "field 'mTvCollectGoods'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRtvCartNum = Utils.findRequiredViewAsType(source, R.id.rtv_cart_num, "field 'mRtvCartNum'", RoundTextView.class);
    target.mIvCollectGoods = Utils.findRequiredViewAsType(source, R.id.iv_collect_goods, "field 'mIvCollectGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'mLlService' and method 'onClick'");
    target.mLlService = Utils.castView(view, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain View field, so no cast is needed.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mTabLayout = null;
    target.mTvDetailsToolbar = null;
    target.mLlLeftContainer = null;
    target.mLlShoppingCart = null;
    target.mLlCollectGoods = null;
    target.mTvAddToCart = null;
    target.mTvCollectGoods = null;
    target.mLlBottom = null;
    target.mRtvCartNum = null;
    target.mIvCollectGoods = null;
    target.mIvShare = null;
    target.mLlService = null;
    target.mViewDivider = null;

    // Removing the listeners drops their references to the fragment along with the stored views.
    leftContainerView.setOnClickListener(null);
    leftContainerView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    collectGoodsView.setOnClickListener(null);
    collectGoodsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;

    this.target = null;
  }
}
