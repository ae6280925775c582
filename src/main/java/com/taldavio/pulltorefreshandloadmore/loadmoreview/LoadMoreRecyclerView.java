/*
 * Wraps the caller's adapter in a header-and-footer adapter whose last footer is a frame holding
 * the load-more view. A downward scroll that reaches the last data row, or a tap on that view,
 * becomes one onLoadMore call. The loading flag blocks further calls until loadMoreComplete or
 * setCanLoadMore clears it, and a false canLoadMore blocks them altogether. The footer view stays
 * GONE until setCanLoadMore is first called. After that it is hidden only when nothing more can
 * load and hideLoadingView is set.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.taldavio.pulltorefreshandloadmore.R;

/**
 * RecyclerView with header and footer views and a load-more footer. Reaching the end of the list
 * (or tapping the footer in CLICK mode) calls the listener once; the next call waits for
 * loadMoreComplete or setCanLoadMore.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * Set as the real RecyclerView adapter; the caller's adapter sits inside it.
     */
    private final HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = new HeaderAndFooterRecyclerViewAdapter();
    /**
     * Frame around the load-more view, added as the first footer in the constructor; addFooterView
     * inserts before it, so it stays the last row.
     */
    private final FrameLayout loadMoreContainer;
    private ILoadMoreView loadMoreView;
    private OnLoadMoreListener loadMoreListener;
    private LoadMoreMode loadMoreMode;
    private boolean hideLoadingView;
    private boolean canLoadMore = true;
    /**
     * True from the start of loadMore until loadMoreComplete or setCanLoadMore; while true, no
     * further onLoadMore call is made.
     */
    private boolean loading;
    /**
     * Stays false until the first setCanLoadMore call and is never reset, so the footer can only
     * appear after that call.
     */
    private boolean footerShown;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // Falls back to the value 1 when the attribute is absent; fromValue maps the number to a
        // LoadMoreMode.
        loadMoreMode = LoadMoreMode.fromValue(a.getInt(R.styleable.LoadingView_loadMoreMode, 1));
        hideLoadingView = a.getBoolean(R.styleable.LoadingView_hideLoadingView, false);
        loadMoreView = null;
        // The attribute holds a class name; that class needs a constructor taking a Context and
        // must implement ILoadMoreView. Any failure, such as a missing class, a wrong type or a
        // throwing constructor, is printed, and the default view is used instead.
        if (a.hasValue(R.styleable.LoadingView_loadMoreView)) {
            try {
                loadMoreView = (ILoadMoreView) Class.forName(a.getString(R.styleable.LoadingView_loadMoreView))
                        .getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (loadMoreView == null) {
            loadMoreView = new DefaultLoadMoreView(context);
        }
        a.recycle();
        loadMoreContainer = new FrameLayout(context);
        // RecyclerView.LayoutParams because the frame is laid out as a row of this list: full
        // width, own height.
        loadMoreContainer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadMoreContainer.addView(loadMoreView.getFooterView());
        // A tap loads in any mode, not only in CLICK mode; loadMore still ignores it while a load
        // runs.
        loadMoreView.getFooterView().setOnClickListener(v -> {
            if (canLoadMore) loadMore();
        });
        headerAndFooterAdapter.footerViews.add(loadMoreContainer);
        // footerShown is false here, so the footer starts GONE.
        updateFooterVisibility();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, so reaching the end by scrolling up or by layout
                // alone does not load.
                if (dy > 0 && isAtEnd()) {
                    onReachBottom();
                }
            }
        });
    }

    /**
     * Whether the last row of the data (or a footer after it) is on screen.
     */
    private boolean isAtEnd() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            // Footers, including the load-more frame, are skipped, so the end counts as reached
            // once the last data row shows. With 1 header, 20 data rows and 2 footers the count is
            // 23, and 23 - 1 - 2 = 20 is the index of the last data row.
            int lastDataPosition = lm.getItemCount() - 1 - headerAndFooterAdapter.footerViews.size();
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lastDataPosition;
        }
        // Other layout managers fall back to whether the list can still scroll down.
        return !canScrollVertically(1);
    }

    private void onReachBottom() {
        if (canLoadMore && loadMoreMode == LoadMoreMode.SCROLL) {
            loadMore();
        }
    }

    private void loadMore() {
        // loading is set before the listener runs, so a listener that calls loadMoreComplete
        // synchronously clears it again.
        if (!loading && canLoadMore) {
            loading = true;
            loadMoreView.showLoadingState();
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        headerAndFooterAdapter.setAdapter(adapter);
        // The wrapper is handed to RecyclerView only the first time; later calls just change the
        // inner adapter.
        if (getAdapter() != headerAndFooterAdapter) {
            super.setAdapter(headerAndFooterAdapter);
        }
    }

    public HeaderAndFooterRecyclerViewAdapter getHeaderAndFooterRecyclerViewAdapter() {
        return headerAndFooterAdapter;
    }

    public void addHeaderView(View view) {
        headerAndFooterAdapter.addHeaderView(view);
    }

    /**
     * Footers go above the load-more footer.
     */
    public void addFooterView(View view) {
        // Inserted at size - 1, just before the load-more frame; the constructor already added
        // that frame, so the list is never empty here.
        headerAndFooterAdapter.footerViews.add(headerAndFooterAdapter.footerViews.size() - 1, view);
        if (getAdapter() == headerAndFooterAdapter) {
            // Footer view types follow footer order, so held views are dropped and rebound.
            LayoutManager lm = getLayoutManager();
            // Setting the adapter again resets the layout, so the layout manager's scroll state is
            // saved first and restored after.
            Parcelable state = lm != null ? lm.onSaveInstanceState() : null;
            super.setAdapter(headerAndFooterAdapter);
            if (state != null) lm.onRestoreInstanceState(state);
        } else {
            headerAndFooterAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(HeaderAndFooterRecyclerViewAdapter.OnItemClickListener listener) {
        headerAndFooterAdapter.setOnItemClickListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Whether the footer takes no space once there is nothing more to load.
     */
    public void setHideLoadingView(boolean hideLoadingView) {
        this.hideLoadingView = hideLoadingView;
        updateFooterVisibility();
    }

    /**
     * The footer shows from the first call on, so lists that never page have none.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        // loading is cleared as well, so this call also ends a load in progress without
        // loadMoreComplete.
        this.canLoadMore = canLoadMore;
        footerShown = true;
        loading = false;
        if (canLoadMore) {
            loadMoreView.showReadyState();
        } else {
            loadMoreView.showNoMoreState();
        }
        updateFooterVisibility();
    }

    /**
     * Ends the current load; the footer keeps its no-more state when nothing more can be loaded.
     */
    public void loadMoreComplete() {
        loading = false;
        // With canLoadMore false, the no-more state shown by setCanLoadMore stays on screen.
        if (canLoadMore) {
            loadMoreView.showReadyState();
        }
    }

    private void updateFooterVisibility() {
        // Hidden before the first setCanLoadMore call, or when nothing more can load and
        // hideLoadingView is on. GONE applies to the view inside the frame, so the frame row stays
        // in the list but gets no height from it.
        boolean hidden = !footerShown || (!canLoadMore && hideLoadingView);
        loadMoreView.getFooterView().setVisibility(hidden ? GONE : VISIBLE);
    }

    public ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }
}
