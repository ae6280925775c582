/*
 * Wraps a subclass's content layout in a StatusLayoutManager that switches between loading, empty,
 * error and content views inside a shared base layout. initView builds the manager once the base
 * layout is inflated, and the show methods only forward to it, so they need initView to have run
 * first. A retry click on the error view is routed through the onRetryListener field, which
 * subclasses set with setOnRetryListener.
 */
package com.alnolin.discover.ui.base;

import android.view.View;
import android.widget.LinearLayout;

import com.alnolin.discover.view.statuslayout.OnRetryListener;
import com.alnolin.discover.view.statuslayout.StatusLayoutManager;
import com.bratelio.lxlibrary.R;

import java.util.List;

/**
 * Fragment的基类，封装加载状态
 */
public abstract class BaseStatusDiscoverFragment extends BaseDiscoverFragment {

    protected StatusLayoutManager statusLayoutManager;
    protected View.OnClickListener onRetryListener;

    /**
     * 获取需要添加到页面的内容view的id
     */
    public abstract int getContentViewId();

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_fragment_base;
    }

    @Override
    public void initView(View view) {
        LinearLayout mainLayout = view.findViewById(R.id.main_rl);
        // The content comes from the subclass's getContentViewId, and the btn_refresh button
        // inside the error layout is what fires onRetry.
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(getContentViewId())
                .emptyDataView(R.layout.zlb_sdk_activity_base_emptydata)
                .errorView(R.layout.zlb_sdk_activity_base_error)
                .loadingView(R.layout.zlb_sdk_activity_base_loading)
                .errorRetryViewId(R.id.btn_refresh)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // The field is read at click time, so a listener set after initView still
                        // takes effect; the OnClickListener receives a null View, not the button.
                        if (onRetryListener != null) {
                            onRetryListener.onClick(null);
                        }
                    }
                })
                .build();
        // Index 0 puts the status root before any children main_rl already has.
        mainLayout.addView(statusLayoutManager.getRootLayout(), 0);
    }

    /***
     * 设置加载失败的view 重试的监听
     * */
    public void setOnRetryListener(View.OnClickListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void showLoadingView() {
        statusLayoutManager.showLoading();
    }


    public void showEmptyView(String description) {
        statusLayoutManager.showEmptyData(description);
    }

    /**
     * With a non-empty list nothing changes and the current view stays; for example, a list of 3
     * items leaves existing content visible.
     */
    public void showEmptyView(List list, String description) {
        if (list == null || list.size() == 0) {
            statusLayoutManager.showEmptyData(description);
        }
    }

    public void showErrorView(String error) {
        statusLayoutManager.showError(error);
    }

    public void showErrorView(List list, String error) {
        if (list == null || list.size() == 0) {
            statusLayoutManager.showError(error);
        }
    }

    public void showContentView() {
        statusLayoutManager.showContent();
    }

}
