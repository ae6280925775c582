/*
 * Order tab for order type 0, built on BaseOrderFragment. It drops some kinds of orders from each
 * loaded page and reloads page 1 when certain event-bus events arrive. It also reports the page
 * name "POrderList" to tracking whenever its visibility changes.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseOrderFragment {

  public static AllFragment newInstance() {
    return new AllFragment();
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  protected void onEventReceived(EventManager event) {
    super.onEventReceived(event);
    switch (event.getType()) {
      case 333:  //列表为空的时候才发起网络请求
        if (mDataList.size() == 0) {
          loadPage(1, true);
        }
        break;
      case 336:
      case 339:
        // Skips the reload when the adapter is null, that is before loadData has run.
        if (adapter != null) {
          loadPage(1, true);
        }
        break;
      case 762:
      case 765:
      case 768:
      case 780:
      case 786:
      case 1398:
      case 1485:
        if (adapter != null) {
          loadPage(1, true);
        }
        break;
      case 783:
        // Unlike the other reload cases, 783 reloads without checking the adapter first.
        loadPage(1, true);
        break;
    }
  }

  @Override
  public int getOrderType() {
    return 0;
  }

  @Override
  public List<MyOrderResponse> filterOrders(List<MyOrderResponse> orders) {
    List<MyOrderResponse> targetOrders = new ArrayList<>();
    for (MyOrderResponse order : orders) {
      int orderType = order.getOrderType();
      int payStatus = order.getPayStatus();
      // An order with orderType 3 is always dropped. An orderType 7 order is dropped only when
      // payStatus is 0, so type 7 with payStatus 1 is kept.
      if (3 == orderType || (7 == orderType && 0 == payStatus)) continue;
      targetOrders.add(order);
    }
    return targetOrders;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // The tracking call runs before the base class handles the visibility change.
    trackPage(isVisibleToUser, "POrderList");
    super.setUserVisibleHint(isVisibleToUser);
  }
}
