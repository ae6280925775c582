/*
 * Base for activities without a title bar. onCreate sets the layout from getLayoutId and locks the
 * screen to portrait. It then records the context, a TAG and the screen size, and calls initView
 * and then setListener, so subclasses find their views first and wire them second. The toast
 * helpers use the application context, and the short one switches to the main thread when it is
 * called from another thread.
 */
package com.bratelio.lxlibrary.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.DensityUtils;
import com.bratelio.lxlibrary.common.utils.ToastUtil;

/**
 * 没有标题栏的父类
 */
public abstract class NoActionBarBaseActivity extends Activity implements View.OnClickListener {
    private Context context;
    /**
     * 屏幕高度
     */
    public int srceenHeight = 0;
    /**
     * 屏幕宽度
     */
    public int srceenWidth = 0;

    /**
     * 设置布局文件
     */
    public abstract int getLayoutId();

    /**
     * 获取文件
     */
    public abstract void initView();

    /**
     * 监听事件
     */
    public abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView runs, so findViewById in subclasses finds the views.
        setContentView(getLayoutId());
        //设置屏幕方向为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        // Holds the simple name of the runtime subclass, not of this base class.
        TAG = getClass().getSimpleName();

        //获取屏幕高度、宽度
        srceenHeight = DensityUtils.getScreenHeight(this);
        // Read through DensityUtils after the orientation request, and stored once per onCreate.
        srceenWidth = DensityUtils.getScreenWidth(this);

        // The order matters: setListener expects the views that initView looked up.
        initView();
        setListener();
    }

    /**
     * 获取上下文对象
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取控件ID
     *
     * @return
     */
    protected <VT extends View> VT getViewById(int viewID) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (VT) findViewById(viewID);
    }

    /**
     * OnClickListener点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

    }

    protected String TAG;

    /**
     * Toats短吐司方法
     *
     * @param text
     */
    protected void showToastShort(final String text) {
        //通过Thread.currentThread拿到当前thread和UIThread进行判断
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {//说明当前是主线程，可以更新UI
            // The application context is used, so the toast does not depend on this activity's
            // window.
            ToastUtil.showShort(LeXiuApplication.getContext(), text);
        } else {
            //回到主线程，再执行
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs again on the main thread, where the first branch shows the toast.
                    showToastShort(text);
                }
            });
        }
    }

    /**
     * Toats长吐司方法
     *
     * @param text
     */
    protected void showToastLong(String text) {
        // No thread check here, unlike showToastShort.
        ToastUtil.showLong(LeXiuApplication.getContext(), text);
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the platform's own teardown.
        super.onDestroy();
    }

}
