/*
 * Configures BaseOrderFragment for order type 1. Load more is on, and six event types trigger
 * loadPage(1, true) once adapter exists. filterOrders drops orders by their type and pay status.
 * Visibility changes go to trackPage as POrderToPay before the base setUserVisibleHint runs. The
 * class holds no fields of its own.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;

import java.util.ArrayList;
import java.util.List;

public class WaitToPayFragment extends BaseOrderFragment {

    public static WaitToPayFragment newInstance() {
        return new WaitToPayFragment();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Six event types each lead to the same loadPage(1, true) once adapter exists. Other types get
     * only the base handling.
     */
    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        switch (event.getType()) {
            case 336:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
            case 762:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
            case 765:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
            case 768:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
            case 780:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
            case 1485:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
        }
    }

    @Override
    public int getOrderType() {
        return 1;
    }

    @Override
    public List<MyOrderResponse> filterOrders(List<MyOrderResponse> datas) {
        List<MyOrderResponse> responses = new ArrayList<>();
        for (MyOrderResponse response : datas) {
            int orderType = response.getOrderType();
            int payStatus = response.getPayStatus();
            // orders of type 3, and unpaid orders of type 7, are left out
            if (orderType == 3 || (orderType == 7 && payStatus == 0)) {
            } else {
                responses.add(response);
            }
        }
        return responses;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        trackPage(isVisibleToUser, "POrderToPay");
        super.setUserVisibleHint(isVisibleToUser);
    }
}
