/*
 * Connects the annotated view fields of GrouponInfoTopFragment to the views in an inflated layout,
 * and later clears them. The constructor looks up each view by id under the given root and assigns
 * it to the matching field. unbind sets all of those fields to null and drops the fragment
 * reference, so it can succeed only once per instance.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.DetailsTopBanner;
import com.melnoro.leyaogo.view.widgets.GoodsSignLayout;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

/**
 * The type parameter lets the same binding fill the fields of GrouponInfoTopFragment or any
 * subclass of it.
 */
public class GrouponInfoTopFragment_ViewBinding<T extends GrouponInfoTopFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: if an id is missing from the layout, the lookup fails with a message
   * that names the field from the quoted text.
   */
  public GrouponInfoTopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The AsType variant also casts the found view to the given class, so a layout whose view has
    // a different type fails at this point instead of later.
    target.mGrouponDetailsTopBanner = Utils.findRequiredViewAsType(source, R.id.goods_details_top_banner, "field 'mGrouponDetailsTopBanner'", DetailsTopBanner.class);
    target.mTvDetailsGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_name, "field 'mTvDetailsGoodsName'", TextView.class);
    target.mTvDetailsGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_desc, "field 'mTvDetailsGoodsDesc'", TextView.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    target.mGslGoodsSign = Utils.findRequiredViewAsType(source, R.id.gsl_goods_sign, "field 'mGslGoodsSign'", GoodsSignLayout.class);
    // The two divider fields are declared as plain View, so they are looked up without a cast.
    target.mViewDividerSign = Utils.findRequiredView(source, R.id.view_divider_sign_bottom, "field 'mViewDividerSign'");
    target.mDividerSignTop = Utils.findRequiredView(source, R.id.view_divider_sign_top, "field 'mDividerSignTop'");
    target.mRcvGoodsComments = Utils.findRequiredViewAsType(source, R.id.rcv_goods_comments, "field 'mRcvGoodsComments'", LoadMoreRecyclerView.class);
    target.mMtvLeaderPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_leader_price, "field 'mMtvLeaderPrice'", MoneyTextView.class);
    target.mMtvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_member_price, "field 'mMtvMemberPrice'", MoneyTextView.class);
    target.mMtvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_details_sale_price, "field 'mMtvSalePrice'", MoneyTextView.class);
    target.mRcvGrouponType = Utils.findRequiredViewAsType(source, R.id.rcv_groupon_type, "field 'mRcvGrouponType'", RecyclerView.class);
    target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    target.mLlComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'mLlComments'", LinearLayout.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, "field 'mLlRecommend'", LinearLayout.class);
    target.mRcvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_goods, "field 'mRcvRecommendGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGrouponDetailsTopBanner = null;
    target.mTvDetailsGoodsName = null;
    target.mTvDetailsGoodsDesc = null;
    target.mTvIndicator = null;
    target.mGslGoodsSign = null;
    target.mViewDividerSign = null;
    target.mDividerSignTop = null;
    target.mRcvGoodsComments = null;
    target.mMtvLeaderPrice = null;
    target.mMtvMemberPrice = null;
    target.mMtvSalePrice = null;
    target.mRcvGrouponType = null;
    target.mLlSign = null;
    target.mLlComments = null;
    target.mLlRecommend = null;
    target.mRcvRecommendGoods = null;

    // Clearing target last lets a later call fail at the check above. It also stops this binding
    // from keeping the fragment reachable.
    this.target = null;
  }
}
