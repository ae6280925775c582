/*
 * Connects the popup's annotated view fields to the views in an inflated layout, and later clears
 * them. The constructor looks each view up in source by id and stores it in the target's field.
 * unbind sets them all back to null and may run only once.
 */
package com.melnoro.leyaogo.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

/**
 * Generic over the target so it also serves subclasses of the popup.
 */
public class GoodsSpecPopUtils_ViewBinding<T extends GoodsSpecPopUtils> implements Unbinder {
  protected T target;

  public GoodsSpecPopUtils_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing from the layout or the view
    // has another type, and the quoted text names the field in that error.
    target.mRlOutside = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_outside, "field 'mRlOutside'", RelativeLayout.class);
    target.mIvGoodsIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mRlGoodsPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_goods_pic, "field 'mRlGoodsPic'", RelativeLayout.class);
    target.mMtvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mtv_price, "field 'mMtvPrice'", MoneyTextView.class);
    target.mRlClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'mRlClose'", RelativeLayout.class);
    target.mLlGoodsInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'mLlGoodsInfo'", RelativeLayout.class);
    // Only a plain View is needed here, so no type check is made.
    target.mViewDivider = butterknife.internal.Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mLlGoodsSpecLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_goods_spec_layout, "field 'mLlGoodsSpecLayout'", LinearLayout.class);
    target.mTvConfirm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlOutside = null;
    target.mIvGoodsIcon = null;
    target.mRlGoodsPic = null;
    target.mMtvPrice = null;
    target.mRlClose = null;
    target.mLlGoodsInfo = null;
    target.mViewDivider = null;
    target.mLlGoodsSpecLayout = null;
    target.mTvConfirm = null;
    // Dropping the target reference marks the bindings as cleared.
    this.target = null;
  }
}
