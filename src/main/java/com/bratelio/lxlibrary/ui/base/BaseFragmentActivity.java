/*
 * Abstract FragmentActivity base with the same onCreate order as the plain activity base: layout,
 * portrait lock, context, TAG, screen size, status bar colour, then initView and setListener.
 * Toasts use the activity's own context, and onDestroy cancels OkHttp calls tagged "allReq".
 */
package com.bratelio.lxlibrary.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.DensityUtils;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.common.utils.ToastUtil;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    protected String TAG;
    public int srceenHeight = 0;
    public int srceenWidth = 0;

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context=this;
        TAG = getClass().getSimpleName();

        // 获取手机的屏幕宽度和高度
        srceenHeight = DensityUtils.getScreenHeight(this);
        // Screen dimensions are captured once in onCreate and are not refreshed afterwards.
        srceenWidth = DensityUtils.getScreenWidth(this);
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
        // Returns the activity saved in onCreate, so it is null when called earlier.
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
        // The cast is unchecked; a mismatched target type throws ClassCastException at the call
        // site.
        return (VT) findViewById(id);
    }

    @Override
    public void onClick(View v) {

    }

    protected void showToastShort(final String text) {
        // Off the main thread the request is reposted with runOnUiThread and then re-enters this
        // same check on the UI thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // getContext is the activity itself here, unlike the application context used in the
            // Activity base.
            ToastUtil.showShort(getContext(), text);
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
        ToastUtil.showLong(getContext(), text);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (OkHttpUtils.getInstance() != null) {
            // Cancels any call tagged "allReq", including ones started by other screens that share
            // that tag.
            OkHttpUtils.getInstance().cancelTag("allReq");
        }
    }
}
