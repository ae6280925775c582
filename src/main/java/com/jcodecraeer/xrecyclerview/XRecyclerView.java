/*
 * Wraps the caller's adapter in WrapAdapter, so the list holds one refresh header row, the added
 * header views, the caller's items and one footer row. Finger moves at the top feed the refresh
 * header, and a release that the header accepts calls onRefresh. When scrolling stops with the
 * footer in view, the footer shows and onLoadMore runs once until loadMoreComplete. DataObserver
 * passes the caller adapter's changes to the wrapper and, when an empty view is set, shows either
 * that view or the list.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header (LiveRefreshHeader), added header views and a
 * load-more footer. Adapter positions count the refresh header row first, then the header views,
 * then the items of the caller's adapter, then the footer row.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * View types 10000 and up are reserved: header view i gets HEADER_INIT_INDEX + i, so the
     * caller's adapter must not return 10000, 10001 or 10002 plus a header index, or
     * onCreateViewHolder would give it a fixed row.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;
    /**
     * Finger movement is divided by this before it reaches the header, so a 30 px pull moves the
     * header 10 px.
     */
    private static final float DRAG_RATE = 3;

    private final List<View> mHeaderViews = new ArrayList<>();
    private LiveRefreshHeader mRefreshHeader;
    private LinearLayout mFootView;
    private WrapAdapter mWrapAdapter;
    private View mEmptyView;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    /**
     * -1 means no gesture is being tracked; onTouchEvent sets it back to -1 when a gesture ends.
     */
    private float mLastY = -1;
    private final AdapterDataObserver mDataObserver = new DataObserver();

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The refresh header and the footer are built once and reused as the fixed first and last
        // rows.
        mRefreshHeader = new LiveRefreshHeader(getContext());
        mFootView = new LinearLayout(getContext());
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtils.dp2px(getContext(), 10);
        mFootView.setPadding(0, padding, 0, padding);
        mFootView.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(getContext());
        text.setText("正在加载...");
        mFootView.addView(text);
        // Hidden until onScrollStateChanged starts a load; the footer row stays in the adapter's
        // count either way.
        mFootView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // The footer row still counts in getItemCount; disabling only hides it and stops
            // onScrollStateChanged from loading.
            mFootView.setVisibility(GONE);
        }
    }

    /**
     * Swaps in the small bounce icon, for lists in dialogs and small panels.
     */
    public void setSmallRefreshHeader() {
        mRefreshHeader.setSmallRefresh();
    }

    // The bounce header draws no arrow and no progress style; these keep the callers of the
    // arrow header working.
    public void setArrowImageView(int resId) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            // A new header shifts every later position by one, so the whole wrapper is notified.
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return mHeaderViews.size();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Applies the empty-or-list visibility at once instead of waiting for the next data
        // change.
        mDataObserver.onChanged();
    }

    public void setRefreshing(boolean refreshing) {
        // A false argument does nothing, since refreshComplete ends a refresh; nothing happens
        // either without a listener or with pull refresh disabled.
        if (refreshing && pullRefreshEnabled && mLoadingListener != null) {
            // State 2 is one at or above which onScrollStateChanged holds off load-more and
            // onTouchEvent lets moves reach the list; the header is then moved by its measured
            // height before the listener runs.
            mRefreshHeader.setState(2);
            mRefreshHeader.onMove(mRefreshHeader.mMeasuredHeight);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        // Clearing the flag lets the next idle scroll that reaches the footer load again.
        isLoadingData = false;
        mFootView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // Detaches the observer from the previous caller adapter, so that adapter's changes
            // stop reaching the new wrapper.
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        // Brings the wrapper and the empty-view state up to date with the new adapter.
        mDataObserver.onChanged();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only an idle scroll with a listener set, no load running, load-more enabled and a
        // LinearLayoutManager can start a load.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The layout manager counts wrapper rows: with no header views and 10 items there are 12,
        // so a load starts when position 11, the footer, is visible, and only when there are more
        // rows than attached children, that is, when the list is longer than the screen.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // Loads more once the footer row is reached, unless a refresh is running.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && mRefreshHeader.getState() < 2) {
            // Set before onLoadMore, so later idle scrolls skip until loadMoreComplete clears it.
            isLoadingData = true;
            mFootView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers gestures whose ACTION_DOWN never reached this method, so the first delta is zero
        // and not measured from the -1 marker.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header shows and its state is below 2, returning false keeps the
                    // move from RecyclerView, so the list does not scroll under the pull.
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < 2) {
                        return false;
                    }
                }
                break;
            default:
                // Any action other than down or move, such as up or cancel, ends the gesture; the
                // header's releaseAction decides whether a refresh starts.
                mLastY = -1;
                if (isOnTop() && pullRefreshEnabled && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The refresh header row is on screen. */
    private boolean isOnTop() {
        // Treats the refresh header view being attached to the list as the sign that position 0 is
        // laid out.
        return mRefreshHeader.getParent() != null;
    }

    // Callers notify positions of this list (refresh header counted), so they are passed on as given.
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // Also called from setEmptyView and setAdapter, hence the null checks; the list and
            // the empty view swap on whether the caller's adapter, not the wrapper, has items.
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
            if (mWrapAdapter != null && mEmptyView != null) {
                boolean empty = mWrapAdapter.adapter.getItemCount() == 0;
                mEmptyView.setVisibility(empty ? VISIBLE : GONE);
                XRecyclerView.this.setVisibility(empty ? GONE : VISIBLE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The caller's adapter, held as a raw type so any holder passes through; hence the
         * unchecked warnings below.
         */
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        /** Rows before the first item: the refresh header and the header views. */
        int offset() {
            // With two header views this gives 3, so the caller's item 0 sits at position 3.
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            // Adds the footer row: two header views and 5 items give 9 rows, with the refresh
            // header at 0, headers at 1–2, items at 3–7 and the footer at 8.
            return offset() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                // With two header views, position 2 is the second header, type 10003.
                return HEADER_INIT_INDEX + position - 1;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // With offset 3, position 5 asks the caller for the type of its item 2.
            return adapter.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            // The bound check sends a type above HEADER_INIT_INDEX that matches no header view to
            // the caller instead of indexing past the list.
            if (viewType >= HEADER_INIT_INDEX && viewType - HEADER_INIT_INDEX < mHeaderViews.size()) {
                return new SimpleViewHolder(mHeaderViews.get(viewType - HEADER_INIT_INDEX));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fixed rows carry their own content and are never bound; the caller's holders get the
            // position minus offset().
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Lifecycle callbacks reach the caller only for holders the caller created.
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        /**
         * Holds the refresh header, the footer and the header views, all built outside the
         * adapter.
         */
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
