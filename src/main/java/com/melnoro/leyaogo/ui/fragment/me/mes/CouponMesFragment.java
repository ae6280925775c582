/*
 * A message list screen on SwipeRefreshAndLoadFragment. It hands the base class a CouponMesAdapter
 * over the base mDataList, a LinearLayoutManager and a ListLineDecoration, and no swipe menu
 * creator. The adapter exists only after loadData(Bundle) has run, so getAdapter returns null
 * before then. Refresh and load-more both go through loadData(int, boolean), which only records
 * the page in mPageIndex. The toolbar title comes from R.string.coupon_mes, and the left toolbar
 * button goes back.
 */
package com.melnoro.leyaogo.ui.fragment.me.mes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.me.CouponMesAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;

public class CouponMesFragment extends SwipeRefreshAndLoadFragment {

    /**
     * A tap only shows a short toast with a fixed text and the adapter position appended, so row 3
     * gives text ending in 3. No other screen opens.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
        Toast.makeText(mActivity, "点击了条目" + adapterPosition, Toast.LENGTH_SHORT).show();
    }

    @Override
    public SwipeMenuAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onSwipeMenuPositive(int adapterPosition, int menuPosition) {

    }

    @Override
    public void onSwipeMenuNegative(int adapterPosition, int menuPosition) {

    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new ListLineDecoration();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    /**
     * Returning null means this screen supplies no swipe menu creator, so the two swipe menu
     * callbacks below have nothing to react to.
     */
    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        return null;
    }

    /**
     * Pull-to-refresh restarts paging by passing page 1.
     */
    @Override
    public void refreshData() {
        loadData(1, true);
    }

    @Override
    public void loadData(int page, boolean flag) {
        mPageIndex = page;

    }

    /**
     * This reuses mPageIndex as the page to load, and nothing here advances it. After refreshData
     * it stays 1.
     */
    @Override
    public void onLoadMore() {
        loadData(mPageIndex, true);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.coupon_mes));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Built over mActivity and the base mDataList. getAdapter hands out this field.
        adapter = new CouponMesAdapter(mActivity, mDataList);

    }

    /**
     * This factory takes no arguments and sets none, so the fragment carries no Bundle.
     */
    public static CouponMesFragment newInstance() {
        return new CouponMesFragment();
    }

    @Override
    public void onLeftClick() {
        // The toolbar's left button returns through the hosting activity's onBackPressedSupport.
        mActivity.onBackPressedSupport();
    }

    //----------------------------------field section-------------------------------------------------------
    CouponMesAdapter adapter;
}
