/*
 * Shows one goods item as a top part and a pull-open bottom part inside a SlideDetailsLayout.
 * loadData reads the goods id, sku id and cart flag from the arguments and requests the details.
 * On success, the response is posted as an event, the top fragment is mounted once, and a slide
 * listener is registered that switches the parent GoodsFragment's paging and toolbar and, on the
 * first opening, mounts the bottom picture list. An event of type 342 repeats the request, and
 * both the back key and the bottom fab scroll the top view up and close the details.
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
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.category.GoodsDetails;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GoodsInfoFragment extends BaseOkHttpFragment implements GoodsInfoBottomFragment.OnFabClickListener {


    @BindView(R.id.slide_details)
    SlideDetailsLayout mSlideDetails;
    /**
     * Read inside the slide listener for tracking, so it must be set before the details are first
     * opened.
     */
    int goodsId;
    private int skuId;
    // 是否获取底部视图
    boolean shouldLoadBottom = true;
    boolean fromShoppingCart;
    /**
     * Once true, a later success (a retry or event 342) only reposts the details event. The top
     * fragment, the slide listener and the goodsDetails it captured all stay from the first
     * response.
     */
    boolean topLoaded = false;

    public static GoodsInfoFragment newInstance(Bundle bundle) {
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_info;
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
        // 获取商品属性信息
        if (getArguments() != null) {
            // Missing keys read as 0 for both ids; with no arguments at all, no request is made.
            goodsId = getArguments().getInt("bundle_goods_id");
            skuId = getArguments().getInt("bundle_goods_sku_id");
            fromShoppingCart = getArguments().getBoolean("is_from_shopping_cart", false);
            requestGoodsDetails();
        }
    }

    final void requestGoodsDetails() {
        CategoryApi.getGoodsDetail(mActivity, goodsId, skuId, new LoadingViewCallback<GoodsDetails>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View v) {
                // Retry repeats the same request with the same ids.
                requestGoodsDetails();
            }

            @Override
            public boolean isLoadingEnabled() {
                return true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // After the base error handling, an event of type 327 with no payload is posted.
                EventBus.getDefault().post(new EventManager(327));
            }

            @Override
            public void onLoadSuccess(final GoodsDetails goodsDetails, Response response, LoadingViewCallback callback) {
                EventBus.getDefault().post(new EventManager<>(330, goodsDetails));

                if (!topLoaded) {
                    final GoodsInfoTopFragment topFragment = GoodsInfoTopFragment.newInstance(goodsDetails, fromShoppingCart);
                    loadRootFragment(R.id.slide_details_Top, topFragment);
                    topLoaded = true;
                    // The bottom picture list is loaded lazily the first time the details are pulled open
                    mSlideDetails.setOnSlideDetailsListener((status) -> {
                        // Only CLOSE counts as fully closed; every other status is treated as
                        // opened, so each such change logs a tracking event.
                        boolean fully = status == SlideDetailsLayout.Status.CLOSE;
                        if (!fully) {
                            Utils.trackEvent("viewGoodsDetail", new String[]{"goods_id"}, new String[]{goodsId + ""});
                        }
                        topFragment.setPullIndicator(fully);
                        GoodsFragment goodsFragment = mActivity.getFragmentation().findStackFragment(GoodsFragment.class, getFragmentManager(), false);
                        // The parent's paging and toolbar are enabled only while the details are
                        // closed.
                        goodsFragment.setPagingEnabled(fully);
                        goodsFragment.toggleToolbar(fully);
                        if (!fully && shouldLoadBottom) {
                            List<String> strings = Utils.getFileMd5List(goodsDetails.getGoodsFile(), 1);
                            CLog.debug("goodsPicSize = " + strings.size());
                            GoodsInfoBottomFragment bottomFragment = GoodsInfoBottomFragment.newInstance(strings);
                            bottomFragment.setOnFabClickListener(GoodsInfoFragment.this);
                            loadRootFragment(R.id.slide_details_bottom, bottomFragment);
                            // Cleared after the first mount, so later openings reuse the bottom
                            // fragment already in place.
                            shouldLoadBottom = false;
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        boolean consume;
        // While the details are open, back closes them and is consumed; onFabClick ignores its
        // view argument, so passing null is fine.
        if (mSlideDetails.getStatus() == SlideDetailsLayout.Status.OPEN) {
            onFabClick(null);
            consume = true;
        } else {
            consume = super.onBackPressedSupport();
        }

        return consume;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        // Only type 342 is handled here; other types go only to the base handler.
        switch (event.getType()) {
            case 342:
                requestGoodsDetails();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        trackPage(isVisibleToUser, "PGoodsInfo");
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFabClick(View view) {
        // Expects the top view to be a FrameLayout whose first child is a ScrollView; any other
        // structure fails the casts with ClassCastException.
        FrameLayout frameLayout = (FrameLayout) mSlideDetails.getTopView();
        final ScrollView scrollView = (ScrollView) frameLayout.getChildAt(0);
        // Posting queues the scroll on the view's UI thread until the current work has finished,
        // and closeDetails then animates the panel shut.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        mSlideDetails.closeDetails(true);
    }
}
