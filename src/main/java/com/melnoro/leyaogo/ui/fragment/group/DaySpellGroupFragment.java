/*
 * Pages through the daily group-buy goods list for the goods and SKU ids passed in the arguments
 * Bundle. initViews reads those ids and sets the toolbar, loadData builds the adapter, and
 * refresh, load-more and the empty button all go through loadPage. The toolbar's right text leads
 * to the user's own orders, after a login check.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.SpellGroupApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.group.DaySpellGroup;
import com.melnoro.leyaogo.ui.activity.group.MySpellGroupActivity;
import com.melnoro.leyaogo.ui.adapter.group.DaySpellGroupAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import okhttp3.Response;

/**
 * 每日拼团-页面
 *
 */
public class DaySpellGroupFragment extends RefreshAndLoadFragment<DaySpellGroup> {
    /**
     * Read in initViews; null when its key is absent, and sent unchanged with each request.
     */
    private Long goodsId;
    private Long goodsSkuId;
    private DaySpellGroupAdapter adapter;

    /**
     * initViews calls getArguments() without a null check and casts both values to Long, so the
     * Bundle must be non-null and hold a Long, or nothing, under bundle_goods_id and
     * bundle_goods_sku_id.
     */
    public static DaySpellGroupFragment newInstance(Bundle bundle) {
        DaySpellGroupFragment daySpellGroupFragment = new DaySpellGroupFragment();
        daySpellGroupFragment.setArguments(bundle);
        return daySpellGroupFragment;
    }

    /**
     * Only the EnterSpellGroup code opens MySpellGroupActivity; any other code is ignored.
     */
    private void onLogicStateChanged(int code) {
        if (code == LogicCodeBlock.LogicState.EnterSpellGroup.value) {
            Utils.openActivity(mActivity, MySpellGroupActivity.class);
        }
    }

    @Override
    public QuickRcvAdapter<DaySpellGroup> getAdapter() {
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
    public void onRefresh() {
        loadPage(1, true);
    }

    @Override
    public void loadPage(int page, boolean clear) {
        // 供应商信息为空时不请求
        if (Utils.getSupplierInfo() != null) {
            // Same page capture and callback shape as the my-orders list, but gated only on
            // supplier info, so a user without login info can still load this list.
            SpellGroupApi.getGrouponGoodsList(mActivity, Utils.getSupplierId(), goodsId, goodsSkuId, page, mPageSize,
                    new RefreshAndLoadCallback<List<DaySpellGroup>>(clear) {

                        @Override
                        public void onLoadSuccess(List<DaySpellGroup> data, Response response, LoadingViewCallback callback) {
                            setPageData(page, callback, data);
                        }

                        @Override
                        public void onEmptyButtonClick(View view) {
                            loadPage(1, false);
                        }
                    });
        }
    }

    @Override
    protected void initViews() {
        goodsId = (Long) getArguments().get("bundle_goods_id");
        goodsSkuId = (Long) getArguments().get("bundle_goods_sku_id");

        setToolbarWithRightText(getString(R.string.day_spell_group), getString(R.string.my_spell_group));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The adapter is built here rather than in afterViewCreated, so getAdapter returns null
        // until loadData has run.
        adapter = new DaySpellGroupAdapter(mActivity, mDataList);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onLoadMore() {
        loadPage(mPageIndex, true);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // When the check passes, the orders screen opens at once; otherwise onLogicStateChanged
        // becomes LogicCodeBlock's callback and opens it once the EnterSpellGroup code is
        // reported.
        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.EnterSpellGroup.value)) {
            Utils.openActivity(mActivity, MySpellGroupActivity.class);
        } else {
            LogicCodeBlock.getInstance().setCallback(DaySpellGroupFragment.this::onLogicStateChanged);
        }
    }
}
