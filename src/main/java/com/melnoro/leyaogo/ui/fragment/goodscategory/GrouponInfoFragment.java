/*
 * Shows a groupon goods detail as a two-part sliding page. loadData reads the goods and activity
 * ids from the arguments and requests the detail; each successful response is posted on the event
 * bus. The first success builds the upper fragment and registers a slide listener. That listener
 * builds the lower fragment on the first opening and switches the parent GrouponFragment's paging
 * and toolbar as the page opens and closes. Event 342 reloads the detail, and back or the fab
 * scrolls to the top and closes the details.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.taldavio.convenientlog.CLog;
import com.taldavio.fragmentation.anim.DefaultNoAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.taldavio.slidedetails.SlideDetailsLayout;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.category.GrouponDetailReponse;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GrouponInfoFragment extends BaseOkHttpFragment implements GoodsInfoBottomFragment.OnFabClickListener {
    @BindView(R.id.slide_details)
    SlideDetailsLayout mSlideDetails;
    /**
     * goodsId and activityId stay 0 until loadData finds arguments. bottomPending and topLoaded
     * let each half be built at most once per instance.
     */
    long goodsId;
    boolean bottomPending = true;
    boolean topLoaded = false;
    private long activityId;

    public static GrouponInfoFragment newInstance(Bundle bundle) {
        GrouponInfoFragment fragment = new GrouponInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // With no arguments nothing is requested and the page stays empty.
        if (getArguments() != null) {
            goodsId = getArguments().getLong("bundle_goods_id");
            activityId = getArguments().getLong("activity_id");
            loadGrouponDetail();
        }
    }

    final void loadGrouponDetail() {
        AccountApi.getGrouponDetail(mActivity, activityId, goodsId, new LoadingViewCallback<GrouponDetailReponse>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View v) {
                // Retry is enabled, so the loading view reruns this request with the same stored
                // ids.
                loadGrouponDetail();
            }

            @Override
            public boolean isRetryable() {
                return true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // super handles the error first; then event 1380 is posted on the bus.
                EventBus.getDefault().post(new EventManager<>(1380));
            }

            @Override
            public void onLoadSuccess(final GrouponDetailReponse response, Response response2, LoadingViewCallback callback) {
                // Posted on every success, reloads included, before the one-time setup below.
                EventBus.getDefault().post(new EventManager<>(1383, response));

                // Reloads (retry or event 342) skip this block. The top fragment and the listener
                // therefore keep the response from the first success, including the goods files
                // used for the bottom page.
                if (!topLoaded) {
                    GrouponInfoTopFragment fragment = GrouponInfoTopFragment.newInstance(response);
                    loadRootFragment(R.id.slide_details_Top, fragment);
                    topLoaded = true;

                    mSlideDetails.setOnSlideDetailsListener((status) -> {
                        // Any status other than CLOSE counts as opened: it is tracked as a detail
                        // view and turns off the parent's paging. CLOSE turns paging back on, and
                        // the toolbar switch gets the same flag.
                        boolean closed = status == SlideDetailsLayout.Status.CLOSE;
                        if (!closed) {
                            Utils.trackEvent("viewGoodsDetail", new String[]{"goods_id"}, new String[]{"" + goodsId});
                        }
                        GrouponFragment grouponFragment = mActivity.getFragmentation().findStackFragment(GrouponFragment.class, getFragmentManager(), false);
                        grouponFragment.setPagingEnabled(closed);
                        grouponFragment.animateToolbarSwitch(closed);
                        // the bottom detail page is created once, on first opening
                        if (!closed && bottomPending) {
                            List goodsPicSize = Utils.getFileMd5List(response.getGoodsFile(), 1);
                            CLog.log("goodsPicSize = " + goodsPicSize.size());
                            GoodsInfoBottomFragment fragment1 = GoodsInfoBottomFragment.newInstance(goodsPicSize);
                            fragment1.setOnFabClickListener(GrouponInfoFragment.this);
                            loadRootFragment(R.id.slide_details_bottom, fragment1);
                            bottomPending = false;
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back while the details are open is consumed: it scrolls up and closes them instead of
        // leaving.
        if (mSlideDetails.getStatus() == SlideDetailsLayout.Status.OPEN) {
            onFabClick(null);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager msg) {
        super.onEventReceived(msg);
        switch (msg.getType()) {
            case 342:
                loadGrouponDetail();
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The page view is tracked before the framework updates the hint.
        trackPage(isVisibleToUser, "PGoodsInfo");
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFabClick(View view) {
        // Assumes the top view is a FrameLayout whose first child is a ScrollView. view is unused,
        // so the null passed on back press is fine.
        final ScrollView scrollView = (ScrollView) ((FrameLayout) mSlideDetails.getTopView()).getChildAt(0);

        // The posted scroll runs after this method returns, so closeDetails below is called first.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        mSlideDetails.closeDetails(true);
    }
}
