/*
 * Shows one level of a region picker, where page index 0, 1 or 2 selects the province, city or
 * district position kept in CacheConfig. The items come from the fragment arguments. Nothing is
 * fetched, pull-to-refresh is off and loadPage is empty. After its first layout, the list scrolls
 * to the position stored for its level. A tap stores the new position in that static field,
 * redraws the rows and posts a RegionBean as event 1488. setRegions swaps the adapter's items in
 * place.
 */
package com.melnoro.leyaogo.ui.fragment.address;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.constants.CacheConfig;
import com.melnoro.leyaogo.model.entity.BaseBean;
import com.melnoro.leyaogo.model.response.address.RegionBean;
import com.melnoro.leyaogo.ui.adapter.me.SelectRegionAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectRegionFragment extends RefreshAndLoadFragment<BaseBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_refresh_load_no_tool_bar;
    }

    private List<BaseBean> regions;
    private int regionPageIndex;
    private SelectRegionAdapter adapter;

    public static SelectRegionFragment newInstance(List<BaseBean> regionList, int regionPageIndex){
        SelectRegionFragment fragment = new SelectRegionFragment();
        Bundle bundle = new Bundle();
        // The cast means the list passed in must be a Serializable implementation, or this line
        // throws ClassCastException.
        bundle.putSerializable("region_list", (Serializable) regionList);
        bundle.putInt("page_index", regionPageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        regions = (List<BaseBean>) getArguments().getSerializable("region_list");
        // A missing "page_index" falls back to 0, the level tied to provincePosition.
        regionPageIndex = getArguments().getInt("page_index", 0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mRcvLoadMore.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_FFFFFF));
        adapter = new SelectRegionAdapter(mActivity, regions, regionPageIndex);

        //滚到选择的项
        switch (regionPageIndex){
            case 0:
                if (CacheConfig.provincePosition != -1){
                    mRcvLoadMore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mRcvLoadMore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mRcvLoadMore.getLayoutManager().scrollToPosition(CacheConfig.provincePosition);
                        }
                    });
                }
                break;

            case 1:
                if (CacheConfig.cityPosition != -1){
                    mRcvLoadMore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mRcvLoadMore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mRcvLoadMore.getLayoutManager().scrollToPosition(CacheConfig.cityPosition);
                        }
                    });
                }
                break;

            case 2:
                if (CacheConfig.districtPosition != -1){
                    mRcvLoadMore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mRcvLoadMore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mRcvLoadMore.getLayoutManager().scrollToPosition(CacheConfig.districtPosition);

                        }
                    });
                }
                break;
        }


    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public QuickRcvAdapter<BaseBean> getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void loadPage(int pageNum, boolean refresh) {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

        // The positions live in static fields, so they outlive this fragment, and a new picker at
        // the same level scrolls back to them. An index outside 0 to 2 records nothing but still
        // posts the event.
        switch (regionPageIndex){
            case 0:
                CacheConfig.provincePosition = position;
                break;
            case 1:
                CacheConfig.cityPosition = position;
                break;
            case 2:
                CacheConfig.districtPosition = position;
                break;
        }

        // Redraws every row once the new position is stored.
        if (adapter != null) adapter.notifyDataSetChanged();
        // The event carries the tapped entry's name and id, plus its position and level, all taken
        // from regions.
        EventBus.getDefault().post(new EventManager(1488, new RegionBean(regions.get(position).getName(), regions.get(position).getId(), position, regionPageIndex)));
    }

    /**
     * This needs loadData to have created the adapter first, or it throws NullPointerException.
     */
    public void setRegions(List<BaseBean> regions) {
        adapter.replaceAll(regions);
    }

}
