/*
 * Shows a goods item's detail pictures as a vertical list that does not load more. Event-bus
 * messages with goods data set pictureUrls from the item's files and record goodsId. loadPage
 * later fills the adapter with those URLs, or shows an empty hint through LoadStateUtils. A scroll
 * listener adds up the vertical offset to show or hide a go-to-top button, and the visibility hint
 * sends page and goods-view tracking.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.convenientlog.CLog;
import com.taldavio.fragmentation.anim.DefaultNoAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.EventManager;
import com.melnykov.fab.FloatingActionButton;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.GoodsDetails;
import com.melnoro.leyaogo.model.response.category.GrouponDetailReponse;
import com.melnoro.leyaogo.ui.adapter.goodscategory.DetailsAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.DensityUtils;
import com.melnoro.leyaogo.utils.LoadStateUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsFragment extends RefreshAndLoadFragment<String> {
    @BindView(R.id.fab_go_top)
    FloatingActionButton mFabGoTop;
    @BindView(R.id.stateLayout)
    AnimationStateTypeLayout mStateLayout;
    @BindView(R.id.rcv_load_more)
    LoadMoreRecyclerView mRcvLoadMore;
    /**
     * Filled only by events; it stays null until one arrives, and loadPage treats null like an
     * empty list.
     */
    private List<String> pictureUrls;
    private LoadStateUtils loadStateUtils;
    private DetailsAdapter adapter;
    private long goodsId;
    private boolean paused;
    /**
     * Running total of dy from onScrolled, in pixels; it is reset to 0 only by the go-to-top
     * click.
     */
    private int scrollY = 0;


    public static GoodsDetailsFragment newInstance() {
        return new GoodsDetailsFragment();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // loadData must run before loadPage, because loadPage uses loadStateUtils for the empty
        // hint.
        loadStateUtils = new LoadStateUtils(mActivity, getView());
        adapter = new DetailsAdapter(mActivity, mDataList);
        mRcvLoadMore.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // The threshold is 200dp in pixels. For example, if dp2px gives 600, scrolling
                // down 650 shows the button and scrolling back up 100 (total 550) hides it.
                if (scrollY >= DensityUtils.dp2px(mActivity, 200.0F)) {
                    mFabGoTop.setVisibility(View.VISIBLE);
                    mFabGoTop.show(true);
                } else {
                    mFabGoTop.hide(true);
                }
            }
        });
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onLoadMore() {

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
    public void loadPage(int page, boolean showErrorToast) {
        // With no pictures, the empty hint is shown and the adapter is left unchanged.
        if (pictureUrls == null || pictureUrls.size() == 0) {
            loadStateUtils.showState(getResources().getString(R.string.empty_hint_no_goods_details_pic));
            return;
        }
        CLog.debug("picsize =============== " + pictureUrls.size());
        // Clearing first keeps a repeated load from listing the pictures twice.
        adapter.clear();
        adapter.addAll(pictureUrls);


    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected boolean useLazyLoad() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.fab_go_top)
    public void onClick(View view) {
        // scrollY is reset along with the jump, because scrollToPosition may not report the full
        // distance back through onScrolled.
        scrollY = 0;
        mRcvLoadMore.scrollToPosition(0);
        mFabGoTop.hide(true);
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        if (paused) {
            return;
        }
        switch (event.getType()) {
            case 330:
                GoodsDetails goodsDetails = (GoodsDetails) event.getData();
                // Both event types take the picture list and goodsId from their payload; the
                // pictures are read through getFileMd5List with the argument 1.
                pictureUrls = Utils.getFileMd5List(goodsDetails.getGoodsFile(), 1);
                goodsId = goodsDetails.getGoodsId();

                break;
            case 1383:
                GrouponDetailReponse response = (GrouponDetailReponse) event.getData();
                pictureUrls = Utils.getFileMd5List(response.getGoodsFile(), 1);
                goodsId = response.getGoodsId();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracking calls run before super. The event needs an attached activity and reports
        // the goodsId from the latest event, or 0 if none has arrived.
        trackPage(isVisibleToUser, "PGoodsDetail");
        if (mActivity != null && isVisibleToUser) {
            Utils.trackEvent("viewGoodsDetail", new String[]{"goods_id"}, new String[]{"" + goodsId});
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed here, and event 1389 is posted for another listener to handle.
        EventBus.getDefault().post(new EventManager(1389));
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set in onPause and never cleared in this class, so later events no longer replace the
        // pictures or goodsId.
        paused = true;
    }
}
