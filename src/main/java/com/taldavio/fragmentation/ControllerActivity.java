/*
 * Activity that hosts a stack of ControllerFragment pages and hands loading, showing, finding and
 * starting them to a single Fragmentation instance built with this activity. Most calls pass the
 * support fragment manager along. A back press goes to Fragmentation first, and only when no page
 * handles it does onBackPressedSupport run.
 */
package com.taldavio.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;

/**
 * 承载 ControllerFragment 栈的 Activity
 */
public class ControllerActivity extends AppCompatActivity {
    /**
     * Created during field initialisation with the activity itself, before onCreate runs.
     */
    private final Fragmentation fragmentation = new Fragmentation(this);

    public Fragmentation getFragmentation() {
        return fragmentation;
    }

    /**
     * @return 页面切换动画，页面自己未指定时使用
     */
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public void loadRootFragment(int containerId, ControllerFragment to) {
        fragmentation.loadRootFragment(getSupportFragmentManager(), containerId, to);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ControllerFragment... fragments) {
        fragmentation.loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(Fragment show, Fragment hide) {
        fragmentation.showHideFragment(getSupportFragmentManager(), show, hide);
    }

    public <T extends ControllerFragment> T getFragment(Class<T> cls) {
        // Looks the page up by its class through the support fragment manager.
        return fragmentation.findStackFragment(cls, getSupportFragmentManager(), false);
    }

    /**
     * 从当前最上层页面启动 to
     */
    public void start(ControllerFragment to) {
        fragmentation.start(fragmentation.getActiveFragment(), to, 0, false);
    }

    @Override
    public void onBackPressed() {
        if (!fragmentation.dispatchBackPressed(getSupportFragmentManager())) {
            // Subclasses can override onBackPressedSupport to change what happens when no page
            // takes the back press.
            onBackPressedSupport();
        }
    }

    /**
     * 页面都不处理返回键时：栈中有多个页面则弹出栈顶，否则关闭 Activity
     */
    public void onBackPressedSupport() {
        fragmentation.pop(getSupportFragmentManager());
    }
}
