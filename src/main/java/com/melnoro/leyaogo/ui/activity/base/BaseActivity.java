/*
 * Sets the shared defaults for app activities: portrait orientation, swipe-back, horizontal
 * fragment animations, no built-in toolbar or title bar, and a tinted status bar. It closes the
 * page when an event with one of several type codes arrives. It also reports page start and end to
 * an analytics SDK around onResume and onPause, but only for subclasses that opt in.
 */
package com.melnoro.leyaogo.ui.activity.base;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.taldavio.utils.EventManager;
import com.sdk.xdao.sdk.SdkManager;

/**
 * BaseActivity
 */
public abstract class BaseActivity extends BaseAppActivity {

    // 收到以下事件类型时关闭当前页面
    @Override
    protected void handleEvent(EventManager event) {
        // Codes 101, -1, 104 and 108 finish the page unconditionally. The checks are independent,
        // so each matching branch calls finish.
        if (event.getType() == 101) {
            finish();
        }
        if (event.getType() == -1) {
            finish();
        }
        if (event.getType() == 104) {
            finish();
        }

        if (event.getType() == 108) {
            finish();
        }

        if (event.getType() == 108) {
            finish();
        }

        // Only type 15000 can be vetoed, by overriding isEventFinishDisabled to return true.
        if (!isEventFinishDisabled() && event.getType() == 15000) {
            finish();
        }
    }

    public boolean isEventFinishDisabled() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected TransitionMode getTransitionMode() {
        return TransitionMode.LEFT;
    }

    @Override
    protected ScreenOrientationMode getScreenOrientationMode() {
        return ScreenOrientationMode.PORTRAIT;
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return true;
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause both use getPageName, so that name should stay
        // the same for the page's lifetime.
        if (isPageTrackingEnabled()) {
            SdkManager.onPageStart(getPageName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPageTrackingEnabled()) {
            SdkManager.onPageEnd(getPageName());
        }
    }

    /**
     * Tracking is off by default. Override this to return true, and also override getPageName, or
     * every tracked page is reported as unknown.
     */
    public boolean isPageTrackingEnabled() {
        return false;
    }

    public String getPageName() {
        return "unknown";
    }

}
