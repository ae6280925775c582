/*
 * Drives a page's state layout from a JSON request: loading in onBefore, then content or an empty
 * view on success, and a failure view with an optional retry button on error. Subclasses receive
 * the data in onLoadSuccess and adjust the empty view, retry and loading through overridable
 * getters.
 */
package com.melnoro.leyaogo.http.callback;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.okhttputils.request.BaseRequest;

import java.util.Collection;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 把请求状态显示在页面的 stateLayout 上：加载中、内容、空数据（可带按钮）和加载失败（可重试）。
 * refreshOrLoad 为 true 表示下拉刷新或加载更多，此时不显示加载中。
 */
public abstract class LoadingViewCallback<T> extends JsonCallback<T> {
    protected final boolean refreshOrLoad;
    private final Activity activity;
    private final AnimationStateTypeLayout stateLayout;

    public LoadingViewCallback(Activity activity, View rootView, boolean refreshOrLoad) {
        super(activity);
        this.activity = activity;
        this.refreshOrLoad = refreshOrLoad;
        // The layout is looked up in rootView when one is given, otherwise in the activity. It may
        // be absent, and every later use checks for null.
        View layout = rootView != null ? rootView.findViewById(R.id.stateLayout) : activity.findViewById(R.id.stateLayout);
        this.stateLayout = (AnimationStateTypeLayout) layout;
    }

    /**
     * Called on every success, including when the empty view was shown, so subclasses also receive
     * null or empty data.
     */
    public abstract void onLoadSuccess(T t, Response response, LoadingViewCallback callback);

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // Refresh and load-more calls skip the full-page loading view, so the current state stays
        // on screen.
        if (!refreshOrLoad && isLoadingEnabled() && stateLayout != null) stateLayout.showLoading();
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        // Empty means null or an empty Collection, and it counts only when isEmptyEnabled is
        // overridden to true. Example: an empty List shows the empty view only with that override;
        // with the default, it shows content.
        if (isEmptyEnabled() && (t == null || (t instanceof Collection && ((Collection) t).isEmpty()))) {
            showEmpty();
        } else {
            dismissLoading();
        }
        onLoadSuccess(t, response, this);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A cancelled call leaves the layout as it is, so cancelling never shows the failure view.
        if (stateLayout == null || call.isCanceled()) return;
        // The failure view reuses the empty slot: the failure image, no title, the network error
        // text as hint, and a reload button only when isRetryable.
        stateLayout.showEmpty(activity.getResources().getDrawable(R.drawable.failed_to_load), null,
                activity.getString(R.string.net_error),
                isRetryable() ? activity.getString(R.string.re_load) : null, this::onRetryClick);
    }

    /** 显示内容 */
    public void dismissLoading() {
        if (stateLayout != null) stateLayout.showContent();
    }

    /** 显示空数据 */
    public void showEmpty() {
        if (stateLayout == null) return;
        stateLayout.showEmpty(getEmptyDrawable(), getEmptyText(), getEmptyHint(),
                isEmptyButtonVisible() ? getEmptyButtonText() : null, this::onEmptyButtonClick);
    }

    public void onRetryClick(View view) {
    }

    public void onEmptyButtonClick(View view) {
    }

    public Drawable getEmptyDrawable() {
        return activity.getResources().getDrawable(R.drawable.common_content_empty);
    }

    public String getEmptyText() {
        return null;
    }

    public String getEmptyHint() {
        return null;
    }

    public String getEmptyButtonText() {
        return null;
    }

    public boolean isEmptyButtonVisible() {
        // Overriding getEmptyButtonText alone is enough to make the button appear.
        return getEmptyButtonText() != null;
    }

    /** 数据为空时是否显示空布局 */
    public boolean isEmptyEnabled() {
        return false;
    }

    public boolean isLoadingEnabled() {
        return true;
    }

    public boolean isRetryable() {
        return true;
    }

    /** 列表页据此决定是否开启加载更多 */
    public boolean canLoadMore() {
        return true;
    }
}
