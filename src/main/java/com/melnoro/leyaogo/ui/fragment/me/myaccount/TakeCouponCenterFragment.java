/*
 * Shows a paged list of takeable coupons. Pages come from AccountApi.getCouponsList with a fixed
 * first argument of 0, and TakeCouponAdapter renders them over the base class's mDataList. The
 * base refresh-and-load class drives loadPage, and the callback passes each page to setPageData.
 * The toolbar's right text leads to the user's own coupon screen behind a login check; when that
 * check fails, a LogicCodeBlock callback opens the screen later if the EnterMyCoupon code comes
 * back. Event type 342 reloads page 1.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.TakeCoupon;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.CouponActivity;
import com.melnoro.leyaogo.ui.adapter.me.TakeCouponAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.decoration.SpaceItemDecoration;

import java.util.List;

import okhttp3.Response;

public class TakeCouponCenterFragment extends RefreshAndLoadFragment<TakeCoupon> {

  private TakeCouponAdapter adapter;

  public static TakeCouponCenterFragment newInstance() {
    return new TakeCouponCenterFragment();
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, int position) {
  }

  @Override
  public QuickRcvAdapter<TakeCoupon> getAdapter() {
    return adapter;
  }

  @Override
  public RecyclerView.ItemDecoration getItemDecoration() {
    return new SpaceItemDecoration(mActivity, 0, 12, 12, 12, true, true);
  }

  @Override
  public RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(mActivity);
  }

  @Override
  public void loadPage(final int page, final boolean refresh) {
    // The refresh flag goes to the base callback, so the same request serves both a refresh and a
    // plain page load.
    AccountApi.getCouponsList(mActivity, 0, page, mPageSize, new RefreshAndLoadCallback<List<TakeCoupon>>(refresh) {
      @Override
      public void onEmptyButtonClick(View view) {
        // The empty-view button retries from page 1 with refresh off.
        loadPage(1, false);
      }

      @Override
      public void onLoadSuccess(List<TakeCoupon> response, Response rawResponse, LoadingViewCallback loadingViewCallback) {
        setPageData(page, loadingViewCallback, response);
      }
    });
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    // The adapter is built over the base class's mDataList, the same list whose size
    // onEventReceived checks.
    adapter = new TakeCouponAdapter(mActivity, mDataList);
    // A 12dp top padding with clipToPadding off lets the items scroll up through the padding
    // instead of being cut off at it.
    mRcvLoadMore.setPadding(0, Utils.dp2px(12f), 0, 0);
    mRcvLoadMore.setClipToPadding(false);
  }

  @Override
  protected void initViews() {
    setToolbarWithRightText(getString(R.string.take_coupon_center), getString(R.string.my_coupon));
  }

  @Override
  public void onRightClick() {
    super.onRightClick();
    // If the user is logged in, the screen opens at once. If not, the EnterMyCoupon code goes with
    // the login check and a callback is registered to resume afterwards.
    if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.EnterMyCoupon.value)) {
      Utils.openActivity(mActivity, CouponActivity.class);
    } else {
      // The callback is set on the shared LogicCodeBlock instance. handleLogicState opens
      // CouponActivity only when the returned code equals EnterMyCoupon, and ignores any other
      // code.
      LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
        @Override
        public void onLogicResult(int logicCode) {
          handleLogicState(logicCode);
        }
      });
    }
  }

  private void handleLogicState(int logicState) {
    if (logicState == LogicCodeBlock.LogicState.EnterMyCoupon.value) {
      Utils.openActivity(mActivity, CouponActivity.class);
    }
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  protected void onEventReceived(EventManager event) {
    super.onEventReceived(event);
    switch (event.getType()) {
      case 342:
        // A null adapter means loadData has not run yet, so the event is ignored rather than
        // loading into a list that has no adapter.
        if (adapter != null) {
          // An empty list loads page 1 with refresh off, and a filled list reloads page 1 with
          // refresh on.
          if (mDataList.size() == 0) {
            loadPage(1, false);
          } else {
            loadPage(1, true);
          }
        }
        break;
    }
  }
}
