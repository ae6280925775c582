/*
 * Base for list pages. It builds its RecyclerView either when the enter animation ends or, with
 * lazy loading, in onLazyLoad, and then requests page 1 at once. Pull-to-refresh requests page 1
 * again and load-more requests mPageIndex. Subclasses make the request in loadPage and pass the
 * result to setPageData, which replaces or appends to mDataList, advances mPageIndex and turns
 * load-more off after a short page. RefreshAndLoadCallback stops both the refresh and the
 * load-more animation when a request finishes.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.OnLoadMoreListener;
import com.taldavio.pulltorefreshandloadmore.swiperefresh.SwipeToRefreshLayout;
import com.taldavio.pulltorefreshandloadmore.ultraptr.OnDefaultRefreshListener;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrClassicFrameLayout;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrFrameLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.view.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、分页加载更多的列表页。子类提供适配器、布局管理器、分割线，并在 loadPage 中请求第 page 页，
 * 结果交给 setPageData。
 */
public abstract class RefreshAndLoadFragment<T> extends BaseOkHttpFragment implements OnLoadMoreListener {
    @BindView(R.id.rcv_load_more)
    public LoadMoreRecyclerView mRcvLoadMore;
    @BindView(R.id.prt_layout)
    public PtrClassicFrameLayout mPrtLayout;
    @BindView(R.id.springView)
    public SpringView mSpringView;
    @BindView(R.id.swipe_to_refresh)
    public SwipeToRefreshLayout mSwipeToRefreshLayout;

    /**
     * setPageData changes this list in place and then notifies the adapter, so the adapter has to
     * show this same list.
     */
    public List<T> mDataList = new ArrayList<>();
    /** 下一次加载更多要请求的页码（从 1 开始） */
    public int mPageIndex = 1;
    /**
     * A page returning fewer items than this is taken as the last one.
     */
    public int mPageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_load;
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Without lazy loading the list is built here. With it, onLazyLoad builds the list
        // instead, so it is never built twice.
        if (!useLazyLoad()) setupRecyclerView();
    }

    /** 懒加载时可见后才 loadData 并建立列表 */
    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        // loadData runs before the list is built and before the first loadPage call.
        loadData(savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRcvLoadMore.setLayoutManager(getLayoutManager());
        mRcvLoadMore.setAdapter(getAdapter());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        // When getItemDecoration returns null, no decoration is added.
        if (decoration != null) mRcvLoadMore.addItemDecoration(decoration);
        mRcvLoadMore.setCanLoadMore(isLoadMoreEnabled());
        mRcvLoadMore.setOnLoadMoreListener(this);
        mRcvLoadMore.setOnItemClickListener((holder, position) -> onItemClick(holder, position));
        // Checked for null, so refresh wiring is skipped when no pull frame is bound. onRefresh
        // then still works if called directly.
        if (mPrtLayout != null) {
            mPrtLayout.setEnabled(isRefreshable());
            mPrtLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onRefresh();
                }
            });
        }
        // The first request passes refresh=false, so a callback built from that flag treats it as
        // a normal load rather than a refresh.
        loadPage(1, false);
    }

    public abstract RecyclerView.Adapter getAdapter();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    /**
     * @param page    页码，从 1 开始
     * @param refresh 是否下拉刷新或加载更多（此时不显示加载中）
     */
    public abstract void loadPage(int page, boolean refresh);

    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    }

    public void onRefresh() {
        // Page 1 makes setPageData clear the list, so a refresh replaces the rows instead of
        // appending to them.
        loadPage(1, true);
    }

    @Override
    public void onLoadMore() {
        // After each non-empty page, setPageData has already moved mPageIndex to the next page
        // number.
        loadPage(mPageIndex, true);
    }

    public boolean isRefreshable() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 第 1 页先清空；空的第 1 页显示空布局；不满一页时关闭加载更多
     */
    public void setPageData(int page, LoadingViewCallback callback, List<T> data) {
        // Trace for load-more of page 3 with mPageSize 20. With 20 items, mPageIndex goes to 3,
        // then 4, and load-more stays on. With 7 items it still becomes 4 but load-more turns off.
        // With none it stays 3 and load-more turns off.
        mPageIndex = page;
        if (page == 1) mDataList.clear();
        if (data == null || data.isEmpty()) {
            // An empty later page keeps the existing rows and shows no empty view. Only an empty
            // first page calls showEmpty.
            if (page == 1 && callback != null) callback.showEmpty();
        } else {
            mDataList.addAll(data);
            mPageIndex++;
        }
        // getAdapter is called again here, so it must return the same instance attached to the
        // RecyclerView, otherwise the notification is lost.
        getAdapter().notifyDataSetChanged();
        if (mRcvLoadMore != null) {
            // Null data also turns load-more off, as does a subclass returning false from
            // isLoadMoreEnabled.
            mRcvLoadMore.setCanLoadMore(isLoadMoreEnabled() && data != null && data.size() >= mPageSize);
        }
    }

    /** 结束下拉刷新和加载更多的动画 */
    public void refreshComplete() {
        // Both views are null-checked, so this can be called whether the request came from a
        // refresh or from load-more.
        if (mPrtLayout != null) mPrtLayout.refreshComplete();
        if (mRcvLoadMore != null) mRcvLoadMore.loadMoreComplete();
    }

    /**
     * Inner, non-static class, so it uses the enclosing fragment's mActivity and view when it is
     * constructed.
     */
    public abstract class RefreshAndLoadCallback<E> extends LoadingViewCallback<E> {

        public RefreshAndLoadCallback(boolean refreshOrLoad) {
            // getView() returns null before the fragment's view is created or after it is
            // destroyed, so build callbacks while the view exists.
            super(mActivity, getView(), refreshOrLoad);
        }

        @Override
        public void onAfter(E e, Exception ex) {
            super.onAfter(e, ex);
            // refreshComplete runs after the parent's handling, ending whichever animation started
            // the request.
            refreshComplete();
        }
    }
}
