/*
 * Shows a goods order list as a fixed vertical list: the layout supplies an XRecyclerView that
 * gets a linear layout manager and a new RoomGoodsOrderAdapter, and this class loads no data
 * itself.
 */
package com.bratelio.leyaoxiu2.live.ui.room.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.ui.adapter.RoomGoodsOrderAdapter;
import com.bratelio.leyaoxiu2.live.ui.base.BaseFragment;

/**
 * Desc ：商品的订单的历史集合
 */

public class RoomGoodsOrderFragment extends BaseFragment {

    private RoomGoodsOrderAdapter adapter;
    private XRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_fragment_default_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        // Pull-to-refresh and load-more are both switched off, so the list never calls back asking
        // for more data.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RoomGoodsOrderAdapter();
        recyclerView.setAdapter(adapter);
    }
}
