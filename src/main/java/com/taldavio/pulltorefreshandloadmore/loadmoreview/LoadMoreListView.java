/*
 * A ListView that adds a footer from an ILoadMoreView and asks an OnLoadMoreListener for more
 * rows, either when a scroll comes to rest with the last row in view (SCROLL mode only) or when
 * the footer is clicked (any mode). The isLoading flag blocks repeat requests until the caller
 * reports back through onLoadComplete or showNoMore. setCanLoadMore turns loading on or off and
 * switches the footer's look. The footer is hidden when inflation ends and shown by the first
 * setCanLoadMore call. Each BaseAdapter set on the list is watched, and every data change sends
 * the list a cancel touch event.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taldavio.pulltorefreshandloadmore.R;

public class LoadMoreListView extends ListView {
    /**
     * When false, neither scrolling nor a footer click starts a load.
     */
    private boolean canLoadMore = true;

    /**
     * Set by loadMore and cleared by showNoMore or onLoadComplete. While it is set, further scroll
     * or click triggers are ignored.
     */
    private boolean isLoading; // 是否处于加载中

    private boolean loadingShown;

    private OnLoadMoreListener loadMoreListener; // 加载更多监听事件

    /**
     * Only SCROLL lets onReachBottom load. A footer click loads in either mode.
     */
    private LoadMoreMode loadMoreMode = LoadMoreMode.SCROLL;

    private boolean hideLoadingView; // 没有更多时是否隐藏脚布局

    private ILoadMoreView loadMoreView;

    /**
     * Makes sure the footer is added only once, on the first setAdapter call.
     */
    private boolean footerAdded; // 是否有脚布局

    /**
     * These four paddings are saved by hideFooterView and put back by showFooterView.
     */
    private int savedPaddingBottom;

    private int savedPaddingTop;

    private int savedPaddingLeft;

    private int savedPaddingRight;

    private boolean footerVisible; // 脚布局是否可见

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    /**
     * 初始化
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);

        // The default of 1 maps to SCROLL. Any other integer maps to CLICK.
        loadMoreMode = LoadMoreMode.fromValue(typedArray.getInt(R.styleable.LoadingView_loadMoreMode, 1));
        hideLoadingView = typedArray.getBoolean(R.styleable.LoadingView_hideLoadingView, false);

        if (typedArray.hasValue(R.styleable.LoadingView_loadMoreView)) {
            try {
                String loadMoreStr = typedArray.getString(R.styleable.LoadingView_loadMoreView);
                // The attribute must name a class that implements ILoadMoreView and has a public
                // Context constructor. Any failure in lookup, construction or the cast falls back
                // to DefaultLoadMoreView.
                loadMoreView = (ILoadMoreView) Class.forName(loadMoreStr).getConstructor(Context.class).newInstance(context); //通过字符串反射创建实例
            } catch (Exception e) {
                e.printStackTrace();
                loadMoreView = new DefaultLoadMoreView(context); //子类化，赋值给父类
            }
        } else {
            loadMoreView = new DefaultLoadMoreView(context);
        }
        loadMoreView.getFooterView().setOnClickListener(new OnMoreViewClickListener());

        // An AbsListView keeps one scroll listener, so setting another from outside replaces this
        // one and stops scroll-triggered loading.
        setOnScrollListener(new ListViewOnScrollListener()); // 监听滑动事件

        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Hidden here so nothing shows until setCanLoadMore reveals it.
        hideFooterView(); // 隐藏脚布局
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            // The footer is added before super.setAdapter, so the adapter the list uses already
            // includes it.
            addFooterView(loadMoreView.getFooterView()); //如果脚布局没有，先加脚布局
        }

        ListAdapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            try {
                // DataSetObservable throws IllegalStateException for an observer that was never
                // registered, so that case is swallowed.
                oldAdapter.unregisterDataSetObserver(dataSetObserver);
            } catch (Exception e) {
                // 尚未注册过，忽略
            }
        }

        super.setAdapter(adapter);

        if (adapter instanceof BaseAdapter) {
            try {
                // Unregistering first avoids the IllegalStateException that registering the same
                // observer twice would throw.
                adapter.unregisterDataSetObserver(dataSetObserver);
            } catch (Exception e) {
                // 尚未注册过，忽略
            }

            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    /**
     * 到底部处理（通过滑动）
     */
    public void onReachBottom() {
        // In CLICK mode the bottom is ignored, and only a footer click loads.
        if (canLoadMore && (loadMoreMode == LoadMoreMode.SCROLL)) {
            loadMore();
        }
    }

    /**
     * 设置加载更多UI控件
     * @param loadMoreView
     */
    public void setLoadMoreView(ILoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
        this.loadMoreView.getFooterView().setOnClickListener(new OnMoreViewClickListener());
    }

    /**
     * 设置加载模式
     * @param loadMoreMode
     */
    public void setLoadMoreMode(LoadMoreMode loadMoreMode) {
        this.loadMoreMode = loadMoreMode;
    }

    /**
     * 没有更多时是否隐藏脚布局
     * @param hideLoadingView
     */
    public void setHideLoadingView(boolean hideLoadingView) {
        this.hideLoadingView = hideLoadingView;
    }

    /**
     * 没有更多UI状态
     */
    public void showNoMore() {
        // Clearing isLoading lets a later setCanLoadMore(true) load again.
        isLoading = false;
        loadMoreView.showNoMoreState();
    }

    /**
     * 启用加载更多
     */
    public void onLoadComplete() {
        isLoading = false;
        loadMoreView.showReadyState();
    }

    /**
     * 加载中UI状态
     */
    void showLoading() {
        this.loadingShown = false;
        loadMoreView.showLoadingState();
    }

    /**
     * 设置是否启用加载更多
     * @param canLoadMore
     */
    public void setCanLoadMore(boolean canLoadMore) {
        // Example: with false and hideLoadingView true, the footer is shown, set to no-more, then
        // hidden. With false and hideLoadingView false, it stays visible showing no-more. With
        // true, it is shown in the ready state.
        this.canLoadMore = canLoadMore;

        if (!footerVisible) {
            showFooterView();
        }

        if (!this.canLoadMore) {
            showNoMore();
            if (hideLoadingView && footerVisible) {
                hideFooterView();
            }

        } else {
            onLoadComplete();

        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The guard makes a burst of scroll ends or clicks produce one listener call until the
        // state is reset.
        if (!isLoading && canLoadMore) {
            isLoading = true;
            showLoading();
            if (loadMoreListener != null) {
                // The listener runs after isLoading is set, so it may call onLoadComplete
                // synchronously.
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * 隐藏脚布局
     */
    public void hideFooterView() {
        footerVisible = false;
        // Paddings are saved before the top padding is overwritten, so showFooterView can restore
        // them.
        savedPaddingBottom = loadMoreView.getFooterView().getPaddingBottom();
        savedPaddingTop = loadMoreView.getFooterView().getPaddingTop();
        savedPaddingLeft = loadMoreView.getFooterView().getPaddingLeft();
        savedPaddingRight = loadMoreView.getFooterView().getPaddingRight();
        loadMoreView.getFooterView().setVisibility(GONE); //不可见
        // A negative top padding equal to the height collapses the footer. For example, a 48px
        // footer gets a top padding of -48.
        loadMoreView.getFooterView().setPadding(0, -loadMoreView.getFooterView().getHeight(), 0, 0);
    }

    /**
     * 显示脚布局
     */
    private void showFooterView() {
        footerVisible = true;
        loadMoreView.getFooterView().setVisibility(VISIBLE); // 可见
        loadMoreView.getFooterView().setPadding(savedPaddingLeft, savedPaddingTop,
                savedPaddingRight, savedPaddingBottom);
    }

    public ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    private class ListViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // getCount includes the footer. For example, with 20 rows plus the footer, count is
            // 21, so a last visible position of 20 means the bottom has been reached.
            if (scrollState == SCROLL_STATE_IDLE &&
                    absListView.getLastVisiblePosition() + 1 == absListView.getCount()) {
                onReachBottom();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    /**
     * One shared instance, so the unregister calls in setAdapter find the same object that was
     * registered.
     */
    private PrivateDataSetObserver dataSetObserver = new PrivateDataSetObserver();


    private class PrivateDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // On every data change, an ACTION_CANCEL event is dispatched to the list, which ends
            // any touch gesture in progress.
            MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            LoadMoreListView.this.dispatchTouchEvent(motionEvent);
        }

        @Override
        public void onInvalidated() {

        }
    }

    /**
     * Listens to clicks on the footer view
     */
    class OnMoreViewClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The mode is not checked here, so clicks load in SCROLL mode too.
            if (canLoadMore) {
                loadMore();
            }
        }
    }
}
