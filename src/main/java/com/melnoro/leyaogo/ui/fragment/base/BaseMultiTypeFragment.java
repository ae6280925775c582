/*
 * Base class for list fragments that show the shared items list through a MultiTypeAdapter in a
 * load-more RecyclerView, with an optional pull-to-refresh frame. The adapter is created before
 * super.onViewCreated, so initViews can already use it. setupRecyclerView wires the list and then
 * asks for page 1. It runs after the enter animation in normal mode, and from onLazyLoad in lazy
 * mode. Pull-to-refresh requests page 1 and load-more requests the current page field, both with
 * the flag set. RefreshAndLoadCallback then calls refreshComplete to stop the indicators.
 * Subclasses provide the layout manager, the item decoration, requestPage and onItemClick.
 */
package com.melnoro.leyaogo.ui.fragment.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.DefaultLoadMoreView;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.OnLoadMoreListener;
import com.taldavio.pulltorefreshandloadmore.ultraptr.OnDefaultRefreshListener;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrClassicFrameLayout;
import com.taldavio.pulltorefreshandloadmore.ultraptr.PtrFrameLayout;
import com.taldavio.pulltorefreshandloadmore.ultraptr.indicator.PtrIndicator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.view.springview.SpringView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Generic MultiType Fragment.
 */

public abstract class BaseMultiTypeFragment extends BaseOkHttpFragment implements OnLoadMoreListener {

    /**
     * Bound by ButterKnife in BaseFragment.onCreateView. The layout chosen by getLayoutId must
     * contain the bound ids.
     */
    @BindView(R.id.rcv_load_more)
    public LoadMoreRecyclerView mRcvLoadMore;

    @BindView(R.id.prt_layout)
    public PtrClassicFrameLayout mPrtLayout;

    @BindView(R.id.springView)
    public SpringView mSpringView;

