/*
 * Binds the views of the goods-details top fragment's layout onto the fragment's fields and wires
 * six of them to the fragment's single onClick(View). The constructor looks up each view in source
 * by ID and casts it to its field's type. For each clickable view it also keeps the raw View in a
 * private field. unbind first nulls the fragment's fields, then uses those private copies to
 * remove the listeners. The constructor runs once per inflated layout, and unbind may run at most
 * once after it.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.DetailsTopBanner;
import com.melnoro.leyaogo.view.widgets.GoodsSignLayout;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.view.widgets.RightMoreLayout;

/**
 * T is bounded by GoodsInfoTopFragment so that the fields written below, which must be visible
 * from this package, can be reached without reflection.
 */
public class GoodsInfoTopFragment_ViewBinding<T extends GoodsInfoTopFragment> implements Unbinder {
  /**
   * Held until unbind, which sets it to null at the end; that null is how a second unbind call is
   * detected.
   */
  protected T target;
  /**
   * Each of these six fields keeps a clickable view apart from the fragment's own field, so unbind
   * can still reach it to clear its listener after the fragment's fields have been nulled.
   */
  private View viewRmlGoodsSpec;
  private View viewRmlActivity;
  private View viewRmlActivityRecharge;
  private View viewRmlActivityBuyCard;
  private View viewRtvGoodsLabel;
  private View viewLlHeader;

