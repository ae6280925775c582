package com.melnoro.leyaogo.ui.fragment.me.myorder;

import com.taldavio.utils.EventManager;

public class SendingFragment extends BaseOrderFragment {

    public static SendingFragment newInstance() {
        return new SendingFragment();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Runs the base handling first, then calls loadPage(1, true) for event types 339, 786 and
     * 1485. While adapter is still null, these events trigger no reload.
     */
    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        switch (event.getType()) {
            case 339:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
            case 786:
            case 1485:
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
        }
    }

    @Override
    public int getOrderType() {
        return 3;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // trackPage sees both true and false and runs before the base class takes the new hint.
        trackPage(isVisibleToUser, "POrderDelivering");
        super.setUserVisibleHint(isVisibleToUser);
    }
}
