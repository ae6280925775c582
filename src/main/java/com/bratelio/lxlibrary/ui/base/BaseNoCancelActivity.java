/*
 * Abstract plain Activity base with the same startup order as the main activity base: layout,
 * portrait lock, context, TAG, screen size, status bar colour, then initView and setListener. Its
 * onDestroy leaves pending OkHttp requests running instead of cancelling the "allReq" tag.
 */
package com.bratelio.lxlibrary.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.utils.DensityUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.common.utils.ToastUtil;

public abstract class BaseNoCancelActivity extends Activity implements View.OnClickListener {
    protected String TAG;
    public int srceenHeight = 0;
    public int srceenWidth = 0;

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView so view lookups in subclasses can find
        // their widgets.
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context=this;
        TAG = getClass().getSimpleName();

        // 获取手机的屏幕宽度和高度
        srceenHeight = DensityUtils.getScreenHeight(this);
        srceenWidth = DensityUtils.getScreenWidth(this);
        // The status bar takes the app_homepage colour before initView, so subclasses can override
        // it there.
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.app_homepage));
        // 初始化UI
        initView();
        // 设置监听事件
        setListener();
    }
    /**
     * 设置布局文件id
     */
    public abstract int getLayoutId();

    public Context getContext() {
        return context;
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 设置监听事件
     */
    public abstract void setListener();

    protected <VT extends View> VT getViewById(int id) {
        // VT is taken from the caller's expected type without a runtime check, so a wrong type
        // fails with ClassCastException at assignment.
        return (VT) findViewById(id);
    }

    @Override
    public void onClick(View v) {

    }

    protected void showToastShort(final String text) {
        // Off the main thread the call reposts itself via runOnUiThread, and the repeated call
        // then shows the toast from the UI thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ToastUtil.showShort(LeXiuApplication.getContext(), text);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToastShort(text);
                }
            });
        }
    }

    protected void showToastLong(String text) {
        ToastUtil.showLong(LeXiuApplication.getContext(), text);
    }
    @Override
    protected void onDestroy() {
        // Only the framework teardown runs here; requests started by this screen are left to
        // finish.
        super.onDestroy();
    }
}
