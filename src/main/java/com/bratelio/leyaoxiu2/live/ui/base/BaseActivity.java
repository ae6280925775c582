/*
 * Base screen for the app's activities. onCreate inflates the subclass layout from getLayoutId,
 * records the activity in AppManager, caches the screen size, styles an optional toolbar and
 * prepares a non-cancelable loading dialog. Subclasses then use the title-bar helpers, which look
 * up fixed view ids (title, toolbar_back, rbtn, ibBtn, toolbar_line) in their own layout.
 * onSaveInstanceState and onRestoreInstanceState carry the UserManager user info across activity
 * recreation. onDestroy removes the AppManager entry and undoes any EventBus registration made
 * through registerEventBus.
 */
package com.bratelio.leyaoxiu2.live.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.AppManager;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.leyaoxiu2.live.common.utils.DensityUtils;
import com.bratelio.leyaoxiu2.live.common.utils.StatusBarUtils;
import com.bratelio.leyaoxiu2.live.common.utils.SystemBarUtils;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.leyaoxiu2.live.entity.UserInfo;
import com.bratelio.leyaoxiu2.live.ui.room.RoomShareUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Screen size in pixels as reported by DensityUtils, filled in onCreate; both stay 0 until
     * then.
     */
    public int srceenHeight = 0;
    public int srceenWidth = 0;

    public Toolbar toolbar;
    private ImageButton toolbar_back;
    protected String TAG; // 打印的log信息的标记

    /**
     * 获取当前Activity的布局id
     *
     * @return
     */
    public abstract int getLayoutId();


    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById call for the toolbar below, or that
        // lookup finds nothing.
        setContentView(getLayoutId());
        // context is set before initDefaultLoadingDialog runs, because that method builds the
        // ProgressDialog from getContext(); getContext() returns null if called before onCreate.
        context = this;

        // TAG becomes the runtime subclass name, e.g. a subclass named MainActivity logs as
        // "MainActivity".
        TAG = this.getClass().getSimpleName();
        AppManager.addActivity(this);

        srceenHeight = DensityUtils.getScreenHeight(this);
        srceenWidth = DensityUtils.getScreenWidth(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is optional: layouts without R.id.toolbar skip action-bar and status-bar
        // setup, and the back-button helpers below then do nothing.
        if (toolbar != null) {
            // Empty title so the action bar shows no built-in title; visible title text goes
            // through setTitleBarTitle into the separate R.id.title view.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            SystemBarUtils.immersiveStatusBar(this, /*translucent*/0f);
            SystemBarUtils.setPadding(this, toolbar);
            StatusBarUtils.setStatusBarDarkIcon(this, true);
        }

        initDefaultLoadingDialog();
    }

    /**
     * 注册eventBus 子类需要的时候调用
     */
    public void registerEventBus() {
        // The isRegistered check makes repeat calls harmless, since EventBus refuses to register
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shared loading dialog created in onCreate; subclasses show and dismiss it themselves, and
     * neither the back key nor outside touches close it.
     */
    public ProgressDialog dialog;

    private void initDefaultLoadingDialog() {
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在加载中");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化View控件
     */
    public void initView() {

    }

    /**
     * 设置监听器
     */
    public void setListener() {

    }

    /**
     * 处理逻辑
     */
    public void processLogic() {

    }


    /**
     * 获取当前子类的Context
     *
     * @return
     */
    private Context context;

    public Context getContext() {
        return context;
    }

    /**
     * 根据id获取控件
     *
     * @param resId 控件的id
     * @param <VT>  控件的类型
     * @return 控件
     */
    protected <VT extends View> VT getViewById(int resId) {
        // Unchecked cast: the type comes from the assignment target, so a wrong type fails with
        // ClassCastException where the result is used, and an unknown id yields null.
        return (VT) findViewById(resId);
    }

    /**
     * 设置title名称
     *
     * @param title
     */
    public void setTitleBarTitle(String title) {
        // Does nothing when the layout has no R.id.title view.
        TextView tvTitle = (TextView) findViewById(R.id.title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置标题栏返回按钮的点击事件
     *
     * @param
     */

    public void setTitleBarBackListener() {
        // Only runs when the layout has a toolbar, and then R.id.toolbar_back is expected to
        // exist; the shown button just finishes the activity.
        if (toolbar != null) {
            toolbar_back = (ImageButton) findViewById(R.id.toolbar_back);
            toolbar_back.setVisibility(View.VISIBLE);
            toolbar_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置标题栏返回按钮的点击事件
     *
     * @param resId 标题图标资源文件
     */

    public void setTitleBarBackListener(int resId) {
        if (toolbar != null) {
            toolbar_back = (ImageButton) findViewById(R.id.toolbar_back);
            // Same as the no-argument version, but first swaps the back button's icon for resId.
            toolbar_back.setImageResource(resId);
            toolbar_back.setVisibility(View.VISIBLE);
            toolbar_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    /**
     * 修改toolbar颜色
     */
    public void setTitleBarTransparent() {
        if (toolbar != null) {
            // Transparent background, hidden divider and white title text; R.id.toolbar_line is
            // looked up without a null check whenever a toolbar exists.
            toolbar.setBackgroundResource(R.color.zlb_sdk_transparent);
            findViewById(R.id.toolbar_line).setVisibility(View.GONE);
            TextView tvTitle = (TextView) findViewById(R.id.title);
            if (tvTitle != null) {
                tvTitle.setTextColor(getResources().getColor(R.color.zlb_sdk_white));
            }
        }
    }


    /**
     * 设置标题栏返回按钮的点击事件
     *
     * @param okClickListener
     */
    public void setTitleBarBackListener(OnClickListener okClickListener) {
        if (toolbar != null) {
            toolbar_back = (ImageButton) findViewById(R.id.toolbar_back);
            toolbar_back.setVisibility(View.VISIBLE);
            // Here the caller decides what back does; finish() is only called if the listener
            // calls it.
            toolbar_back.setOnClickListener(okClickListener);
        }
    }

    public void setTitleBarRightButton(int resId, OnClickListener okClickListener) {
        Button rbtn = (Button) findViewById(R.id.rbtn);
        ImageButton ibBtn = (ImageButton) findViewById(R.id.ibBtn);
        // Hides the text button and shows the image button with resId and the listener.
        if (rbtn != null) {
            rbtn.setVisibility(View.GONE);
            ibBtn.setVisibility(View.VISIBLE);
            ibBtn.setOnClickListener(okClickListener);
            ibBtn.setImageResource(resId);
        }
    }

    public void setTitleBarRightButton(String rstr, OnClickListener okClickListener) {
        Button rbtn = (Button) findViewById(R.id.rbtn);
        // Text variant: shows rbtn with the pressed-state background and leaves ibBtn as it is.
        if (rbtn != null) {
            rbtn.setText(rstr);
            rbtn.setBackgroundResource(R.drawable.zlb_sdk_btn_pressed_bg);
            rbtn.setOnClickListener(okClickListener);
            rbtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控件的点击事件处理
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 短时间显示Toast
     *
     * @param msg
     */
    protected void showToastShort(final String msg) {
        // Off the UI thread the call re-posts itself through runOnUiThread; the second pass then
        // runs on the main looper's thread and shows the toast.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) { // 判断UI线程
            ToastUtil.showShort(getContext(), msg);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToastShort(msg);
                }
            });
        }
    }

    /**
     * 长时间显示Toast
     *
     * @param msg
     */
    protected void showToastLong(String msg) {
        // Calls ToastUtil on the current thread without switching, so callers are expected to be
        // on the UI thread.
        ToastUtil.showLong(getContext(), msg);
    }


    public void keepScreenOnLight() {
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible; nothing in
        // this class clears it.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity from AppManager and unregistering it from EventBus leave neither
        // holding the destroyed activity.
        AppManager.removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current user under "USERINFO" so onRestoreInstanceState can refill UserManager
        // when its state was lost.
        outState.putSerializable("USERINFO", UserManager.getInstance().getUserInfo());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        UserInfo userinfo = (UserInfo) savedInstanceState.getSerializable("USERINFO");
        // Only fills an empty UserManager; a user already held in memory takes precedence over the
        // saved copy.
        if (UserManager.getInstance().getUserInfo() == null) {
            UserManager.getInstance().setUserInfo(userinfo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground closes any share dialog left open through RoomShareUtil.
        RoomShareUtil.dismissShareDialog();
    }

}
