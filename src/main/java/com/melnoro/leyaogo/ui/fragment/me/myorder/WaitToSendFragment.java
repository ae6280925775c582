/*
 * Configures BaseOrderFragment for order type 2. Load more is on, and five event types trigger
 * loadPage(1, true) once adapter exists. Visibility changes go to trackPage as POrderToDeliver
 * before the base setUserVisibleHint runs.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import com.taldavio.utils.EventManager;

public class WaitToSendFragment extends BaseOrderFragment {

    public static WaitToSendFragment newInstance() {
        return new WaitToSendFragment();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Event 336 and the group 762, 765, 768 and 1479 all call loadPage(1, true) once adapter
     * exists. Other types get only the base handling.
     */
    @Override
    protected void onEventReceived(EventManager event) {
        // super runs before the switch, so the base handling of every event still happens even
        // when the reload below is skipped because adapter is null.
        super.onEventReceived(event);
        switch (event.getType()) {
            case 336:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
            case 762:
            case 765:
            case 768:
            case 1479:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
        }
    }

    @Override
    public int getOrderType() {
        return 2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        trackPage(isVisibleToUser, "POrderToDeliver");
        super.setUserVisibleHint(isVisibleToUser);
    }
}
