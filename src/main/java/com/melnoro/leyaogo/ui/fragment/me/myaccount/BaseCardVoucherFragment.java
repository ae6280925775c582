/*
 * A shared paged list of card vouchers, where subclasses only choose the voucher type through
 * getVoucherType. loadPage asks AccountApi.getMyRechargeCard for one page for the logged-in user's
 * id and the current supplier id. A RefreshAndLoadCallback then either passes the page to
 * setPageData or shows an empty view with a fixed image and text. The CardVoucherNewAdapter is
 * built in afterViewCreated over the base mDataList. The layout has no toolbar, load-more is on,
 * and rows get no divider decoration.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.me.MyCardVoucherResponse;
import com.melnoro.leyaogo.ui.adapter.me.CardVoucherNewAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import okhttp3.Response;

public abstract class BaseCardVoucherFragment extends RefreshAndLoadFragment<MyCardVoucherResponse> {
    private CardVoucherNewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_refresh_load_no_tool_bar;
    }

    @Override
    public QuickRcvAdapter<MyCardVoucherResponse> getAdapter() {
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Null means no divider or spacing decoration is added between voucher rows.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public void loadPage(int page, boolean isViewSwipeRefresh) {
        // The user and supplier ids are read fresh on every page request rather than cached in the
        // fragment.
        long cId = Utils.getUserLoginInfo().getUserId();
        long sId = Utils.getSupplierId();
        // The requested page and the fragment's mPageSize go into the request. isViewSwipeRefresh
        // is handed unchanged to the callback's constructor.
        AccountApi.getMyRechargeCard(mActivity, cId, sId, getVoucherType(), page, mPageSize, new RefreshAndLoadCallback<List<MyCardVoucherResponse>>(isViewSwipeRefresh) {
            @Override
            public Drawable getEmptyDrawable() {
                return getResources().getDrawable(R.drawable.img_coupons_for_empty);
            }

            @Override
            public String getEmptyText() {
                return "亲，您还没有相关的卡券哦";
            }

            // The empty view's button reloads from page 1 with isViewSwipeRefresh set to false.
            @Override
            public void onEmptyButtonClick(View v) {
                loadPage(1, false);
            }

            // page is the outer loadPage argument captured by the callback, so results are stored
            // under the page that was asked for. A load-more for page 3 passes 3 to setPageData.
            @Override
            public void onLoadSuccess(List<MyCardVoucherResponse> dataList, Response response, LoadingViewCallback callback) {
                setPageData(page, callback, dataList);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void afterViewCreated(Bundle savedInstanceState) {
        super.afterViewCreated(savedInstanceState);
        // Created after super.initAdapter, over the base mDataList. getAdapter returns null before
        // this runs.
        adapter = new CardVoucherNewAdapter(mActivity, mDataList);
    }

    /**
     * This is sent as the type argument of getMyRechargeCard. CanUseCardVoucherFragment returns 1.
     */
    public abstract int getVoucherType();
}