    public MultiTypeAdapter adapter;
    /**
     * This list is shared by reference with the adapter created in onViewCreated. Subclasses
     * change it and then notify the adapter.
     */
    public Items items = new Items();
    /**
     * page starts at 1 and is passed unchanged to requestPage by onLoadMore. Nothing in this class
     * changes page or pageSize.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * prepareData runs before the list is wired, so it can set things up before the first
     * requestPage(1, false).
     */
    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        prepareData(savedInstanceState);
        setupRecyclerView();
    }

    protected void prepareData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must come before super, because super.onViewCreated calls initViews and
        // afterViewCreated, which may use adapter.
        adapter = new MultiTypeAdapter(items);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // In normal mode, super has already called loadData, and then the list is wired. In lazy
        // mode, onLazyLoad wires it instead.
        if (!useLazyLoad()) {
            setupRecyclerView();
        }
    }

    /**
     * Both the layout manager and the adapter are required, and each is checked before use. The
     * decoration is optional. canRefresh returning false blocks a pull before the library's own
     * check runs. The final request passes false, so its callback will not call refreshComplete.
     */
    private void setupRecyclerView() {
        if (getLayoutManager() == null) {
            throw new NullPointerException("The getLayoutManager() method must not be null");
        }
        mRcvLoadMore.setLayoutManager(getLayoutManager());

        if (getMultiAdapter() == null) {
            throw new NullPointerException("The getMultiAdapter() method must not be null");
        }
        mRcvLoadMore.setAdapter(getMultiAdapter());

        if (getItemDecoration() != null) {
            mRcvLoadMore.addItemDecoration(getItemDecoration());
        }

        mRcvLoadMore.setOnLoadMoreListener(this);
        mRcvLoadMore.setHideLoadingView(isHideLoadingView());

        if (mPrtLayout != null) {
            mPrtLayout.disableWhenHorizontalMove(true);
            mPrtLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onRefresh();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return canRefresh() ? super.checkCanDoRefresh(frame, content, header) : false;
                }
            });
            mPrtLayout.setOnUIScrollChangeListener((frame, isUnderTouch, state, data) -> onUIScrollChanged(frame, isUnderTouch, state, data));
        }

        mRcvLoadMore.setOnItemClickListener((holder, position) -> handleItemClick(holder, position));

        requestPage(1, false);
    }

    /**
     * Final, so subclasses react through onPtrScroll instead.
     */
    final void onUIScrollChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        onPtrScroll(frame, isUnderTouch, status, ptrIndicator);
    }

    private void handleItemClick(RecyclerView.ViewHolder holder, int position) {
        onItemClick(holder, position);
    }

    /**
     * The layout must contain a {@link LoadMoreRecyclerView}
     *
     * @return The layout id.
     */
    @Override
    protected int getLayoutId() {
        // Example: isSpringLayout true selects fragment_spring_load, otherwise fragment_ptr_load.
        return isSpringLayout() ? R.layout.fragment_spring_load : R.layout.fragment_ptr_load;
    }

    /**
     * Provide a reference to the {@link RecyclerView.Adapter} to display.
     *
     * @return The {@link RecyclerView.Adapter} set to {@link RecyclerView}.
     */
    public MultiTypeAdapter getMultiAdapter() {
        return adapter;
    }

    /**
     * Provide a reference to the {@link RecyclerView.LayoutManager} used to display.
     *
     * @return The {@link RecyclerView.LayoutManager} set to {@link RecyclerView}.
     */
    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * Provide a reference to the {@link RecyclerView.ItemDecoration} used to display.
     *
     * @return The {@link RecyclerView.ItemDecoration} set to {@link RecyclerView}.
     */
    public abstract RecyclerView.ItemDecoration getItemDecoration();

    @Override
    public void onDestroyView() {
        // Releases the default load-more view and clears the field, so a later refreshComplete
        // skips the list.
        if (mRcvLoadMore != null && mRcvLoadMore.getLoadMoreView() instanceof DefaultLoadMoreView) {
            ((DefaultLoadMoreView) mRcvLoadMore.getLoadMoreView()).release();
            mRcvLoadMore = null;
        }
        super.onDestroyView();
    }

    /**
     * Pull-to-refresh always restarts at page 1, with the flag true so the callback stops the
     * indicators.
     */
    public void onRefresh() {
        requestPage(1, true);
    }

    @Override
    public void onLoadMore() {
        requestPage(page, true);
    }

    /***
     * Can sub class override
     *
     * @param pageNum         The page number request.
     * @param abRefreshOrLoad RefreshOrLoadMore
     */
    public abstract void requestPage(int pageNum, boolean abRefreshOrLoad);

    /***
     * Can sub class override
     *
     * @param holder   The selected item.
     * @param position The selected item position.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder holder, int position);

    public void onPtrScroll(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte movingDirection, PtrIndicator ptrIndicator) {

    }

    public boolean canRefresh() {
        return true;
    }

    /**
     * The null checks let this run after onDestroyView has cleared mRcvLoadMore.
     */
    public void refreshComplete() {
        if (mPrtLayout != null) {
            mPrtLayout.refreshComplete();
        }

        if (mRcvLoadMore != null) {
            mRcvLoadMore.loadMoreComplete();
        }
    }


    /**
     * If the layout does contain LoadingView, you can override this method, and return true otherwise return false.
     *
     * @return Whether show loadingView or not.
     */
    public boolean isHideLoadingView() {
        return false;
    }

    public boolean isSpringLayout() {
        return false;
    }

    /**
     * A non-static inner class. It captures this fragment's mActivity and getView() when
     * constructed, so it should be created while the view exists. Example: onRefresh passes true,
     * so its callback calls refreshComplete; the initial request passes false, so it does not.
     */
    public abstract class RefreshAndLoadCallback<T> extends LoadingViewCallback<T> {
        public RefreshAndLoadCallback(boolean isRefreshOrLoad) {
            super(mActivity, getView(), isRefreshOrLoad);
        }

        @Override
        public void onAfter(T t, Exception e) {
            super.onAfter(t, e);
            if (refreshOrLoad) {
                refreshComplete();
            }
        }
    }
}
