/*
 * Shows the signed-in user's card vouchers as a paged list inside the inherited pull-to-refresh
 * and load-more frame. The base class pulls the layout manager, adapter and decoration from the
 * hooks below. refreshData, onLoadMore, retry taps and bus events all go through loadData(int,
 * boolean), which asks AccountApi for one page and hands it to setPageData. The adapter must exist
 * before the list asks for it, so loadData(Bundle) builds it from the inherited mDataList. Two
 * buttons open the activate-card and recharge screens.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.MyCardVoucherResponse;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.ActivateCardActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeSaleCardActivity;
import com.melnoro.leyaogo.ui.adapter.me.CardVoucherAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import okhttp3.Response;

public class CardVoucherFragment extends SwipeRefreshAndLoadFragment<MyCardVoucherResponse> {
    CardVoucherAdapter cardVoucherAdapter;
    @BindView(R.id.tv_activate_card_voucher)
    TextView tvActivateCardVoucher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_voucher;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Returning null adds no divider between voucher rows.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public SwipeMenuAdapter getAdapter() {
        return cardVoucherAdapter;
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
        // A refresh always restarts at page 1, passing true for ignoreState just as onLoadMore
        // does.
        loadData(1, true);
    }

    @Override
    public void loadData(int pageIndex, boolean ignoreState) {
        // The page is stored before the request because the success callback reads this field, not
        // the pageIndex argument.
        this.mPageIndex = pageIndex;
        // User id and supplier id come from Utils at call time; the fixed 0 and mPageSize are
        // passed through unchanged.
        AccountApi.getMyRechargeCard(mActivity, Utils.getUserLoginInfo().getUserId(),
                Utils.getSupplierId(), 0, mPageIndex, mPageSize, new RefreshAndLoadCallback<List<MyCardVoucherResponse>>(ignoreState) {
                    @Override
                    public void onRetryClick(View view) {
                        // A retry goes back to page 1 but, unlike refreshData, passes false for
                        // ignoreState.
                        loadData(1, false);
                    }

                    @Override
                    public void onLoadSuccess(List<MyCardVoucherResponse> myCardVoucherResponses, Response response, LoadingViewCallback loadingViewCallback) {
                        // Reads mPageIndex as it stands when the response arrives, so a later
                        // loadData call that lands first changes which page this data is filed
                        // under.
                        setPageData(mPageIndex, loadingViewCallback, myCardVoucherResponses);
                    }

                    @Override
                    public Drawable getEmptyDrawable() {
                        return getResources().getDrawable(R.drawable.img_coupons_for_empty);
                    }

                    @Override
                    public String getEmptyHint() {
                        return getString(R.string.empty_hint_no_card_voucher);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Requests the stored mPageIndex as is, without changing it here.
        loadData(mPageIndex, true);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.card_voucher));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // getAdapter returns null until this runs, and the adapter is constructed from the
        // inherited mDataList.
        cardVoucherAdapter = new CardVoucherAdapter(mActivity, mDataList);

    }

    @OnClick({R.id.tv_activate_card_voucher, R.id.tv_buy_card_voucher})
    public void onClick(View view) {
        // Only the two bound ids reach this method; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_activate_card_voucher:
                //激活
                Utils.openActivity(mActivity, ActivateCardActivity.class);
                break;
            case R.id.tv_buy_card_voucher:
                //充值
                Utils.openActivity(mActivity, RechargeSaleCardActivity.class);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager manager) {
        // The parent's handling runs first; only then do event types 3000 and 3003 reload from
        // page 1, and every other type is ignored here.
        super.onEventReceived(manager);
        switch (manager.getType()) {
            case 3000:
            case 3003:
                loadData(1, true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Fixed name reported for page statistics, which isPageStatEnabled switches on.
        return "PCardVoucher";
    }

}
