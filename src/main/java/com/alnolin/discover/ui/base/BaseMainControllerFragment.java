/*
 * Base controller fragment that inflates a shared base layout with a toolbar and a LinearLayout.
 * It fills that LinearLayout with a StatusLayoutManager that switches among the subclass's content
 * view and stock loading, empty and error layouts. The retry button on the error layout forwards
 * to whatever listener was set with setOnRetryListener. The title-bar helpers work on views inside
 * rootView, so onCreateView must have run first. When lazyLoadMode() returns true, visibility
 * reported by setUserVisibleHint and onHiddenChanged triggers a single call to
 * initLazyViewsAndEvents.
 */
package com.alnolin.discover.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.fragmentation.ControllerFragment;
import com.alnolin.discover.view.statuslayout.OnRetryListener;
import com.alnolin.discover.view.statuslayout.StatusLayoutManager;
import com.bratelio.leyaoxiu2.live.common.glide.GlideUtil;
import com.bratelio.leyaoxiu2.live.common.utils.SystemBarUtils;
import com.bratelio.leyaoxiu2.live.common.utils.ToastUtil;
import com.bratelio.lxlibrary.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMainControllerFragment extends ControllerFragment {

    protected StatusLayoutManager statusLayoutManager;

    /**
     * Holds the base layout; initView receives the status manager's root instead.
     */
    View rootView;

    public ProgressDialog dialog;

    public Toolbar toolbar;
    private ImageButton toolbar_back;

    /**
     * 默认不懒加载
     *
     * @return
     */
    protected boolean lazyLoadMode() {
        // Subclasses return true to delay initLazyViewsAndEvents until the fragment first becomes
        // visible.
        return false;
    }

    public abstract int getContentViewId();

    public abstract void initView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zlb_sdk_activity_base, container, false);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            // Only pads the toolbar; unlike BaseDiscoverActivity there is no setSupportActionBar
            // or immersiveStatusBar call here.
            SystemBarUtils.setPadding(getActivity(), toolbar);
        }

        //加载框
        initDefaultLoadingDialog();


        LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.main_rl);

        // getContext() is the host here because onCreateView runs after attach.
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                //内容布局
                .contentView(getContentViewId())
                //空数据布局
                .emptyDataView(R.layout.zlb_sdk_activity_base_emptydata)
                //点击重试的id
                .errorRetryViewId(R.id.btn_refresh)
                //错误布局
                .errorView(R.layout.zlb_sdk_activity_base_error)
                //加载布局
                .loadingView(R.layout.zlb_sdk_activity_base_loading)
                //点击重试监听
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retries are ignored until a listener is set; the listener receives a
                        // null View, so it must not use its argument.
                        if (onRetryListener != null) {
                            onRetryListener.onClick(null);
                        }
                    }
                }).build();

        // The status root goes under main_rl, and initView gets that root rather than rootView.
        mainLayout.addView(statusLayoutManager.getRootLayout());
        initView(statusLayoutManager.getRootLayout());
        // Outside lazy mode mVisible stays false, so this call does nothing. In lazy mode it
        // covers a fragment that became visible before its view existed: setUserVisibleHint(true)
        // arrived while statusLayoutManager was still null, and loading runs here instead.
        lazyLode();
        return rootView;
    }


    /**
     * 点击重试监听
     */
    protected View.OnClickListener onRetryListener;

    /**
     * Can be set before or after onCreateView, because the retry callback reads the field only at
     * click time.
     */
    public void setOnRetryListener(View.OnClickListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public boolean isActivityPause = false;


    @Override
    public void onPause() {
        super.onPause();
        isActivityPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityPause = false;
    }

    /**
     * showToast
     *
     * @param content
     */
    public void showToastShort(String content) {
        // Unlike BaseDiscoverFragment, there is no hidden-state check before toasting.
        ToastUtil.showShort(getActivity(), content);
    }


    /**
     * 长时间toast
     *
     * @param content
     */
    public void showToastLong(String content) {
        ToastUtil.showLong(getActivity(), content);
    }

    /**
     * 初始化加载框
     */
    private void initDefaultLoadingDialog() {
        // Rebuilt on every onCreateView, so a fragment whose view is recreated gets a new dialog
        // object.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在加载中");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 设置标题
     *
     * @param titleStr
     */
    public void setTitleBarTitle(String titleStr) {
        TextView titleTv = (TextView) rootView.findViewById(R.id.title);
        if (titleTv != null) {
            titleTv.setText(titleStr);
        }
    }

    /**
     * 设置标题栏透明
     */
    public void setTitleBarTransparent() {
        if (toolbar != null) {
            toolbar.setBackgroundResource(R.color.zlb_sdk_transparent);
            rootView.findViewById(R.id.toolbar_line).setVisibility(View.GONE);
            //白色字体
            TextView titleTv = (TextView) rootView.findViewById(R.id.title);
            if (titleTv != null) {
                titleTv.setTextColor(getResources().getColor(R.color.zlb_sdk_white));
            }
        }
    }

    /**
     * 返回按钮监听
     *
     * @param onClickListener
     */
    public void setTitleBarBackListener(View.OnClickListener onClickListener) {
        if (toolbar != null) {
            toolbar_back = (ImageButton) rootView.findViewById(R.id.toolbar_back);
            toolbar_back.setVisibility(View.VISIBLE);
            toolbar_back.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右侧按钮
     *
     * @param iconResId
     * @param listener
     */
    public void setTitleBarRightButton(int iconResId, View.OnClickListener listener) {
        Button rightButton = (Button) rootView.findViewById(R.id.rbtn);
        ImageButton ibBtn = (ImageButton) rootView.findViewById(R.id.ibBtn);
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
            ibBtn.setVisibility(View.VISIBLE);
            ibBtn.setOnClickListener(listener);
            ibBtn.setImageResource(iconResId);
        }
    }

    /**
     * 设置右侧按钮
     *
     * @param title
     * @param listener
     */
    public void setTitleBarRightButton(String title, View.OnClickListener listener) {
        Button rightButton = (Button) rootView.findViewById(R.id.rbtn);
        if (rightButton != null) {
            rightButton.setText(title);
            rightButton.setBackgroundResource(R.drawable.zlb_sdk_btn_pressed_bg);
            rightButton.setOnClickListener(listener);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last URL passed to setTitleBarCenterIcon; it starts as "-1", so a first call with any other
     * URL loads.
     */
    private String titleIconUrl = "-1";

    /**
     * 显示标题居中头像
     *
     * @param headIconUrl
     */
    public void setTitleBarCenterIcon(String headIconUrl) {
        // A repeated call with the same URL skips the load; the stored URL is updated even when
        // the icon view is missing.
        if (!titleIconUrl.equals(headIconUrl)) {
            titleIconUrl = headIconUrl;
            ImageView centerIcon = (ImageView) rootView.findViewById(R.id.toolbar_icon);
            if (centerIcon != null) {
                GlideUtil.displayDefaultImg(getContext(), headIconUrl, centerIcon, R.mipmap.zlb_icon_default_title);
            }
        }
    }


    public void showLoadingView() {
        statusLayoutManager.showLoading();
    }

    public void showLoadingView(List mArrayList) {
        // The list variants change state only when the list is null or empty, so a failed refresh
        // over data already on screen keeps the content visible.
        if (mArrayList == null || mArrayList.size() == 0) {
            statusLayoutManager.showLoading();
        }
    }

    public void showEmptyView(String emptyMsg) {
        statusLayoutManager.showEmptyData(emptyMsg);
    }

    public void showEmptyView(List mArrayList, String emptyMsg) {
        if (mArrayList == null || mArrayList.size() == 0) {
            statusLayoutManager.showEmptyData(emptyMsg);
        }
    }

    public void showErrorView(String errorMsg) {
        statusLayoutManager.showError(errorMsg);
    }

    public void showErrorView(List mArrayList, String errorMsg) {
        if (mArrayList == null || mArrayList.size() == 0) {
            statusLayoutManager.showError(errorMsg);
        }
    }

    public void showContentView() {
        statusLayoutManager.showContent();
    }


    /**
     * 是否对用户可见
     */
    private boolean mVisible = false;
    /**
     * 是否首次可见
     */
    private boolean mFirstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Outside lazy mode, visibility changes are ignored and mVisible stays false.
        if (lazyLoadMode()) {
            if (getUserVisibleHint()) {
                mVisible = true;
                onVisible();
            } else {
                mVisible = false;
                onInvisible();
            }
        }
    }

    private void onVisible() {
        lazyLode();
    }

    private void lazyLode() {
        // Requires being visible now, the view built, and never having initialised before.
        if (mVisible && mFirstVisible && statusLayoutManager != null) {
            // Cleared before the call, so initLazyViewsAndEvents runs at most once per instance,
            // even if it causes another visibility change.
            mFirstVisible = false;
            initLazyViewsAndEvents();
        }
    }

    private void onInvisible() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions count as visibility changes, which covers fragments switched
        // with show/hide rather than by a pager.
        if (lazyLoadMode()) {
            if (!hidden) {
                mVisible = true;
                onVisible();
            } else {
                mVisible = false;
                onInvisible();
            }
        }
    }

    /**
     * 实现该方法并在其中初始化你的控件,该方法会在启用了懒加载模式，
     * 且当前片段首次对用户可见时调用。
     */
    protected void initLazyViewsAndEvents() {

    }
}
