/*
 * Drives a paged list screen: setupRecyclerView wires the layout manager, adapter, optional
 * header, decoration and swipe menus that the subclass supplies, hooks up pull-to-refresh and
 * load-more, and then requests page 1 through loadData. Refresh asks for page 1 again. Load-more
 * asks for mPageIndex, which setPageData and setPageDataWithTotal move past each page they accept
 * and also use to switch load-more on or off. The subclass's request callback, such as a
 * RefreshAndLoadCallback, ends by calling finishRefreshAndLoad to stop both indicators. mDataList
 * holds the rows; the setters fill it and notify whatever getAdapter() returns.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.DefaultLoadMoreView;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.HeaderAndFooterRecyclerViewAdapter;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreSwipeRecyclerView;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.OnLoadMoreListener;
import com.taldavio.pulltorefreshandloadmore.ultraptr.OnDefaultRefreshListener;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrClassicFrameLayout;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrFrameLayout;
import com.taldavio.recyclerview.swipe.Closeable;
import com.taldavio.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.view.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list fragment with pull-to-refresh, paged load-more and swipe menus. Subclasses supply the
 * adapter, layout manager, decoration and swipe creator through the abstract methods and fetch
 * pages in loadData. Results come back through setData, setPageData or setPageDataWithTotal, which
 * append into mDataList and notify the adapter from getAdapter().
 */
