/*
 * Shared list screen for the user's group-buy orders, where each subclass only chooses the status
 * value. Refresh, load-more and the empty-view button all call loadPage, which asks SpellGroupApi
 * for one page using the supplier id, getGroupStatus(), the page number and mPageSize, then hands
 * the rows to setPageData. The adapter wraps the inherited mDataList. useLazyLoad returns true and
 * loadData is empty, so this class starts no request on its own when it is created.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.SpellGroupApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.group.MyGroup;
import com.melnoro.leyaogo.ui.adapter.group.MySpellGroupAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;

import java.util.List;

import okhttp3.Response;

/**
 * 拼团订单-页面
 *
 */
public abstract class BaseMySpellGroupFragment extends RefreshAndLoadFragment<MyGroup> {
    /**
     * Null until afterViewCreated runs, so getAdapter returns null before then; subclass event
     * handlers check it for null before reloading.
     */
    public MySpellGroupAdapter adapter;

    /**
     * Status value sent with each list request from loadPage; it may be null.
     */
    public abstract Integer getGroupStatus();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_refresh_load_no_tool_bar;
    }

    @Override
    public QuickRcvAdapter<MyGroup> getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new ListLineDecoration();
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
        // 用户登录信息为空时不请求
        if (Utils.getUserLoginInfo() != null) {
            // The callback captures page, so setPageData is told which page was requested, not
            // whatever mPageIndex holds when the response arrives.
            SpellGroupApi.getUserGrouponList(mActivity, Utils.getSupplierId(), getGroupStatus(), page, mPageSize,
                    new RefreshAndLoadCallback<List<MyGroup>>(clear) {

                        @Override
                        public void onLoadSuccess(List<MyGroup> data, Response response, LoadingViewCallback callback) {
                            setPageData(page, callback, data);
                        }

                        @Override
                        public void onEmptyButtonClick(View view) {
                            // Retrying from the empty view restarts at page 1, and passes false
                            // for the clear flag where onRefresh passes true.
                            loadPage(1, false);
                        }

                        @Override
                        public String getEmptyText() {
                            return getString(R.string.not_relative_spell_group);
                        }

                        @Override
                        public Drawable getEmptyDrawable() {
                            return ContextCompat.getDrawable(mActivity, R.drawable.ic_spell_group_empty);
                        }
                    });
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onLoadMore() {
        // Uses the base class's mPageIndex as the page number, with the same clear flag as
        // onRefresh.
        loadPage(mPageIndex, true);
    }

    @Override
    protected boolean useLazyLoad() {
        return true;
    }

    @Override
    protected void afterViewCreated(Bundle savedInstanceState) {
        super.afterViewCreated(savedInstanceState);
        // Built after super.afterViewCreated, over the inherited mDataList; until this runs,
        // subclass event handlers skip their reload.
        adapter = new MySpellGroupAdapter(mActivity, mDataList);
    }
}
