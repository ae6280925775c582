/*
 * Lists the user's group-buy orders with status value 2, which the inherited loadPage sends as its
 * filter. Like the all-orders tab, it reloads page one on event 1476 after the base handler runs.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import com.taldavio.utils.EventManager;

/**
 * 我的拼团-拼团失败
 *
 */
public class FailedGroupFragment extends BaseMySpellGroupFragment {

    public static FailedGroupFragment newInstance() {
        return new FailedGroupFragment();
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public Integer getGroupStatus() {
        return 2;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        switch (event.getType()) {
            case 1476:
                // 收到该事件且列表已创建时重新加载第一页
                if (adapter != null) {
                    loadPage(1, true);
                }
                break;
        }
    }
}
