/*
 * Connects SpellGroupDetailsFragment's @BindView fields and its @OnClick handler to views in the
 * inflated layout. The constructor looks up each id in source and casts it to the field's type. It
 * fails with the quoted field name if a view is missing or has another type. unbind reverses this:
 * it clears every field and the click listener, then drops the target, so a second unbind throws.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.countdown.CountdownView;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

public class SpellGroupDetailsFragment_ViewBinding<T extends SpellGroupDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field because unbind nulls that field before it removes the
   * listener.
   */
  private View checkOrderDetailsView;

  public SpellGroupDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_sub_title, "field 'mTvGoodsSubTitle'", TextView.class);
    target.mTvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'mTvGroupPrice'", MoneyTextView.class);
    target.mTvNumInfo = Utils.findRequiredViewAsType(source, R.id.tv_num_info, "field 'mTvNumInfo'", TextView.class);
    target.mRcvJoinInfo = Utils.findRequiredViewAsType(source, R.id.rcv_join_info, "field 'mRcvJoinInfo'", RecyclerView.class);
    View view;
    // The order-details view is looked up once and serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_check_order_details, "field 'mTvCheckOrderDetails' and method 'onClick'");
    target.mTvCheckOrderDetails = Utils.castView(view, R.id.tv_check_order_details, "field 'mTvCheckOrderDetails'", TextView.class);
    checkOrderDetailsView = view;
    // The debouncing listener ignores a repeat click that comes before the main thread re-enables
    // clicks, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'mViewCountDown'", CountdownView.class);
    target.mLlCountDown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'mLlCountDown'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which counts as an error here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.mTvTips = null;
    target.mIvGoods = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsNum = null;
    target.mTvGoodsSubTitle = null;
    target.mTvGroupPrice = null;
    target.mTvNumInfo = null;
    target.mRcvJoinInfo = null;
    target.mTvCheckOrderDetails = null;
    target.mViewCountDown = null;
    target.mLlCountDown = null;

    // Removing the listener stops a late click from calling onClick after the fields are gone.
    checkOrderDetailsView.setOnClickListener(null);
    checkOrderDetailsView = null;

    this.target = null;
  }
}
