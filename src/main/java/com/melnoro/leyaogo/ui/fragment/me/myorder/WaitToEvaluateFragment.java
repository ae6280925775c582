/*
 * Configures BaseOrderFragment for order type 4. isLoadMoreEnabled returns true. Three event types
 * trigger loadPage(1, true) once adapter exists. Each visibility change goes to trackPage with
 * POrderFinished before the base setUserVisibleHint runs. newInstance takes no arguments, so these
 * overrides hold all the setup.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import com.taldavio.utils.EventManager;

public class WaitToEvaluateFragment extends BaseOrderFragment {

  public static WaitToEvaluateFragment newInstance() {
    return new WaitToEvaluateFragment();
  }

  @Override
  public boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  public int getOrderType() {
    return 4;
  }

  /**
   * Runs the base handling first, then calls loadPage(1, true) for 339, 786 and 1398. Nothing
   * reloads while adapter is null.
   */
  @Override
  protected void onEventReceived(EventManager event) {
    super.onEventReceived(event);
    switch (event.getType()) {
      case 339:
        if (adapter != null) {
          loadPage(1,true);
        }
        break;
      case 786:
      case 1398:
        if (adapter != null) {
          loadPage(1,true);
        }
        break;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    trackPage(isVisibleToUser,"POrderFinished");
    super.setUserVisibleHint(isVisibleToUser);
  }
}
