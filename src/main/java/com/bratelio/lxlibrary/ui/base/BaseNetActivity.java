/*
 * Abstract AppCompatActivity base that pairs the usual layout and initView/setListener startup
 * with a LoadingPager whose data and success view come from the subclass's initData and
 * initSuccessView. onCreate creates the pager once, or detaches an existing one from its parent.
 * It then runs requestWindowTitle, sets the layout, locks portrait, records TAG and screen size,
 * and calls the two hooks. Unlike the other activity bases, it neither tints the status bar nor
 * cancels requests in onDestroy.
 */
package com.bratelio.lxlibrary.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.DensityUtils;
import com.bratelio.lxlibrary.common.utils.ToastUtil;
import com.bratelio.lxlibrary.common.utils.UIUtils;

public abstract class BaseNetActivity extends AppCompatActivity implements View.OnClickListener {
    protected String TAG;
    public int srceenHeight = 0;
    public int srceenWidth = 0;
    /**
     * Public so subclasses can place the pager in their layout; it is filled in the first time
     * onCreate runs.
     */
    public LoadingPager mLoadingPager;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mLoadingPager == null) {
            // This anonymous subclass forwards both pager callbacks to the activity, so the
            // subclass's initData and initSuccessView decide what the pager loads and shows. It is
            // built with UIUtils.getContext() rather than the activity.
            mLoadingPager = new LoadingPager(UIUtils.getContext()) {
                @Override
                public LoadedResult initData() {
                    return BaseNetActivity.this.initData();
                }

                @Override
                public View initSuccessView() {
                    return BaseNetActivity.this.initSuccessView();
                }
            };
        } else {
            // A View can have only one parent, so an existing pager is removed from its old
            // ViewGroup before it can be added elsewhere; adding it while still attached throws
            // IllegalStateException.
            ViewParent parent = mLoadingPager.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(mLoadingPager);
            }
        }
        // This runs before setContentView so overrides can make window requests, which Android
        // only accepts before content is set.
        requestWindowTitle();
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        TAG = getClass().getSimpleName();

        // 获取手机的屏幕宽度和高度
        srceenHeight = DensityUtils.getScreenHeight(this);
        // Both values stay 0 until this point in onCreate.
        srceenWidth = DensityUtils.getScreenWidth(this);
        // 初始化UI
        initView();
        // 设置监听事件
        setListener();
    }
    /**
     * 子类可重写，设置标题
     */
    public void requestWindowTitle() {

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
        return (VT) findViewById(id);
    }

    public void setTitleBarTitle(String title) {
        // Looks up R.id.title in the current content view; when the layout has no such view, the
        // call does nothing.
        TextView tv_title = (TextView) findViewById(R.id.title);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    @Override
    public void onClick(View v) {

    }

    protected void showToastShort(final String text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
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
        // No request cancellation here, so network calls outlive this activity unless subclasses
        // cancel them.
        super.onDestroy();
    }

    /**
     * 获取请求的结果
     *
     * @return 服务器返回的结果
     */
    public abstract LoadingPager.LoadedResult initData();

    /**
     * 创建加载成功后的视图
     */
    public abstract View initSuccessView();
}