public abstract class SwipeRefreshAndLoadFragment<T> extends BaseOkHttpFragment
        implements OnLoadMoreListener {
    @BindView(R.id.rcv_load_more_swipe)
    public LoadMoreSwipeRecyclerView mRcvLoadMoreSwipe;
    /**
     * Bound as an optional view, so it is null when the layout lacks it; every use below checks
     * for that.
     */
    @BindView(R.id.prt_layout)
    public PtrClassicFrameLayout mPrtLayout;
    @BindView(R.id.springView)
    public SpringView mSpringView;
    /**
     * Rows gathered across pages. Only a result for page 1 clears it.
     */
    public List<T> mDataList = new ArrayList<>();
    /**
     * The next page to request, counted from 1. The page setters overwrite it with the page they
     * received and then step it forward.
     */
    public int mPageIndex = 1;
    /**
     * The expected length of a full page. A shorter page turns load-more off.
     */
    public int mPageSize = 20;

    /**
     * Sets up the list on the lazy-load path. onEnterAnimationEnd does the same setup only when
     * useLazyLoad() is false.
     */
    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        onPrepareData(savedInstanceState);
        setupRecyclerView();
    }
    /**
     * Runs before setupRecyclerView, which ends with loadData(1, false), so state prepared here is
     * ready for the first request.
     */
    protected void onPrepareData(Bundle savedInstanceState){}

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        if (!useLazyLoad()) {
            onPrepareData(savedInstanceState);
            setupRecyclerView();
        }
    }

    /**
     * getLayoutManager() and getAdapter() are each called several times here, and getAdapter()
     * again in every setter. They should return the same cached instance on each call; otherwise
     * the recycler, the header/footer adapter and the notifications would each get a different
     * object. The header is added before setAdapter, and the first request goes out only after
     * every listener is attached.
     */
    private void setupRecyclerView() {
        if (getLayoutManager() == null)
            throw new NullPointerException("The getLayoutManager() method must not be null");
        mRcvLoadMoreSwipe.setLayoutManager(getLayoutManager());

        mRcvLoadMoreSwipe.getHeaderAndFooterRecyclerViewAdapter()
                .setLayoutManager(getLayoutManager());

        if (getAdapter() == null)
            throw new NullPointerException("The getAdapter() method must not be null");

        // getHeaderView() is read only when hasHeaderView() returns true. Both defaults leave the
        // list without a header.
        if (hasHeaderView())
            mRcvLoadMoreSwipe.addHeaderView(getHeaderView());

        //侧滑菜单
        if (getSwipeMenuCreator() != null) {
            mRcvLoadMoreSwipe.setSwipeMenuCreator(getSwipeMenuCreator());
        }

        // A menu tap calls the subclass handler at once, and ThreadPool closes the menu 300 ms
        // later. Direction -1 goes to onSwipeMenuNegative, 1 goes to onSwipeMenuPositive, and any
        // other value reaches neither.
        mRcvLoadMoreSwipe.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(final Closeable closeable, int adapterPosition, int menuPosition, int direction) {

                //延迟关闭侧滑菜单
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeable.smoothCloseMenu();
                    }
                }, 300);

                if (direction == -1) {
                    onSwipeMenuNegative(adapterPosition, menuPosition);
                } else if (direction == 1) {
                    onSwipeMenuPositive(adapterPosition, menuPosition);
                }
            }
        });

        mRcvLoadMoreSwipe.setAdapter(getAdapter());
        // The decoration is optional, and a null from getItemDecoration() adds none.
        if (getItemDecoration() != null)
            mRcvLoadMoreSwipe.addItemDecoration(getItemDecoration());
        mRcvLoadMoreSwipe.setOnLoadMoreListener(this);
        mRcvLoadMoreSwipe.setHideLoadingView(isHideLoadingView());

        if (mPrtLayout != null) {
            // Stops horizontal drags, such as opening a swipe menu, from starting a pull.
            mPrtLayout.disableWhenHorizontalMove(true);
            mPrtLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refreshData();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Both the subclass check and the default check must pass, so a false
                    // canRefreshContent() blocks every pull.
                    return canRefreshContent() && super.checkCanDoRefresh(frame, content, header);
                }
            });
        }

        mRcvLoadMoreSwipe.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                SwipeRefreshAndLoadFragment.this.onItemClick(viewHolder, position);
            }
        });
        loadData(1, false);
    }

    @Override
    protected int getLayoutId() {
        // useSpringView() picks between the spring layout and the pull-to-refresh layout.
        return useSpringView()
                 ? R.layout.fragment_spring_load_swipe_menu
                 : R.layout.fragment_ptr_load_swipe_menu;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a DefaultLoadMoreView is released, and the recycler reference is cleared only in
        // that case. finishRefreshAndLoad null-checks the reference, so calls after this point
        // touch nothing.
        if (mRcvLoadMoreSwipe != null
                && (mRcvLoadMoreSwipe.getLoadMoreView() instanceof DefaultLoadMoreView)) {
            DefaultLoadMoreView loadMoreView = (DefaultLoadMoreView) mRcvLoadMoreSwipe.getLoadMoreView();
            loadMoreView.release();
            mRcvLoadMoreSwipe = null;
        }
    }

    /**
     * 是否隐藏 Loading View 的时候数据所占的空间
     */
    public boolean isHideLoadingView() {
        return true;
    }

    /**
     * Refresh always restarts at page 1 and passes isLoadMore true. mPageIndex is reset only when
     * the result reaches a page setter.
     */
    public void refreshData() {
        loadData(1, true);
    }

    public boolean canRefreshContent() {
        return true;
    }

    protected boolean hasHeaderView() {
        return false;
    }

    protected View getHeaderView() {
        return null;
    }

    /**
     * Either widget may be null (optional binding, or cleared in onDestroyView), so each is
     * checked on its own.
     */
    public void finishRefreshAndLoad() {
        if (mPrtLayout != null) mPrtLayout.refreshComplete();
        if (mRcvLoadMoreSwipe != null) mRcvLoadMoreSwipe.loadMoreComplete();
    }

    /**
     * data must not be null. Page 1 clears the list before appending. Empty data with a callback
     * leaves the list untouched and calls callback.showEmpty(). With a null callback, empty data only
     * re-notifies the adapter.
     */
    public void setData(LoadingViewCallback callback, List<T> data) {
        // setData never changes mPageIndex, so it clears the list only while mPageIndex is still
        // 1. Once setPageData has advanced the index, setData appends.
        if (data.size() == 0 && callback != null) {
            callback.showEmpty();
        } else {
            if (mPageIndex == 1) {
                mDataList.clear();
                getAdapter().notifyDataSetChanged();
            }

            //获取到的数据添加到要显示的数据集合中
            mDataList.addAll(data);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * mPageIndex ends one past the page just accepted. With mPageSize 20, pageIndex 2 and 20
     * items, it leaves mPageIndex 3 with load-more on. With 7 items it is also 3, but load-more
     * turns off. An empty first page calls callback.showEmpty(), so callback must be non-null in that
     * case.
     */
    public void setPageData(int pageIndex, LoadingViewCallback callback, List<T> data) {
        // Taking the received page number first makes any result for page 1 replace the list,
        // whatever mPageIndex held before.
        mPageIndex = pageIndex;
        if (data.size() == 0 && mPageIndex == 1) {
            callback.showEmpty();
        } else {
            if (mPageIndex == 1) {
                mDataList.clear();
                getAdapter().notifyDataSetChanged();
            }

            mPageIndex++;
            //获取到的数据添加到要显示的数据集合中
            mDataList.addAll(data);
            getAdapter().notifyDataSetChanged();

            if (mRcvLoadMoreSwipe != null) {
                if (data.size() < mPageSize || data.size() == 0) {
                    mRcvLoadMoreSwipe.setCanLoadMore(false);
                } else {
                    mRcvLoadMoreSwipe.setCanLoadMore(true);
                }
            }

        }
    }

    /**
     * Same as setPageData, except that a full page also checks total. Here mPageIndex is stepped
     * forward only after the load-more decision, so it still holds the page just received while
     * the decision is made. An empty first page calls callback.showEmpty(), so callback must be
     * non-null in that case.
     */
    public void setPageDataWithTotal(int pageIndex, LoadingViewCallback callback, List<T> data, int total) {
        mPageIndex = pageIndex;
        if (data.size() == 0 && mPageIndex == 1) {
            callback.showEmpty();
        } else {
            if (mPageIndex == 1) {
                mDataList.clear();
                getAdapter().notifyDataSetChanged();
            }

            //获取到的数据添加到要显示的数据集合中
            mDataList.addAll(data);
            getAdapter().notifyDataSetChanged();
            if (mRcvLoadMoreSwipe != null) {
                if (data.size() < mPageSize || data.size() == 0) {
                    mRcvLoadMoreSwipe.setCanLoadMore(false);
                } else {
                    if (data.size() == mPageSize) {
                        // With mPageSize 20 and pageIndex 3, a page of 20 items with total 60
                        // turns load-more off, and total 75 leaves it on. A page of 7 items turns
                        // it off whatever total is, and more than 20 items leave it on.
                        if (total == (mPageSize * mPageIndex)) {
                            mRcvLoadMoreSwipe.setCanLoadMore(false);
                        } else {
                            mRcvLoadMoreSwipe.setCanLoadMore(true);
                        }
                    } else {
                        mRcvLoadMoreSwipe.setCanLoadMore(true);
                    }

                }
            }

            mPageIndex++;
        }
    }

    public boolean useSpringView() {
        return false;
    }


    @Override
    public void onLoadMore() {
        // mPageIndex already points one past the last accepted page, so this asks for the next
        // page. Before any page setter has run, it asks for page 1.
        loadData(mPageIndex, true);
    }

    /**
     * Called with page 1 for the first load and for refresh, and with mPageIndex for load-more.
     * isLoadMore is false only for the first request from setupRecyclerView.
     */
    public abstract void loadData(int pageIndex, boolean isLoadMore);

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder, int position);

    public abstract void onSwipeMenuPositive(int adapterPosition, int menuPosition);

    public abstract void onSwipeMenuNegative(int adapterPosition, int menuPosition);

    /**
     * Called repeatedly, both during setup and by every data setter.
     */
    public abstract SwipeMenuAdapter getAdapter();

    /**
     * 是否设置 ItemDecoration
     */
    public abstract RecyclerView.ItemDecoration getItemDecoration();

    /**
     * 是否设置 LayoutManager
     */
    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * 侧滑菜单，不需要时返回 null
     */
    public abstract SwipeMenuCreator getSwipeMenuCreator();

    /**
     * Reads getView() in its constructor, so it must be created while the fragment's view exists.
     * After the base handling, it calls finishRefreshAndLoad when refreshOrLoad is set.
     */
    public abstract class RefreshAndLoadCallback<T> extends LoadingViewCallback<T> {

        public RefreshAndLoadCallback(boolean showLoading) {
            super(mActivity, getView(), showLoading);
        }

        @Override
        public void onAfter(T response, Exception ex) {
            super.onAfter(response, ex);

            if (refreshOrLoad) {
                finishRefreshAndLoad();
            }
        }
    }

}
