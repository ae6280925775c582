/*
 * Shows the supplier list in a side drawer and records which supplier the user picks. The host
 * creates the list adapter in loadData and fills it through setSuppliers, so loadData must run
 * first. A tapped row's supplier id is stored through Utils, every row is redrawn, and the chosen
 * SupplierInfo is posted on the default EventBus with event type 1473. The toolbar's left close
 * icon closes the drawer at the END edge when the host is a SelectSupplierNewActivity.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import butterknife.BindView;

import com.taldavio.pulltorefreshandloadmore.loadmoreview.HeaderAndFooterRecyclerViewAdapter;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.home.SupplierInfo;
import com.melnoro.leyaogo.ui.activity.home.SelectSupplierNewActivity;
import com.melnoro.leyaogo.ui.adapter.home.SwitchClientAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwitchSupplierMenuFragment extends BaseOkHttpFragment
{
    @BindView(R.id.rcv_supplier)
    LoadMoreRecyclerView mRcvSupplier;

    private SwitchClientAdapter adapter;

    public static SwitchSupplierMenuFragment newInstance()
    {
        return new SwitchSupplierMenuFragment();
    }

    @Override
    protected void initViews()
    {
        setToolbarWithLeftImage(getString(R.string.select_service_shop), R.drawable.ic_close);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_switch_supplier;
    }

    @Override
    protected void loadData(Bundle arguments)
    {
        // The adapter starts with an empty list and is created only here, so setSuppliers depends
        // on loadData having run first.
        adapter = new SwitchClientAdapter(mActivity, new ArrayList<SupplierInfo>());
        mRcvSupplier.setLayoutManager(new LinearLayoutManager(mActivity));
        mRcvSupplier.setAdapter(adapter);
        // Clicks go through the load-more view's own item listener, which passes the adapter
        // position on to selectSupplier.
        mRcvSupplier.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position)
            {
                selectSupplier(viewHolder, position);
            }
        });
    }

    private void selectSupplier(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The id is saved through Utils before the redraw and the event post, so anything that
        // reads Utils.getSupplierId while handling them already sees the new supplier.
        Utils.setSupplierId(adapter.getItem(position).getSupplierId());
        adapter.notifyDataSetChanged();
        // Listeners receive the same SupplierInfo object whose id was just stored, under event
        // type 1473.
        EventBus.getDefault().post(new EventManager<SupplierInfo>(1473, adapter.getItem(position)));

    }

    public void setSuppliers(List<SupplierInfo> supplierList)
    {
        // Replaces the whole list rather than appending to it, then redraws every row.
        adapter.replaceAll(supplierList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onLeftClick()
    {
        super.onLeftClick();
        // Closes the drawer only in this host activity; in any other host, the close click does
        // only what the base class does.
        if (mActivity instanceof SelectSupplierNewActivity)
        {
            ((SelectSupplierNewActivity) mActivity).getDrawerLayout().closeDrawer(Gravity.END);
        }

    }

    /**
     * The body is empty, so this fragment adds no back handling of its own.
     */
    @Override
    public void goBack()
    {

    }
}
