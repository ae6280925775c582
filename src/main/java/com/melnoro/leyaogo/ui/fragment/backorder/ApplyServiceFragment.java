/*
 * Shows a paged list of after-sale entries for one order, each holding item rows whose quantity
 * the user can change. loadData reads the order id and wraps the base class's mDataList in an
 * ApplyServiceAdapter. Pages of 20 are requested with the supplier id and order id, and
 * setPageData hands each page to the base class. onEdit opens a QuantityInputDialog limited to an
 * item's number minus intVal2, stores the chosen count on that item and redraws its order row.
 * Event type 1392 reloads from page 1.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.backorder.ApplyServiceOrderItem;
import com.melnoro.leyaogo.model.response.backorder.CustomerServiceListResponse;
import com.melnoro.leyaogo.ui.adapter.backorder.ApplyServiceAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.decoration.SpaceItemDecoration;
import com.melnoro.leyaogo.view.dialog.QuantityInputDialog;

import java.util.List;

import okhttp3.Response;

public class ApplyServiceFragment extends RefreshAndLoadFragment<CustomerServiceListResponse> implements ApplyServiceAdapter.OnEditClickListener {
    /**
     * 订单id
     */
    private long orderId;
    /**
     * Built over mDataList, so it shows whatever the base class places in that list.
     */
    private ApplyServiceAdapter adapter;

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public QuickRcvAdapter<CustomerServiceListResponse> getAdapter() {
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
    public void onRefresh() {
        // A pull to refresh always restarts from page 1.
        loadPage(1, true);
    }

    @Override
    public void loadPage(final int page, boolean isRefresh) {
        // Requests 20 entries per page for the current supplier and this order.
        AccountApi.getCustomerServiceList(mActivity, Utils.getSupplierId(), orderId, page, 20, new RefreshAndLoadCallback<List<CustomerServiceListResponse>>(isRefresh) {
            @Override
            public void onRetryClick(View retryView) {
                loadPage(1, false);
            }

            @Override
            public String getEmptyHint() {
                // Hint shown when the request returns no entries.
                return ApplyServiceFragment.this.getString(R.string.empty_hint_no_backorder_list);
            }

            @Override
            public void onLoadSuccess(List<CustomerServiceListResponse> response, Response rawResponse, LoadingViewCallback callback) {
                // Passes the requested page number along with the rows to the base class.
                setPageData(page, callback, response);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Fetches the page held in the base class's mPageIndex.
        loadPage(mPageIndex, true);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // With no "order_id" argument, orderId stays 0 and 0 is sent in every request.
            orderId = getArguments().getLong("order_id");
        }

        // The adapter is created even without arguments, so getAdapter never returns null after
        // loadData.
        adapter = new ApplyServiceAdapter(mActivity, mDataList);
        adapter.setOnEditClickListener(this);
    }

    /**
     * 输入修改的数量
     */
    @Override
    public void onEdit(int type, final int orderPosition, final int itemPosition) {
        CLog.log("orderPosition = " + orderPosition + "  itemPosition = " + itemPosition);
        // orderPosition indexes mDataList and itemPosition indexes that order's item list.
        final ApplyServiceOrderItem item = mDataList.get(orderPosition).getOrderItem().get(itemPosition);
        // For example number 5 and intVal2 2 give a limit of 3, which also appears in the dialog's
        // hint text.
        final int maxRefundNum = item.getNumber() - item.getIntVal2();
        final QuantityInputDialog dialog = QuantityInputDialog.newInstance(type, maxRefundNum, "修改售后数量",
                getString(R.string.worn_max_refund_num, maxRefundNum));
        dialog.setOnButtonClickListener(new QuantityInputDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(int number) {
                dialog.dismiss();
                int refundNum = item.getNumber() - item.getIntVal2();
                // Applies the same limit again: with a limit of 3 an entry of 7 is stored as 3,
                // while 2 is kept as 2.
                number = number > refundNum ? refundNum : number;
                item.setSelectNum(number);
                // The whole order row is redrawn because the item is drawn inside it.
                adapter.notifyItemChanged(orderPosition);
            }
        });
        dialog.show(getFragmentManager(), "input_dialog");
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }


    @Override
    protected void onEventReceived(EventManager manager) {
        super.onEventReceived(manager);
        switch (manager.getType()) {
            // Event 1392 reloads the list from the first page.
            case 1392:
                CLog.log("onHandleEvent==============");
                loadPage(1, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    public static ApplyServiceFragment newInstance(Bundle bundle) {
        ApplyServiceFragment fragment = new ApplyServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
