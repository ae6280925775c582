/*
 * Base for the order-list tabs. Each subclass supplies an order type, and loadPage sends it with
 * the logged-in user id and the supplier id to AccountApi.getOrderList. Each loaded page passes
 * through filterOrders before setPageData, so subclasses can drop orders. Pull-to-refresh reloads
 * page 1, and load-more requests mPageIndex, which loadPage records. The empty view shows an order
 * image and text, and its button either posts event 1500 and closes the activity, or retries.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.ui.adapter.me.MyOrderNewAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseOrderFragment extends RefreshAndLoadFragment<MyOrderResponse> {

  /**
   * Public and created in loadData; subclasses check it for null before reloading on events.
   */
  public MyOrderNewAdapter adapter ;

  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, int position) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_swipe_refresh_load_no_tool_bar;
  }

  @Override
  public QuickRcvAdapter<MyOrderResponse> getAdapter() {
    return adapter;
  }

  @Override
  public RecyclerView.ItemDecoration getItemDecoration() {
    return new ListLineDecoration();
  }

  @Override
  public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(mActivity);
  }

  @Override
  public void onRefresh() {
    loadPage(1, true);
  }

  @Override
  public void loadPage(final int page, final boolean refresh) {
    // Recorded here because onLoadMore requests whatever page this field holds.
    this.mPageIndex = page;
    long userId = Utils.getUserLoginInfo().getUserId();
    long siteId = Utils.getSupplierId();
    int orderType = getOrderType();
    // The fifth and sixth arguments are always 0 and null here; only the order type varies between
    // tabs.
    AccountApi.getOrderList(mActivity, userId, siteId, orderType, 0, null, page
        , mPageSize, new RefreshAndLoadCallback<List<MyOrderResponse>>(refresh) {
          @Override
          public void onEmptyButtonClick(View v) {
            // The button's text decides what it does. When it matches getEmptyButtonText(), event
            // 1500 is posted and the activity finishes; any other text reloads page 1 with refresh
            // off.
            if (((TextView)v).getText().toString().trim().equals(getEmptyButtonText())) {
              EventBus.getDefault().post(new EventManager(1500));
              mActivity.finish();


            } else {
              loadPage(1, false);
            }

          }

          @Override
          public void onLoadSuccess(List<MyOrderResponse> response, Response rawResponse, LoadingViewCallback loadingViewCallback) {
            // Pages are filtered before they are stored, so a page can hold fewer than mPageSize
            // orders after filtering.
            List<MyOrderResponse> myOrderResponses = filterOrders(response);
            setPageData(page, loadingViewCallback, myOrderResponses);
          }

          @Override
          public Drawable getEmptyDrawable() {
            return getResources().getDrawable(R.drawable.img_order_is_empty);
          }

          @Override
          public String getEmptyText() {
            // Delegates to the fragment's overridable getEmptyText, so a subclass can change the
            // empty message.
            return BaseOrderFragment.this.getEmptyText();
          }

          @Override
          public String getEmptyButtonText() {

            return getString(R.string.empty_go);
          }

          @Override
          public boolean isEmptyEnabled() {
            return true;
          }
        });
  }

  public String getEmptyText() {
    return getString(R.string.empty_my_order);
  }

  /**
   * 子类可过滤加载到的订单,默认全部保留
   */
  public List<MyOrderResponse> filterOrders(List<MyOrderResponse> orders) {
    return orders;
  }

  @Override
  public void onLoadMore() {
    loadPage(mPageIndex, true);
  }

  protected boolean isEmptyShown() {
    return true;
  }

  @Override
  protected void afterViewCreated(Bundle savedInstanceState) {
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    // The adapter wraps mDataList, the base class's list, rather than a separate copy.
    adapter = new MyOrderNewAdapter(mActivity,mDataList);
  }

  @Override
  protected void initViews() {
  }

  public abstract int getOrderType();

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  protected void onEventReceived(EventManager event) {
    super.onEventReceived(event);
  }
}
