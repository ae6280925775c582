/*
 * Shows a paged list of return orders for one order and opens their details. loadData reads the
 * order id and builds an EnquiryProgressAdapter over mDataList, whose row taps start
 * CustomerServiceDetailActivity with that row's back order id. loadPage requests 20 entries per
 * page with the supplier id and order id and hands them to setPageData. Refresh loads page 1 and
 * load more loads mPageIndex, each after calling the base class.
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

public class BackOrderListFragment extends RefreshAndLoadFragment<EnquiryProgressResponse> {

    private EnquiryProgressAdapter adapter;
    /**
     * From the "order_id" argument and sent with every page request.
     */
    private long orderId;

    public static BackOrderListFragment newInstance(Bundle arguments) {

        BackOrderListFragment fragment = new BackOrderListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Without arguments no adapter is created, so getAdapter returns null.
        if (getArguments() != null) {
            orderId = getArguments().getLong("order_id");
            adapter = new EnquiryProgressAdapter(mActivity, mDataList);
            adapter.setOnItemClickListener(new EnquiryProgressAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // Passed on under "back_order_id" so the detail screen can identify the return
                    // order.
                    bundle.putLong("back_order_id", mDataList.get(position).getBackOrderId());
                    Utils.openActivityWithBundle(mActivity, CustomerServiceDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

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
    public void loadPage(final int page, boolean isRefresh) {
        // Requests 20 entries per page for the current supplier and this order.
        AccountApi.getBackOrderList(mActivity, Utils.getSupplierId(), orderId, page, 20, new RefreshAndLoadCallback<List<EnquiryProgressResponse>>(isRefresh) {
            @Override
            public void onRetryClick(View retryView) {
                // A retry starts again from the first page.
                loadPage(1, false);
            }

            @Override
            public void onLoadSuccess(List<EnquiryProgressResponse> response, Response rawResponse, LoadingViewCallback callback) {
                setPageData(page, callback, response);
            }
        });
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Loads the page held in the base class's mPageIndex once the base class has handled load
        // more.
        loadPage(mPageIndex, true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh always restarts from page 1 after the base class's own handling.
        loadPage(1, true);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.backorder_look_order));
    }
}
