/*
 * Lists the user's group-buy orders with no status value: getGroupStatus returns null, which the
 * inherited loadPage passes straight into the list request, and the event handler runs the base
 * handler before its own reload case.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import com.taldavio.utils.EventManager;

/**
 * 我的拼团-全部拼团
 *
 */
public class AllGroupFragment extends BaseMySpellGroupFragment {

    public static AllGroupFragment newInstance() {
        return new AllGroupFragment();
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public Integer getGroupStatus() {
        return null;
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
