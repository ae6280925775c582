/*
 * Base page for stack navigation. It hands start, startForResult, pop and root loading to the host
 * activity's Fragmentation, holds the result that pop passes to the requesting page, and runs
 * onEnterAnimationEnd once after its enter animation. onCreateAnimation records the enter
 * animation resource, and a main-thread callback posted from onActivityCreated reads it. onDestroy
 * clears that callback. Pages placed in containers outside the stack act through the nearest stack
 * page above them.
 */
package com.taldavio.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.taldavio.fragmentation.anim.FragmentAnimator;

/**
 * 栈式导航的 Fragment：start/startForResult/pop，根页面与子页面的加载，返回键处理
 */
public class ControllerFragment extends Fragment {
    /**
     * Set in onAttach by casting the context, so the host must be a ControllerActivity.
     */
    protected ControllerActivity mActivity;
    /**
     * Package-visible so Fragmentation.pop can read it when this page leaves the stack. It stays
     * 0, and resultData stays null, unless setFramgentResult is called.
     */
    int resultCode;
    Bundle resultData;
    /**
     * Stays 0 until onCreateAnimation sees an entering transition.
     */
    private int enterAnimRes;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ControllerActivity) context;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 进入动画在本次事务中才确定，事务完成后再按动画时长回调 onEnterAnimationEnd
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The duration is 0 when no enter animation was recorded or the page is detached.
                // A 300 ms animation delays the callback by about 300 ms.
                long duration = enterAnimRes == 0 || getContext() == null ? 0
                        : AnimationUtils.loadAnimation(getContext(), enterAnimRes).getDuration();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the callback if the page was removed during the delay.
                        if (isAdded()) {
                            onEnterAnimationEnd(savedInstanceState);
                        }
                    }
                }, duration);
            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            enterAnimRes = nextAnim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending enter callback so it cannot run after the page is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 进入动画结束（无动画时在页面创建后）调用一次
     */
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /**
     * @return 本页面的切换动画，null 时使用 Activity 的
     */
    protected FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(ControllerFragment to) {
        mActivity.getFragmentation().start(this, to, 0, false);
    }

    public void startForResult(ControllerFragment to, int requestCode) {
        mActivity.getFragmentation().start(this, to, requestCode, true);
    }

    /**
     * 设置 pop 时交给发起 startForResult 页面的结果
     */
    public void setFramgentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void pop() {
        // Goes through stackOwner, so a page nested in a non-stack container pops the stack that
        // its owning page belongs to.
        mActivity.getFragmentation().pop(mActivity.getFragmentation().stackOwner(this).getFragmentManager());
    }

    public void loadRootFragment(int containerId, ControllerFragment to) {
        // The root goes in a container inside this page, under its child manager, with no
        // back-stack entry.
        mActivity.getFragmentation().loadRootFragment(getChildFragmentManager(), containerId, to);
    }

    public void replaceLoadRootFragment(int containerId, ControllerFragment to, boolean addToBackStack) {
        mActivity.getFragmentation().replaceFragment(getChildFragmentManager(), containerId, to, addToBackStack);
    }

    /**
     * 用 to 替换本页面（同一容器）
     */
    public void replaceFragment(ControllerFragment to, boolean addToBackStack) {
        // Reads the container id that Fragmentation stored when it placed this page, so the page
        // must have been placed through it.
        mActivity.getFragmentation().replaceFragment(getFragmentManager(), getArguments().getInt(Fragmentation.ARG_CONTAINER), to, addToBackStack);
    }

    public <T extends ControllerFragment> T findChildFragment(Class<T> cls) {
        // Searches only this page's direct child manager, newest fragment first.
        return mActivity.getFragmentation().findStackFragment(cls, getChildFragmentManager(), false);
    }

    public void hideSoftInput() {
        // Falls back to the window's decor view when this page has no view yet, so a window token
        // is still available.
        View view = getView() != null ? getView() : mActivity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
