/*
 * The entry list for the message screens. Tapping row 0 opens SysMesFragment and row 1 opens
 * CouponMesFragment through start, and other rows do nothing. It gives SwipeRefreshAndLoadFragment
 * a MesAdapter over the base mDataList, a LinearLayoutManager and a ListLineDecoration, and no
 * swipe menu creator. Refresh asks for page 1 and load-more reuses mPageIndex, both through
 * loadData(int, boolean), which only stores the page. Unlike the two screens it opens, it does not
 * override onLeftClick.
 */
package com.melnoro.leyaogo.ui.fragment.me.mes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.me.MesAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;

public class MessageFragment extends SwipeRefreshAndLoadFragment {

    /**
     * The row-to-screen mapping is fixed by position. The adapter data must keep the system entry
     * first and the coupon entry second, or taps open the wrong screen.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
        if (adapterPosition == 0) {
            start(SysMesFragment.newInstance());
        } else if (adapterPosition == 1) {
            start(CouponMesFragment.newInstance());
        }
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
     * Null, so no swipe menu is built for the rows.
     */
    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        return null;
    }

    /**
     * Refresh always restarts at page 1.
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
     * This passes the current mPageIndex unchanged, since nothing here increments it.
     */
    @Override
    public void onLoadMore() {
        loadData(mPageIndex,true);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.message));

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Built over mActivity and the base mDataList. getAdapter returns this field.
        adapter = new MesAdapter(mActivity, mDataList);
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    //----------------------------------field section-------------------------------------------------------
    MesAdapter adapter;

}