  public GoodsInfoTopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every view that gets both a field and a click listener: the raw
    // View is found first, then cast for the field and stored for unbind.
    View view;
    // Each required lookup throws with the quoted field name in its message if the ID is absent
    // from source or the view is not of the given class, so a layout edit that drops or retypes
    // one of these views fails here at bind time.
    target.mGoodsDetailsTopBanner =
        Utils.findRequiredViewAsType(source, R.id.goods_details_top_banner,
            "field 'mGoodsDetailsTopBanner'", DetailsTopBanner.class);
    target.mTvDetailsGoodsName =
        Utils.findRequiredViewAsType(source, R.id.tv_details_goods_name,
            "field 'mTvDetailsGoodsName'", TextView.class);
    target.mTvDetailsGoodsDesc =
        Utils.findRequiredViewAsType(source, R.id.tv_details_goods_desc, "field 'mTvDetailsGoodsDesc'", TextView.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    target.mTvDetailsGoodsPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_price_vip,
        "field 'mTvDetailsGoodsPriceVip'", MoneyTextView.class);
    target.mTvDetailsGoodsPriceNormal = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_price_normal,
        "field 'mTvDetailsGoodsPriceNormal'", MoneyTextView.class);
    target.mGslGoodsSign = Utils.findRequiredViewAsType(source, R.id.gsl_goods_sign,
        "field 'mGslGoodsSign'", GoodsSignLayout.class);
    target.mViewDividerSign = Utils.findRequiredView(source, R.id.view_divider_sign_bottom, "field 'mViewDividerSign'");
    // The description names both the field and onClick, so the error for a missing view points at
    // both of its uses.
    view = Utils.findRequiredView(source, R.id.rml_goods_spec, "field 'mRmlGoodsSpec' and method 'onClick'");
    target.mRmlGoodsSpec = Utils.castView(view, R.id.rml_goods_spec, "field 'mRmlGoodsSpec'", RightMoreLayout.class);
    viewRmlGoodsSpec = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession before calling
    // doClick, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick, so the fragment tells them apart by v.getId():
        // rml_goods_spec, rml_activity, rml_activity_recharge, rml_activity_buy_card,
        // rtv_goods_label and ll_header.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rml_activity, "field 'mRmlActivity' and method 'onClick'");
    target.mRmlActivity = Utils.castView(view, R.id.rml_activity, "field 'mRmlActivity'", RightMoreLayout.class);
    viewRmlActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDividerSignTop = Utils.findRequiredView(source, R.id.view_divider_sign_top, "field 'mDividerSignTop'");
    view = Utils.findRequiredView(source, R.id.rml_activity_recharge, "field 'mRmlActivityRecharge' and method 'onClick'");
    target.mRmlActivityRecharge = Utils.castView(view, R.id.rml_activity_recharge, "field 'mRmlActivityRecharge'", RightMoreLayout.class);
    viewRmlActivityRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rml_activity_buy_card, "field 'mRmlActivityBuyCard' and method 'onClick'");
    target.mRmlActivityBuyCard = Utils.castView(view, R.id.rml_activity_buy_card, "field 'mRmlActivityBuyCard'", RightMoreLayout.class);
    viewRmlActivityBuyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field mRtvActivitySign is bound to the view with ID rtv_price_label; because the field and
    // ID names differ, search by the ID when tracing this view in the layout.
    target.mRtvActivitySign = Utils.findRequiredViewAsType(source, R.id.rtv_price_label,
        "field 'mRtvActivitySign'", RoundTextView.class);
    target.mViewDividerAd = Utils.findRequiredView(source, R.id.view_divider_ad, "field 'mViewDividerAd'");
    target.mRcvGoodsComments = Utils.findRequiredViewAsType(source, R.id.rcv_goods_comments,
        "field 'mRcvGoodsComments'", LoadMoreRecyclerView.class);
    target.mDividerPullUp = Utils.findRequiredView(source, R.id.view_divider_pull_up, "field 'mDividerPullUp'");
    view = Utils.findRequiredView(source, R.id.rtv_goods_label, "field 'mRtvGoodsLabel' and method 'onClick'");
    target.mRtvGoodsLabel = Utils.castView(view, R.id.rtv_goods_label, "field 'mRtvGoodsLabel'", RoundTextView.class);
    viewRtvGoodsLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRcvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_goods,
        "field 'mRcvRecommendGoods'", RecyclerView.class);
    target.mLlRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container,
        "field 'mLlRecommendContainer'", LinearLayout.class);
    target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign,
        "field 'mLlSign'", LinearLayout.class);
    target.mLlComments = Utils.findRequiredViewAsType(source, R.id.ll_comments,
        "field 'mLlComments'", LinearLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num,
        "field 'mTvCommentNum'", TextView.class);
    target.mTvPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_praiseRate,
        "field 'mTvPraiseRate'", TextView.class);
    target.mLlAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container,
        "field 'mLlAdContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'mLlHeader' and method 'onClick'");
    target.mLlHeader = Utils.castView(view, R.id.ll_header, "field 'mLlHeader'", RelativeLayout.class);
    viewLlHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears this.target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the fragment no longer holds its views, and any fragment code that
    // still uses one of these fields after unbind will hit a NullPointerException.
    target.mGoodsDetailsTopBanner = null;
    target.mTvDetailsGoodsName = null;
    target.mTvDetailsGoodsDesc = null;
    target.mTvIndicator = null;
    target.mTvDetailsGoodsPriceVip = null;
    target.mTvDetailsGoodsPriceNormal = null;
    target.mGslGoodsSign = null;
    target.mViewDividerSign = null;
    target.mRmlGoodsSpec = null;
    target.mRmlActivity = null;
    target.mDividerSignTop = null;
    target.mRmlActivityRecharge = null;
    target.mRmlActivityBuyCard = null;
    target.mRtvActivitySign = null;
    target.mViewDividerAd = null;
    target.mRcvGoodsComments = null;
    target.mDividerPullUp = null;
    target.mRtvGoodsLabel = null;
    target.mRcvRecommendGoods = null;
    target.mLlRecommendContainer = null;
    target.mLlSign = null;
    target.mLlComments = null;
    target.mTvCommentNum = null;
    target.mTvPraiseRate = null;
    target.mLlAdContainer = null;
    target.mLlHeader = null;

    // Removing each listener drops the anonymous listener that captured target, so the views stop
    // referencing the fragment. The private copies are used here because the fragment's fields
    // were nulled above.
    viewRmlGoodsSpec.setOnClickListener(null);
    viewRmlGoodsSpec = null;
    viewRmlActivity.setOnClickListener(null);
    viewRmlActivity = null;
    viewRmlActivityRecharge.setOnClickListener(null);
    viewRmlActivityRecharge = null;
    viewRmlActivityBuyCard.setOnClickListener(null);
    viewRmlActivityBuyCard = null;
    viewRtvGoodsLabel.setOnClickListener(null);
    viewRtvGoodsLabel = null;
    viewLlHeader.setOnClickListener(null);
    viewLlHeader = null;

    // Cleared last; this marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
