/*
 * Shows the recharge cards on sale as a paged two-column grid. loadPage sends the user id (0 when
 * nobody is logged in), the supplier id, the page index and the page size to AccountApi, and
 * setPageData receives the results. Tapping an item records its position and opens the card detail
 * screen. A later event of type 1374 takes the bought amount off the stock of the card at that
 * recorded position, so it relies on an earlier item click. The right-hand toolbar text opens the
 * voucher list once the login check passes.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.RechargeSaleCard;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.CardDetailActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.CardVoucherActivity;
import com.melnoro.leyaogo.ui.adapter.me.RechargeSaleCardAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import okhttp3.Response;

/**
 * 充值卡出售中的优惠券 List Page
 */
public class RechargeSaleCardFragment extends RefreshAndLoadFragment<RechargeSaleCard> {
    /**
     * Created in loadData(Bundle), so getAdapter() returns null until then.
     */
    private RechargeSaleCardAdapter adapter;
    /**
     * Index of the most recently clicked item, read by decrementStock().
     */
    private int position;

    @Override
    protected void initViews() {
        setToolbarWithRightText(getString(R.string.card_voucher), getString(R.string.my_voucher));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        adapter = new RechargeSaleCardAdapter(mActivity, mDataList);
        // 4dp of top padding; with clipping off, items scroll through the padded strip instead of
        // being cut at it.
        mRcvLoadMore.setPadding(0, Utils.dp2px(4.0F), 0, 0);
        mRcvLoadMore.setClipToPadding(false);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two cards per row.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public QuickRcvAdapter<RechargeSaleCard> getAdapter() {
        return adapter;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with the refresh flag set.
        loadPage(1, true);
    }

    @Override
    public void loadPage(final int pageIndex, final boolean refresh) {
        // When getUserLoginInfo() returns null, 0L is sent as the user id.
        AccountApi.getRechargeSaleCardList(mActivity, Utils.getUserLoginInfo() != null
                        ? Utils.getUserLoginInfo().getUserId() : 0L,
                Utils.getSupplierId(),
                pageIndex,
                mPageSize,
                new RefreshAndLoadCallback<List<RechargeSaleCard>>(refresh) {
                    @Override
                    public void onRetryClick(View v) {
                        // Retry reloads page 1 but with refresh false.
                        loadPage(1, false);
                    }

                    @Override
                    public void onLoadSuccess(List<RechargeSaleCard> result, Response response, LoadingViewCallback loadingViewCallback) {
                        // Uses the pageIndex captured when this request was made.
                        setPageData(pageIndex, loadingViewCallback, result);
                    }

                    @Override
                    public Drawable getEmptyDrawable() {
                        // Image returned for the empty state of this list.
                        return getResources().getDrawable(R.drawable.img_coupons_for_empty);
                    }
                });
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        // The card object travels as a Serializable, and the "card_details" value tells the detail
        // screen which kind of card it carries.
        bundle.putSerializable("recharge_sale_card", mDataList.get(position));
        bundle.putString("card_details", "recharge_sale_card");
        Utils.openActivityWithBundle(mActivity, CardDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // Load-more passes the current mPageIndex and, as with refresh, sets the refresh flag to
        // true.
        loadPage(mPageIndex, true);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // When the check fails, the else branch registers a callback so the voucher page can still
        // open once the EnterMyVoucher state arrives.
        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.EnterMyVoucher.value)) {
            Utils.openActivity(mActivity, CardVoucherActivity.class);
        } else {
            LogicCodeBlock.getInstance()
                    .setCallback((s) -> onLogicStateChanged(s));
        }
    }

    private void onLogicStateChanged(int state) {
        // Any other state is ignored here.
        if (state == LogicCodeBlock.LogicState.EnterMyVoucher.value) {
            Utils.openActivity(mActivity, CardVoucherActivity.class);
        }
    }

    /**
     * 购买后按购买数量扣减库存
     */
    private void decrementStock() {
        RechargeSaleCard card = mDataList.get(position);
        int stockNumber = card.getStockNumber();
        int number = card.getNumber();
        // Stock changes only when it is non-zero and covers the bought number: 10 and 3 gives 7,
        // while 2 and 3 leaves 2 and a stock of 0 stays 0.
        if (stockNumber != 0 && stockNumber >= number) {
            stockNumber -= number;
        }
        // Written back even when unchanged.
        card.setStockNumber(stockNumber);
    }

   public static RechargeSaleCardFragment newInstance() {
        return new RechargeSaleCardFragment();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        switch (eventManager.getType()) {
            // Event type 1374 reduces the stock of the card at the last clicked position.
            case 1374:
                decrementStock();
                break;
        }
    }

}
