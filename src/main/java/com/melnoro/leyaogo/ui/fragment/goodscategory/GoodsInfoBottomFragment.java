/*
 * Shows a list of strings handed in at creation in a vertical RecyclerView, on top of a
 * refresh-and-load base fragment. newInstance stores the list in the arguments, and loadData reads
 * it back, builds the adapter over the base's mDataList and attaches a scroll listener that drives
 * the floating button. When loadPage runs, it either fills the adapter or shows an empty-state
 * hint. Clicks on the floating button go to a listener set by the host, while refresh and item
 * clicks do nothing.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.melnykov.fab.FloatingActionButton;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.adapter.goodscategory.DetailsAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.DensityUtils;
import com.melnoro.leyaogo.utils.LoadStateUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoBottomFragment extends RefreshAndLoadFragment<String> {

    private static final String ARG_URL = "ARG_URL";
    @BindView(R.id.stateLayout)
    AnimationStateTypeLayout mStateLayout;
    @BindView(R.id.fab_go_top)
    FloatingActionButton mFabGoTop;
    private List<String> urls;
    private OnFabClickListener onFabClickListener;
    private LoadStateUtils loadStateUtils;
    private DetailsAdapter adapter;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList; any other List
     * implementation fails here with ClassCastException.
     */
    public static GoodsInfoBottomFragment newInstance(List<String> urls) {
        GoodsInfoBottomFragment fragment = new GoodsInfoBottomFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_URL, (ArrayList<String>) urls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_info_bottom;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, urls stays null, and loadPage then shows the empty hint.
            urls = bundle.getStringArrayList(ARG_URL);
        }

        // loadPage dereferences both loadStateUtils and adapter, so it relies on loadData having
        // run first.
        loadStateUtils = new LoadStateUtils(mActivity, getView());

        // The adapter wraps the base class's mDataList, and getAdapter returns this field, which
        // is null until loadData runs.
        adapter = new DetailsAdapter(mActivity, mDataList);

        // Show the "back to top" button once the list has scrolled 200dp down
        mRcvLoadMore.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the signed sum of every dy, so scrolling back up lowers it: 700px down then
            // 300px up leaves 400px, and the button hides again once the sum drops below 200dp in
            // pixels.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy >= DensityUtils.dip2px(mActivity, 200.0F)) {
                    mFabGoTop.setVisibility(View.VISIBLE);
                    mFabGoTop.show(true);
                } else {
                    mFabGoTop.hide(true);
                }
            }
        });

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public QuickRcvAdapter<String> getAdapter() {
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
    public void loadPage(int page, boolean isFirstTimeRequest) {
        if (urls == null || urls.size() == 0) {
            loadStateUtils.showState(getResources().getString(R.string.empty_hint_no_goods_details_pic));
        } else {
            // Clearing first means a repeated loadPage call replaces the entries instead of
            // appending a second copy.
            adapter.clear();
            adapter.addAll(urls);
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Everything loads at once, so the page argument of loadPage is never used.
        return false;
    }

    @OnClick(R.id.fab_go_top)
    public void onClick(View view) {
        // With no listener set, the click is a no-op.
        if (onFabClickListener != null) {
            onFabClickListener.onFabClick(view);
        }
    }

    public void setOnFabClickListener(OnFabClickListener onFabClickListener) {
        this.onFabClickListener = onFabClickListener;
    }

    /**
     * GoodsInfoFragment implements this interface to scroll its top view back up and close the
     * details.
     */
    public interface OnFabClickListener {
        void onFabClick(View view);
    }


}
