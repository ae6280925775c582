/*
 * A system message list built like CouponMesFragment. It supplies SwipeRefreshAndLoadFragment with
 * a SysMesAdapter over the base mDataList, a LinearLayoutManager and a ListLineDecoration, and no
 * swipe menu creator. The adapter is created in loadData(Bundle), so getAdapter returns null
 * before that runs. Refresh calls loadData(1, true) and load-more calls loadData with the current
 * mPageIndex, and loadData(int, boolean) only stores the page. MessageFragment opens this screen
 * for its row 0.
 */
package com.melnoro.leyaogo.ui.fragment.me.mes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.me.SysMesAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;

public class SysMesFragment extends SwipeRefreshAndLoadFragment {

    /**
     * Taps only show a toast of fixed text plus the adapter position, such as text ending in 0 for
     * the first row.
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
     * Null, so no swipe menu creator is provided and the swipe callbacks stay empty.
     */
    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        return null;
    }

    /**
     * Paging restarts at 1 on refresh.
     */
    @Override
    public void refreshData() {
        loadData(1,true);
    }

    @Override
    public void loadData(int page, boolean flag) {
        mPageIndex =page;
    }

    /**
     * This requests the page already in mPageIndex, since nothing here moves it forward.
     */
    @Override
    public void onLoadMore() {
        loadData(mPageIndex,true);

    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.sys_mes));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Built over mActivity and the base mDataList. getAdapter returns this field.
        adapter = new SysMesAdapter(mActivity, mDataList);
    }

    public static SysMesFragment newInstance() {
        return new SysMesFragment();
    }

    //----------------------------------field section-------------------------------------------------------
    SysMesAdapter adapter;


    @Override
    public void onLeftClick() {
        // The toolbar's left button returns through the hosting activity's onBackPressedSupport.
        mActivity.onBackPressedSupport();
    }
}
