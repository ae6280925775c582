/*
 * A ScrollView whose single LinearLayout child gets a load-more footer appended after its content.
 * Scrolling to the bottom in SCROLL mode, or tapping the footer in any mode, calls loadMore, which
 * sets the loading flag, switches the footer to its loading state and notifies the listener. The
 * caller ends a load through setCanLoadMore: true resets the footer to ready, and false shows the
 * no-more state and may remove the footer. Both of these paths clear loading, which is what allows
 * the next load to start.
 */
package com.taldavio.pulltorefreshandloadmore.loadmoreview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.taldavio.pulltorefreshandloadmore.R;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreScrollView extends ScrollView {

    private boolean loading;

    private ILoadMoreView loadMoreView;

    private OnLoadMoreListener loadMoreListener;

    private boolean loadFinished;

    private boolean hideLoadingView;

    private boolean footerAdded;

    private LoadMoreMode loadMoreMode = LoadMoreMode.SCROLL;

    private LinearLayout contentLayout;

    boolean canLoadMore = true;

    private List<View> footerViews = new ArrayList<>();

    private List<View> headerViews = new ArrayList<>();


    public LoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LoadMoreScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // When the attribute is absent, 1 is handed to LoadMoreMode.fromValue.
        loadMoreMode = LoadMoreMode.fromValue(a.getInt(R.styleable.LoadingView_loadMoreMode, 1));
        hideLoadingView = a.getBoolean(R.styleable.LoadingView_hideLoadingView, false);
        if (a.hasValue(R.styleable.LoadingView_loadMoreView)) {
            try {
                // The named class needs a public constructor taking a Context and must implement
                // ILoadMoreView; any reflection or cast failure falls back to the default view.
                Class<?> className = Class.forName(a.getString(R.styleable.LoadingView_loadMoreView));
                loadMoreView = (ILoadMoreView) className.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
                // if occurred some error, use default load more view
                loadMoreView = new DefaultLoadMoreView(context);
            }
        } else {
            loadMoreView = new DefaultLoadMoreView(context);
        }
        // The click goes through OnMoreViewClickListener, so tapping the footer can start a load
        // even when the mode is not SCROLL.
        loadMoreView.getFooterView().setOnClickListener(new OnMoreViewClickListener());
        a.recycle();
        // Adds the footer once and starts in the no-more state, so nothing loads until a caller
        // passes true; with hideLoadingView the footer is removed again at once.
        setCanLoadMore(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The view's bottom edge has reached the end of the content, e.g. height 800, range 2000,
        // scroll 1200 gives 2000 >= 2000; this fires on every scroll step at the bottom, and
        // loadMore's loading check keeps those repeats from starting another load.
        if (getHeight() + t >= computeVerticalScrollRange()) { // the content set to ScrollView  is  1 LinearLayout
            tryLoadMore();
        }
    }

    public void tryLoadMore() {
        if (canLoadMore) {
            // In any other mode, scrolling never loads.
            if (loadMoreMode == LoadMoreMode.SCROLL) {
                loadMore();
            }
        }
    }

    /**
     * you can set a custom load more view by this method
     *
     * @param view
     */
    public void setLoadMoreView(ILoadMoreView view) {
        if (loadMoreView != null) {
            try {
                // Errors here are ignored; the new footer is not attached in this method but on
                // the next setCanLoadMore call, because footerAdded is now false.
                removeFooterView(loadMoreView.getFooterView());
                footerAdded = false;
            } catch (Exception e) {
            }
        }
        loadMoreView = view;
        loadMoreView.getFooterView().setOnClickListener(new OnMoreViewClickListener());
    }

    /**
     * set load more mode
     *
     * @param mode
     */
    public void setLoadMoreMode(LoadMoreMode mode) {
        this.loadMoreMode = mode;
    }

    /**
     * set hiding load more view
     *
     * @param hideLoadingView
     */
    public void setHideLoadingView(boolean hideLoadingView) {
        this.hideLoadingView = hideLoadingView;
    }

    /**
     * use to set load complete state
     */
    void onLoadComplete() {
        loading = false;
        loadMoreView.showNoMoreState();
    }

    void resetLoadState() {
        loading = false;
        loadMoreView.showReadyState();
    }

    /**
     * use to set load started state
     */
    void onLoadingStarted() {
        loadFinished = false;
        loadMoreView.showLoadingState();
    }


    /**
     * set can load more to remove footer view
     *
     * @param canLoadMore
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // footerAdded keeps the footer from being added twice and lets it come back after a hide
        // removed it.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(loadMoreView.getFooterView());
        }
        if (!this.canLoadMore) {
            onLoadComplete();
            if (hideLoadingView) {
                footerAdded = false;
                // The footer is taken out only when hideLoadingView is set; otherwise it stays and
                // shows the no-more state.
                removeFooterView(loadMoreView.getFooterView());
            }
        } else {
            resetLoadState();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    void loadMore() {
        if (!loading) {
            if (canLoadMore) {
                // loading is set before the listener runs, so scroll events raised during the
                // callback cannot start a second load.
                loading = true;
                onLoadingStarted();
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a LinearLayout; otherwise inflation fails with an exception.
        View child = getChildAt(0);
        if (child instanceof LinearLayout) {
            contentLayout = (LinearLayout) child;
        } else {
            throw new IllegalStateException("ScrollView child view must be a LinearLayout");
        }
        for (int i = 0; i < headerViews.size(); ++i) {
            View view = headerViews.get(i);
            contentLayout.addView(view, i, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Footers added before inflation, such as the one from initAttributes, were only stored in
        // the list because contentLayout was still null; they are attached here after the inflated
        // content.
        for (int i = 0; i < footerViews.size(); ++i) {
            View view = footerViews.get(i);
            contentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (contentLayout != null) {
            // Passing the child count as the index appends the view as the last child.
            int count = contentLayout.getChildCount();
            contentLayout.addView(view, count);
        }
    }

    public void removeFooterView(View view) {
        footerViews.remove(view);
        if (contentLayout != null) {
            contentLayout.removeView(view);
        }
    }

    class OnMoreViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the outer view's flag at click time, so a footer tapped after
            // setCanLoadMore(false) does nothing.
            if (canLoadMore) {
                loadMore();
            }
        }
    }
}
