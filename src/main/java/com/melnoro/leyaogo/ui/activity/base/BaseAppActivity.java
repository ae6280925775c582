/*
 * Base activity whose onCreate locks portrait orientation when requested, inflates and binds the
 * layout, registers with the default EventBus and then calls initViews. It unregisters in
 * onDestroy. EventManager events are delivered on the main thread and passed to handleEvent.
 * startActivity and finish add a pending transition chosen by getTransitionMode, but only when
 * isTransitionEnabled returns true, and finish calls onExitPage before finishing. Subclasses
 * change behaviour only by overriding the hook methods, whose defaults set no layout, orientation,
 * transition or event handling.
 */
package com.melnoro.leyaogo.ui.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.taldavio.fragmentation.ControllerActivity;
import com.taldavio.utils.EventManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有商城页面的根：设置布局并绑定视图、屏幕方向、进出场动画，并把 EventBus 事件交给 handleEvent
 */
public abstract class BaseAppActivity extends ControllerActivity {

    /**
     * Each value maps to an animation pair in overrideTransition, and FADE and MAIN share the same
     * fade pair.
     */
    public enum TransitionMode {
        LEFT, RIGHT, FADE, NONE, MAIN
    }

    public enum ScreenOrientationMode {
        PORTRAIT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getScreenOrientationMode returns null by default, so orientation is left alone unless a
        // subclass returns PORTRAIT.
        if (getScreenOrientationMode() == ScreenOrientationMode.PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding must follow setContentView, because ButterKnife looks the views up in the
            // inflated layout.
            ButterKnife.bind(this);
        }
        // Registering before initViews means events posted while the page initializes already
        // reach handleEvent. EventBus accepts registration because onEventMainThread is annotated
        // with @Subscribe.
        EventBus.getDefault().register(this);
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventManager event) {
        handleEvent(event);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition has to run right after startActivity to affect that start.
        if (isTransitionEnabled()) overrideTransition(true);
    }

    @Override
    public void finish() {
        // onExitPage runs before super.finish, so subclasses still see the page state when it is
        // called.
        onExitPage();
        super.finish();
        if (isTransitionEnabled()) overrideTransition(false);
    }

    private void overrideTransition(boolean enter) {
        switch (getTransitionMode()) {
            case LEFT:
                // On enter, the new page slides in from the left while the old one fades out. On
                // exit, the previous page fades in while this one slides out to the right.
                if (enter) overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
                else overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
                break;
            case RIGHT:
                // RIGHT uses the same pair for entering and leaving.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case FADE:
            case MAIN:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case NONE:
                // Zero resource ids turn both animations off.
                overridePendingTransition(0, 0);
                break;
        }
    }

    /** 布局 id，0 表示不设置布局 */
    protected int getLayoutId() {
        return 0;
    }

    /** 布局绑定后初始化页面 */
    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * By default every event is ignored, and subclasses override this to react.
     */
    protected void handleEvent(EventManager event) {
    }

    /** 页面 finish 时回调 */
    public void onExitPage() {
    }

    protected boolean isTransitionEnabled() {
        return false;
    }

    protected TransitionMode getTransitionMode() {
        return TransitionMode.NONE;
    }

    protected ScreenOrientationMode getScreenOrientationMode() {
        // Null means onCreate leaves the requested orientation untouched.
        return null;
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean isImmersiveEnabled() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected boolean isTitleBarVisible() {
        return false;
    }

    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    protected boolean isStatusBarColorEnabled() {
        return false;
    }
}
