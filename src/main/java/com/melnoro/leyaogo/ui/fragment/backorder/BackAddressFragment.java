/*
 * Lists return addresses passed in through the arguments, so nothing is fetched and loadPage does
 * nothing. loadData takes the list and the preselected index and hands both to a
 * BackAddressAdapter. A tap posts event 1401 with the tapped position, moves the selected flag
 * from the old entry to the new one and finishes the host activity. Load more is turned off.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.model.response.backorder.BackAddressResponse;
import com.melnoro.leyaogo.ui.adapter.backorder.BackAddressAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BackAddressFragment extends RefreshAndLoadFragment<BackAddressResponse> implements BackAddressAdapter.OnItemClickListener {

    /**
     * Same list the adapter shows, so flag changes made in onItemClick act on the adapter's
     * entries.
     */
    private ArrayList<BackAddressResponse> addressResponses;
    private BackAddressAdapter adapter;
    /**
     * Index of the preselected address, 0 unless the "postion" argument sets it.
     */
    private int selectedPosition = 0;


    public static BackAddressFragment newInstance(Bundle arguments) {
        BackAddressFragment fragment = new BackAddressFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The key is spelled "postion" and must match what the caller put in the bundle.
            selectedPosition = getArguments().getInt("postion");
            addressResponses = getArguments().getParcelableArrayList("back_address");
            adapter = new BackAddressAdapter(mActivity, addressResponses, selectedPosition);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public QuickRcvAdapter<BackAddressResponse> getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Rows get no item decoration.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void loadPage(int page, boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("收货地址");
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is posted before the flags change, so subscribers get the index and not the
        // entry.
        EventBus.getDefault().post(new EventManager<>(1401, position));
        // Tapping the entry that is already selected leaves the flags unchanged.
        if (position != selectedPosition) {
            addressResponses.get(selectedPosition).setSelected(false);
            addressResponses.get(position).setSelected(true);
        }
        // Closes the host activity after every tap, whether or not the selection changed.
        getActivity().finish();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
