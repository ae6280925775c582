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
        // Status 2 requests the groups that failed.
        return 2;
    }

    @Override
    protected void onEvent(EventManager event) {
        // Base handling runs first, then this tab's own reload.
        super.onEvent(event);
        switch (event.getType()) {
            case 1476:
                // 收到该事件且列表已创建时重新加载第一页
                if (adapter != null) {
                    loadData(1, true);
                }
                break;
        }
    }
}
