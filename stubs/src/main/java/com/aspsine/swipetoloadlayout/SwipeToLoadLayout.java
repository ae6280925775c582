// Stands in for com.github.Aspsine:SwipeToLoadLayout (SwipeToLoadLayout), which Maven Central does
// not serve: pull the target down past the header to refresh, up past the footer to load more.
// Children carry the ids swipe_refresh_header, swipe_target and swipe_load_more_footer.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Moves header, target and footer together by mOffset and lays them out again at once on each
 * change, whereas the library scrolls to the new place with an animation and reports each step of
 * the pull to the header.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private boolean mRefreshEnabled = true;
    private int mStatus = STATUS_DEFAULT;
    // > 0: target pulled down by this many px; < 0: pushed up
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private boolean mDragDown;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findChild("swipe_refresh_header");
        mTargetView = findChild("swipe_target");
        mFooterView = findChild("swipe_load_more_footer");
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == STATUS_LOADING_MORE;
    }

    /**
     * true shows the header and calls the refresh listener (ignored while refreshing is disabled);
     * false hides the header again.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshEnabled || mStatus == STATUS_REFRESHING) {
                return;
            }
            mStatus = STATUS_REFRESHING;
            setOffset(mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight());
            if (mHeaderView instanceof SwipeRefreshHeaderLayout) {
                ((SwipeRefreshHeaderLayout) mHeaderView).onRefresh();
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else if (mStatus == STATUS_REFRESHING) {
            // The header is reset at once, without the completion call that the library gives the
            // header before scrolling back.
            reset();
        }
    }

    /** true shows the footer and calls the load-more listener; false hides the footer again. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus == STATUS_LOADING_MORE) {
                return;
            }
            mStatus = STATUS_LOADING_MORE;
            // Unlike the library, which tells its footer of each prepare, release, load and reset,
            // this layout never calls the footer, so only the listener hears of the load.
            setOffset(mFooterView == null ? 0 : -mFooterView.getMeasuredHeight());
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            reset();
        }
    }

    private void reset() {
        mStatus = STATUS_DEFAULT;
        setOffset(0);
        if (mHeaderView instanceof SwipeRefreshHeaderLayout) {
            ((SwipeRefreshHeaderLayout) mHeaderView).onReset();
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mTargetView != null) {
            mTargetView.layout(0, mOffset, width, mOffset + height);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(0, mOffset - mHeaderView.getMeasuredHeight(), width, mOffset);
        }
        if (mFooterView != null) {
            mFooterView.layout(0, height + mOffset, width, height + mOffset + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfNeeded(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                startDragIfNeeded(dy);
                if (mDragging) {
                    setOffset(mDragDown ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return false;
    }

    private void startDragIfNeeded(float dy) {
        if (mDragging || mStatus != STATUS_DEFAULT || Math.abs(dy) < mTouchSlop || mTargetView == null) {
            return;
        }
        if (dy > 0 && mRefreshEnabled && mHeaderView != null && !mTargetView.canScrollVertically(-1)) {
            mDragging = true;
            mDragDown = true;
            if (mHeaderView instanceof SwipeRefreshHeaderLayout) {
                ((SwipeRefreshHeaderLayout) mHeaderView).onPrepare();
            }
        } else if (dy < 0 && mFooterView != null && !mTargetView.canScrollVertically(1)) {
            mDragging = true;
            mDragDown = false;
        }
    }

    /** A pull past the header's (footer's) full height starts the refresh (load); less springs back. */
    private void release() {
        if (mHeaderView != null && mOffset > 0 && mOffset >= mHeaderView.getMeasuredHeight()) {
            if (mHeaderView instanceof SwipeRefreshHeaderLayout) {
                ((SwipeRefreshHeaderLayout) mHeaderView).onRelease();
            }
            setRefreshing(true);
        } else if (mFooterView != null && mOffset < 0 && -mOffset >= mFooterView.getMeasuredHeight()) {
            setLoadingMore(true);
        } else {
            reset();
        }
    }
}
