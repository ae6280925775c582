/*
 * Activity base that always uses the shared base layout. After the parent onCreate has inflated
 * it, this class builds a StatusLayoutManager around the subclass's getContentViewId() content and
 * adds it to the main_rl LinearLayout. Subclasses switch among loading, empty, error and content
 * states with the show helpers and handle retries through setOnRetryListener.
 */
package com.alnolin.discover.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alnolin.discover.view.statuslayout.OnRetryListener;
import com.alnolin.discover.view.statuslayout.StatusLayoutManager;
import com.bratelio.lxlibrary.R;

import java.util.List;

public abstract class BaseStatusDiscoverActivity extends BaseDiscoverActivity {
    protected StatusLayoutManager statusLayoutManager;


    @Override
    public int getLayoutId() {
        // A subclass that overrides this must keep R.id.main_rl in its layout, because onCreate
        // casts that view and adds the status root to it.
        return R.layout.zlb_sdk_activity_base;
    }

    public abstract int getContentViewId();

    public LinearLayout mainLinearLayout;


    /**
     * 点击重试监听
     */
    protected View.OnClickListener onRetryListener;

    public void setOnRetryListener(View.OnClickListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first: it calls setContentView with getLayoutId(), and main_rl
        // exists only after that.
        super.onCreate(savedInstanceState);
        mainLinearLayout = (LinearLayout) findViewById(R.id.main_rl);


        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(getContentViewId())
                .emptyDataView(R.layout.zlb_sdk_activity_base_emptydata)
                .errorRetryViewId(R.id.btn_refresh)
                .errorView(R.layout.zlb_sdk_activity_base_error)
                .loadingView(R.layout.zlb_sdk_activity_base_loading)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retries are ignored until a listener is set, and the listener receives a
                        // null View.
                        if (onRetryListener != null) {
                            onRetryListener.onClick(null);
                        }
                    }
                }).build();

        // statusLayoutManager stays null until this line's onCreate has run, so a subclass must
        // call super.onCreate before using any show helper.
        mainLinearLayout.addView(statusLayoutManager.getRootLayout());

    }


    public void showLoadingView() {
        statusLayoutManager.showLoading();
    }

    public void showLoadingView(List mArrayList) {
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
    /**
     * Same empty-list check, with an image resource added for the empty state.
     */
    public void showEmptyView(List mArrayList, String emptyMsg,int emptyImgResid) {
        if (mArrayList == null || mArrayList.size() == 0) {
            statusLayoutManager.showEmptyData(emptyMsg,emptyImgResid);
        }
    }

    public void showErrorView(String errorMsg) {
        statusLayoutManager.showError(errorMsg);
    }

    /**
     * Leaves content that is already shown in place when the list has items.
     */
    public void showErrorView(List mArrayList, String errorMsg) {
        if (mArrayList == null || mArrayList.size() == 0) {
            statusLayoutManager.showError(errorMsg);
        }
    }

    public void showContentView() {
        statusLayoutManager.showContent();
    }

}
