/*
 * Binds the groupon fragment's layout to its fields and clicks. The constructor finds each
 * required view in source, casts it and assigns it to the target. Seven of these views also get a
 * debounced listener that forwards to the target's single onClick. The clickable views are kept in
 * private fields so that unbind can detach their listeners. unbind works only once; after it, the
 * target holds no views and the binding holds no target.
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
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class GrouponFragment_ViewBinding<T extends GrouponFragment> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already released.
   */
  protected T target;

  /**
   * Each of the seven private view fields keeps a view that got a listener, so unbind can still
   * remove it after the target's own field has been nulled.
   */
  private View viewLeftContainer;

  private View viewShoppingCart;

  private View viewCollectGoods;

  private View viewShare;

  private View viewBuySingle;

  private View viewOpenGroup;

  private View viewService;

  /**
   * Lookups fail fast: the required-view helpers throw if the id is missing from source or the
   * view has another class. A layout change that drops or retypes one of these ids therefore
   * breaks here, not later. target is final because every anonymous listener captures it.
   */
  public GrouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTvDetailsToolbar = Utils.findRequiredViewAsType(source, R.id.tv_details_toolbar, "field 'mTvDetailsToolbar'", TextView.class);
    View view;
    // Clickable views are looked up once as a plain View, then cast for the field. That same
    // instance is stored and gets the listener. The description names both the field and onClick,
    // so a lookup error tells which binding needed the view.
    view = Utils.findRequiredView(source, R.id.ll_left_container, "field 'mLlLeftContainer' and method 'onClick'");
    target.mLlLeftContainer = Utils.castView(view, R.id.ll_left_container, "field 'mLlLeftContainer'", LinearLayout.class);
    viewLeftContainer = view;
    // The debouncing listener skips rapid repeat clicks before doClick runs. All seven forward to
    // one target.onClick, which must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "field 'mLlShoppingCart' and method 'onClick'");
    target.mLlShoppingCart = Utils.castView(view, R.id.ll_shopping_cart, "field 'mLlShoppingCart'", LinearLayout.class);
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect_goods, "field 'mLlCollectGoods' and method 'onClick'");
    target.mLlCollectGoods = Utils.castView(view, R.id.ll_collect_goods, "field 'mLlCollectGoods'", LinearLayout.class);
    viewCollectGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCollectGoods = Utils.findRequiredViewAsType(source, R.id.tv_collect_goods, "field 'mTvCollectGoods'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRtvCartNum = Utils.findRequiredViewAsType(source, R.id.rtv_cart_num, "field 'mRtvCartNum'", RoundTextView.class);
    target.mIvCollectGoods = Utils.findRequiredViewAsType(source, R.id.iv_collect_goods, "field 'mIvCollectGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_single, "field 'mLlBuySingle' and method 'onClick'");
    target.mLlBuySingle = Utils.castView(view, R.id.ll_buy_single, "field 'mLlBuySingle'", LinearLayout.class);
    viewBuySingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_group, "field 'mLlOpenGroup' and method 'onClick'");
    target.mLlOpenGroup = Utils.castView(view, R.id.ll_open_group, "field 'mLlOpenGroup'", LinearLayout.class);
    viewOpenGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'mTvSinglePrice'", MoneyTextView.class);
    // The field name and the id differ here (mTvOpenPrice reads tv_details_open_price), so search
    // by id when changing the layout.
    target.mTvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_open_price, "field 'mTvOpenPrice'", MoneyTextView.class);
    target.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'mTvGroupType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'mLlService' and method 'onClick'");
    target.mLlService = Utils.castView(view, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No cast is done, so any view type at view_divider is accepted.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mTabLayout = null;
    target.mTvDetailsToolbar = null;
    target.mLlLeftContainer = null;
    target.mLlShoppingCart = null;
    target.mLlCollectGoods = null;
    target.mTvCollectGoods = null;
    target.mLlBottom = null;
    target.mRtvCartNum = null;
    target.mIvCollectGoods = null;
    target.mIvShare = null;
    target.mLlBuySingle = null;
    target.mLlOpenGroup = null;
    target.mTvSinglePrice = null;
    target.mTvOpenPrice = null;
    target.mTvGroupType = null;
    target.mLlService = null;
    target.mViewDivider = null;

    // Listeners are removed through the stored views because the target fields are already null.
    // This also stops the views from keeping the target reachable through the anonymous listeners.
    viewLeftContainer.setOnClickListener(null);
    viewLeftContainer = null;
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
    viewCollectGoods.setOnClickListener(null);
    viewCollectGoods = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBuySingle.setOnClickListener(null);
    viewBuySingle = null;
    viewOpenGroup.setOnClickListener(null);
    viewOpenGroup = null;
    viewService.setOnClickListener(null);
    viewService = null;

    // Cleared last, so that the check above rejects any later call.
    this.target = null;
  }
}
