/*
 * A list from BaseMySpellGroupFragment that supplies group status 0. It reloads from page 1 when
 * event type 1476 arrives, which SpellGroupDetailsFragment posts after its countdown refresh.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import com.taldavio.utils.EventManager;

public class WaitToGroupFragment extends BaseMySpellGroupFragment {
    public static WaitToGroupFragment newInstance() {
        return new WaitToGroupFragment();
    }

    @Override
    public Integer getGroupStatus() {
        return 0;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        if (event.getType() == 1476) {
            // No reload happens while adapter is still null.
            if (null != adapter) {
                loadPage(1, true);
            }
        }
    }
}
