/*
 * Shows the user's balance above a paged list of fund records in the inherited refresh-and-load
 * frame. newInstance puts the balance into the arguments and initViews reads it back, so the
 * fragment must be created through newInstance. Each loadData(int, boolean) call shows the state
 * layout, fetches one page from AccountApi.getFundRecordPageList and passes it to
 * setPageDataWithTotal with the total carried on the first record. The title-bar back button pops
 * the fragment.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.HistoryResponse;
import com.melnoro.leyaogo.ui.adapter.me.HistoryAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

import okhttp3.Response;

public class HistoryFragment extends SwipeRefreshAndLoadFragment<HistoryResponse> {

    @BindView(R.id.balance)
    MoneyTextView mBalance;
    @BindView(R.id.tv_recharge_now)
    TextView mTvRechargeNow;
    @BindView(R.id.stateLayout)
    AnimationStateTypeLayout mStateLayout;

    HistoryAdapter historyAdapter;

    public static HistoryFragment newInstance(double balance) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "balance", which initViews reads.
        bundle.putDouble("balance", balance);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new ListLineDecoration();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public SwipeMenuAdapter getAdapter() {
        return historyAdapter;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        return null;
    }

    @Override
    public void onSwipeMenuPositive(int adapterPosition, int swipeMenuPosition) {

    }

    @Override
    public void onSwipeMenuNegative(int adapterPosition, int swipeMenuPosition) {

    }

    @Override
    public void refreshData() {
        loadData(1, true);
    }

    @Override
    public void loadData(int pageIndex, boolean ignoreState) {
        // Made visible on every load, whatever state it was in before.
        mStateLayout.setVisibility(View.VISIBLE);
        this.mPageIndex = pageIndex;
        // Passes the pageIndex argument, which equals mPageIndex here because the field was just
        // set.
        AccountApi.getFundRecordPageList(mActivity, Utils.getUserLoginInfo().getUserId(), Utils.getSupplierId(), 0, pageIndex, mPageSize, new RefreshAndLoadCallback<List<HistoryResponse>>(ignoreState) {
            @Override
            public void onRetryClick(View view) {
                String actionText = ((TextView) view).getText().toString().trim();
                boolean canAction = actionText.equals(getEmptyButtonText());
                if (canAction) {
                    // A matching action label calls mActivity.onBackPressedSupport(); any other label reloads page 1.
                    mActivity.onBackPressedSupport();
                } else {
                    loadData(1, false);
                }
            }

            @Override
            public void onLoadSuccess(List<HistoryResponse> historyResponses, Response response, LoadingViewCallback loadingViewCallback) {
                // The total comes from the first record, and a null or empty page yields 0. For
                // example, a page of 10 records whose first record reports a total of 37 gives
                // count 37.
                int count = (historyResponses == null || historyResponses.size() == 0) ? 0 : historyResponses.get(0).getTotal();
                // mPageIndex is read when the response arrives, not when the request was made.
                setPageDataWithTotal(mPageIndex, loadingViewCallback, historyResponses, count);
            }

            @Override
            public String getEmptyHint() {
                // A fixed literal rather than a string resource; getEmptyButtonText is not
                // overridden, so onRetryClick compares against the inherited label.
                return "亲,充值历史为空哦～";
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Asks for the stored mPageIndex without changing it.
        loadData(mPageIndex, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initViews() {
        // getArguments() is null unless newInstance set it, and then this call throws; a missing
        // key falls back to 0.0.
        double balance = getArguments().getDouble("balance", 0.0);
        mBalance.setAmount(balance);
        setToolbarTitle(getString(R.string.history));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        historyAdapter = new HistoryAdapter(mActivity, mDataList);
    }

    /**
     * The layout must contain ib_title_back, because this binding is required by default.
     */
    @OnClick(R.id.ib_title_back)
    public void onViewClicked() {
        pop();
    }

    @Override
    public boolean canRefreshContent() {
        return false;
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PRechargeLog";
    }

}
