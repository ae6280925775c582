/*
 * Hosts five order tabs in a view pager: all, to pay, to send, sending and to evaluate, with
 * titles from DataProviderUtils. The starting tab comes from the "order_page" argument, which is
 * read in initViews and applied in loadData. Selecting a page updates both orderPage and
 * currentPage, and onResume and onPause report page start and end to SdkManager under the name
 * from getPageName. Event type 771 finishes the activity.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.taldavio.utils.EventManager;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseTabFragment;
import com.melnoro.leyaogo.utils.DataProviderUtils;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseTabFragment {

  private int orderPage;
  private int currentPage;

  public static MyOrderFragment newInstance(int orderPage) {
    MyOrderFragment fragment = new MyOrderFragment();
    Bundle args = new Bundle();
    args.putInt("order_page", orderPage);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public String[] getTabTitles() {
    return DataProviderUtils.getMyOrderTabs();
  }

  private ArrayList<Fragment> fragments = new ArrayList<>();

  @Override
  public ArrayList<Fragment> getTabFragments() {
    fragments.add(AllFragment.newInstance());
    fragments.add(WaitToPayFragment.newInstance());
    fragments.add(WaitToSendFragment.newInstance());
    fragments.add(SendingFragment.newInstance());
    fragments.add(WaitToEvaluateFragment.newInstance());
    return fragments;
  }

  @Override
  protected void initViews() {
    setToolbarTitle(getString(R.string.my_order));
    Bundle bundle = getArguments();
    // Defaults to 0, the all-orders tab, when the argument is absent.
    orderPage = bundle.getInt("order_page", 0);
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    mViewpager.setCurrentItem(orderPage);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab;
  }

  @Override
  public int getTabCount() {
    // Matches the five fragments added in getTabFragments.
    return 5;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  protected void onEventReceived(EventManager event) {
    super.onEventReceived(event);
    switch (event.getType()) {
      case 771:
        mActivity.finish();
        break;
    }
  }

  @Override
  public void onPageSelected(int position) {
    super.onPageSelected(position);
    currentPage = position;
    // orderPage is updated too, because onResume copies it into currentPage; after resuming, the
    // last selected tab is the one reported.
    orderPage = position;
  }

  @Override
  public void onResume() {
    super.onResume();
    currentPage = orderPage;
    // For example, resuming while tab 2 is selected reports "POrderToDeliver".
    SdkManager.onPageStart(getPageName(getCurrentPage()));
  }

  @Override
  public void onPause() {
    super.onPause();
    SdkManager.onPageEnd(getPageName(getCurrentPage()));
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public String getPageName(int pos){
    // Any position outside 0 to 4 is reported as "unknown".
    String pageName = "unknown";
    switch (pos){
      case 0:
        pageName = "POrderList";
        break;
      case 1:
        pageName = "POrderToPay";
        break;
      case 2:
        pageName = "POrderToDeliver";
        break;
      case 3:
        pageName = "POrderDelivering";
        break;
      case 4:
        pageName = "POrderFinished";
        break;
      default:
    }
    return pageName;

  }
}
