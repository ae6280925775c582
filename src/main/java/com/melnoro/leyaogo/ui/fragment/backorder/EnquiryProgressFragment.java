/*
 * Shows back orders for the current supplier as a refreshable, pageable list and opens
 * CustomerServiceDetailActivity for a tapped row. The base class owns mDataList and mPageIndex.
 * This class builds the adapter over mDataList, fetches pages through AccountApi.getBackOrderList
 * and hands each result to setPageData. Refresh and retry both restart at page 1, while load-more
 * asks for mPageIndex. getAdapter returns null until afterViewCreated has run.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.backorder.EnquiryProgressResponse;
import com.melnoro.leyaogo.ui.activity.backorder.CustomerServiceDetailActivity;
import com.melnoro.leyaogo.ui.adapter.backorder.EnquiryProgressAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.decoration.SpaceItemDecoration;

import java.util.List;

import okhttp3.Response;

/**
 * @描述:询价进度
 */

public class EnquiryProgressFragment extends RefreshAndLoadFragment<EnquiryProgressResponse> {

    private EnquiryProgressAdapter adapter;

    public static EnquiryProgressFragment newInstance() {
        return new EnquiryProgressFragment();
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    protected void afterViewCreated(Bundle savedInstanceState) {
        super.afterViewCreated(savedInstanceState);
        // The adapter is given the inherited mDataList, and the click listener below also reads
        // mDataList by position.
        adapter = new EnquiryProgressAdapter(mActivity, mDataList);
        //item点击监听
        adapter.setOnItemClickListener(new EnquiryProgressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳到询价订单详情
                Bundle bundle = new Bundle();
                // position indexes mDataList directly, and the row's back-order id goes out as a
                // long under the key back_order_id.
                bundle.putLong("back_order_id", mDataList.get(position).getBackOrderId());
                Utils.openActivityWithBundle(mActivity, CustomerServiceDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public QuickRcvAdapter<EnquiryProgressResponse> getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(mActivity, 8, 0, 0, 8);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void loadPage(final int page, final boolean hasAnimation) {
        // Requests a page of 20 back orders for Utils.getSupplierId(), passing 0L unchanged on
        // every call.
        AccountApi.getBackOrderList(mActivity, Utils.getSupplierId(), 0L, page, 20,
                new RefreshAndLoadCallback<List<EnquiryProgressResponse>>(hasAnimation) {
                    @Override
                    public void onLoadSuccess(List<EnquiryProgressResponse> result, Response response, LoadingViewCallback callback) {
                        // The captured page argument is passed back with the result, so
                        // setPageData receives the page that was requested, not whatever
                        // mPageIndex holds when the response arrives.
                        setPageData(page, callback, result);
                    }

                    @Override
                    public String getEmptyHint() {
                        return getString(R.string.empty_hint_no_enquiry_progress_order);
                    }

                    @Override
                    public void onRetryClick(View view) {
                        // Retry always starts over at page 1 and without the loading animation.
                        loadPage(1, false);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The base onLoadMore runs first, so any change it makes to mPageIndex is already in place
        // when the next page is requested.
        loadPage(mPageIndex, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadPage(1, true);
    }

    public boolean shouldShowEmptyView() {
        return true;
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

}
