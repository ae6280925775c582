/*
 * A shared paged coupon list, where subclasses only choose the type through getCouponType.
 * loadPage fetches one page from AccountApi.getMyCouponsList for the logged-in user and current
 * supplier and gives the result to setPageData through a RefreshAndLoadCallback. On an empty list
 * it shows an image, a fixed text and a visible button labelled R.string.empty_go. That button
 * closes the host activity and then, through ThreadPool, posts an EventManager of type 1500 on the
 * default EventBus. The adapter is built in afterViewCreated, the toolbar is hidden, and a
 * received event of type 1218 also finishes the activity.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.CouponResponse;
import com.melnoro.leyaogo.ui.adapter.me.CouponNewAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCouponFragment extends RefreshAndLoadFragment<CouponResponse> {
  private CouponNewAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_swipe_refresh_load_no_tool_bar;
  }

  @Override
  public QuickRcvAdapter<CouponResponse> getAdapter() {
    return adapter;
  }

  @Override
  public boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  public RecyclerView.ItemDecoration getItemDecoration() {
    return null;
  }

  @Override
  public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(mActivity);
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder vh, int position) {

  }

  @Override
  public void loadPage(int page, boolean isViewSwipeRefresh) {
    // The ids are read on every request, so each page uses whatever login and supplier are current
    // at that moment.
    long cId = Utils.getUserLoginInfo().getUserId();
    long sId = Utils.getSupplierId();
    // The requested page and mPageSize are sent along with the coupon type. isViewSwipeRefresh is
    // passed straight into the callback.
    AccountApi.getMyCouponsList(mActivity, cId, sId, getCouponType(), page, mPageSize, new RefreshAndLoadCallback<List<CouponResponse>>(isViewSwipeRefresh) {
      @Override
      public Drawable getEmptyDrawable() {
        return getResources().getDrawable(R.drawable.img_coupons_for_empty);
      }

      @Override
      public String getEmptyText() {
        return "亲，您还没有相关的优惠券哦~";
      }

      // Unlike BaseCardVoucherFragment, the empty view here shows its button.
      @Override
      public boolean isEmptyButtonVisible() {
        return true;
      }

      @Override
      public String getEmptyButtonText() {
        return getString(R.string.empty_go);
      }

      // The button's label decides the action. If its trimmed text equals getEmptyButtonText, the
      // activity finishes; any other label reloads page 1. The cast assumes v is a TextView.
      @Override
      public void onEmptyButtonClick(View v) {
        String s = ((TextView) v).getText().toString().trim();
        if (s.equals(getEmptyButtonText())) {
          mActivity.finish();
          // The post is deferred through ThreadPool.executeDelayed with a delay argument of 10
          // rather than made inline after finish. It carries type 1500 for any EventBus
          // subscriber.
          ThreadPool.executeDelayed(() -> EventBus.getDefault().post(new EventManager<>(1500)), 10);
        } else {
          loadPage(1, false);
        }
      }

      @Override
      public void onLoadSuccess(List<CouponResponse> dataList, Response response, LoadingViewCallback callback) {
        setPageData(page, callback, dataList);
      }
    });
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {

  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void afterViewCreated(Bundle savedInstanceState) {
    super.afterViewCreated(savedInstanceState);
    // Created after super.initAdapter, over the base mDataList. getAdapter returns null before this
    // runs.
    adapter = new CouponNewAdapter(mActivity, mDataList);
  }

  @Override
  public boolean isToolbarHidden() {
    return true;
  }

  /**
   * Base handling runs first. Here only type 1218 is acted on, by finishing the host activity, and
   * other types pass through with no extra effect.
   */
  @Override
  protected void onEventReceived(EventManager em) {
    super.onEventReceived(em);
    switch (em.getType()) {
      case 1218:
        mActivity.finish();
        break;
    }
  }

  /**
   * This is sent as the type argument of getMyCouponsList. CanUseCouponFragment returns 1.
   */
  public abstract int getCouponType();
}
