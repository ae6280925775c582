/*
 * Shows one special activity's goods in a two-column grid with pull-to-refresh, paging and
 * add-to-cart, or swaps in a single-column hot-activity list when the server marks the activity as
 * not paged. loadData reads the arguments and builds the list adapter over mDataList. onRefresh
 * and onLoadMore both go through loadPage, which fetches the activity detail and either flattens
 * its goods groups through onPageLoaded or installs SpecialActivityHotAdapter. An add-to-cart tap
 * from the adapter goes through a login check, the cart API and an animation, then posts a cart
 * event and bumps the local badge count. EventBus events keep the badge in sync or close the
 * screen.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.ActivityApi;
import com.melnoro.leyaogo.http.api.ShoppingCartApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.model.response.home.SpecialActivityInfo;
import com.melnoro.leyaogo.model.response.home.SpecialActivityInfo.MallActivityGoodsSignVoListBean;
import com.melnoro.leyaogo.model.response.home.SpecialActivityInfo.MallActivityGoodsSignVoListBean.ActivityGoodsListBean;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.shoppingcart.ShoppingCartActivity;
import com.melnoro.leyaogo.ui.adapter.home.SpecialActivityHotAdapter;
import com.melnoro.leyaogo.ui.adapter.home.SpecialActivityListAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.ShopAnimationUtils;
import com.melnoro.leyaogo.utils.ShopNumUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 专题活动详情
 */

public class SpecialActivityDetailsFragment extends RefreshAndLoadFragment<ActivityGoodsListBean> implements OnAddToCartClickListener<ActivityGoodsListBean> {
    @BindView(R.id.tv_activity_info)
    TextView mTvActivityInfo;
    @BindView(R.id.iv_add_to_cart)
    ImageView mIvAddToCart;
    @BindView(R.id.iv_cart_num)
    RoundTextView mIvCartNum;
    @BindView(R.id.rl_add_to_cart)
    RelativeLayout mRlAddToCart;
    @BindView(R.id.rl_content)
    MyRelativeLayout mRlContent;

    /**
     * Read from the "activity_id" argument, 0 when absent; sent with every detail request, click
     * event, exposure event and page-stat parameter.
     */
    long activityId;
    /**
     * Built once in loadData over mDataList and handed to the base class through getAdapter, so
     * its positions match mDataList indexes.
     */
    SpecialActivityListAdapter listAdapter;
    /**
     * Recreated on every successful non-paged load, replacing whatever adapter the RecyclerView
     * held.
     */
    SpecialActivityHotAdapter hotAdapter;
    /**
     * Local badge count. It is seeded from LeYaoGoApplication.cartGoodsCount and raised by one after
     * each successful add, without re-reading cartGoodsCount.
     */
    int cartNum;
    /**
     * Read from "is_from_shopping_cart"; forwarded to goods detail and the hot adapter, and it
     * picks which event is posted after a successful add.
     */
    boolean fromShoppingCart;

    /**
     * The bundle should carry the "activity_id" long and "is_from_shopping_cart" boolean that
     * loadData reads; missing keys fall back to 0 and false.
     */
    public static SpecialActivityDetailsFragment newInstance(Bundle bundle) {
        SpecialActivityDetailsFragment fragment = new SpecialActivityDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int index) {
        // Acts only while the inner adapter is the list adapter. When the hot adapter is
        // installed, the click index does not refer to mDataList.
        if (mRcvLoadMore != null && mRcvLoadMore.getAdapter() != null && mRcvLoadMore.getHeaderAndFooterRecyclerViewAdapter().getInnerAdapter() instanceof SpecialActivityListAdapter) {
            // Goods and SKU ids are narrowed to int for openGoodsDetail.
            Utils.openGoodsDetail(mActivity, (int) mDataList.get(index).getGoodsId(), (int) mDataList.get(index).getGoodsSkuId(), fromShoppingCart);
            // A SKU id of 0 is reported as an empty string rather than "0".
            Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku", "activity_id"},
                    new String[]{mDataList.get(index).getGoodsId() + "", mDataList.get(index).getGoodsSkuId() == 0 ? "" : mDataList.get(index).getGoodsSkuId() + "", activityId + ""});
        }
    }

    @Override
    public QuickRcvAdapter<ActivityGoodsListBean> getAdapter() {
        return listAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // No decoration; item spacing comes from the top padding set in loadPage.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Grid of two columns for the paged list; the hot layout replaces it with a
        // LinearLayoutManager.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_activity;
    }

    /**
     * Only the cart icon is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.iv_add_to_cart)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_to_cart:
                Utils.openActivity(mActivity, ShoppingCartActivity.class);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        // Needed for onEventReceived to receive the badge-refresh and close events.
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1 in refresh mode.
        loadPage(1, true);
    }

    @Override
    public void loadPage(final int page, boolean refresh) {
        // The refresh flag goes to RefreshAndLoadCallback; the page number is captured so
        // onLoadSuccess can pass it on to onPageLoaded.
        ActivityApi.getActivityDetail(mActivity, activityId, page, mPageSize, new RefreshAndLoadCallback<SpecialActivityInfo>(refresh) {
            @Override
            public void onLoadSuccess(SpecialActivityInfo specialActivityInfo, Response response, LoadingViewCallback loadingViewCallback) {
                if (specialActivityInfo != null) {
                    // Activity type 0 gets the topic title and any other value the activity title;
                    // the same type sets the list adapter's display mode.
                    toolbarTitle.setText(specialActivityInfo.getActivityType() == 0 ? getString(R.string.topic_details) : getString(R.string.activity_details));
                    listAdapter.setMode(specialActivityInfo.getActivityType());
                    // isPage 0 selects the paged grid and shows the full activity name; any other
                    // value hides it and uses the hot list.
                    mTvActivityInfo.setVisibility(specialActivityInfo.getIsPage() == 0 ? View.VISIBLE : View.GONE);
                    if (specialActivityInfo.getIsPage() == 0) {
                        mTvActivityInfo.setText(specialActivityInfo.getActivityFullName());
                        onPageLoaded(page, loadingViewCallback, specialActivityInfo.getMallActivityGoodsSignVoList());
                        // A 4dp top padding with clipToPadding off lets rows scroll up through the
                        // padding instead of being clipped.
                        mRcvLoadMore.setPadding(0, Utils.dp2px(4.0F), 0, 0);
                        mRcvLoadMore.setClipToPadding(false);
                        // The floating cart button's visibility is decided only on page 1, by
                        // whether any goods were loaded; later pages leave it as it is.
                        if (page == 1 && mDataList.size() == 0) {
                            mRlAddToCart.setVisibility(View.GONE);
                        } else if (page == 1 && mDataList.size() != 0) {
                            mRlAddToCart.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Toolbar height is passed to the hot adapter, or 0 when the toolbar is
                        // null.
                        hotAdapter = new SpecialActivityHotAdapter(activityId, mActivity, specialActivityInfo.getMallActivityPageVoList(), toolbar != null ? toolbar.getHeight() : 0, fromShoppingCart);
                        // After this swap onItemClick ignores clicks, because the inner adapter is
                        // no longer the list adapter.
                        mRcvLoadMore.setLayoutManager(new LinearLayoutManager(mActivity));
                        mRcvLoadMore.setAdapter(hotAdapter);
                    }
                } else {
                    // A null response body shows the empty state instead of touching the list.
                    loadingViewCallback.showEmpty();
                }
            }

            @Override
            public void onRetryClick(View v) {
                // Retry reloads the first page with refresh set to false.
                loadPage(1, false);
            }
        });
    }

    /**
     * Flattens each group's goods into one list. On success mPageIndex becomes pageNum + 1.
     * Example: page 1 returns 10 groups with pageSize 10, so mPageIndex becomes 2 and load-more
     * stays on. The more/no-more test counts groups, not goods.
     */
    public void onPageLoaded(int pageNum, LoadingViewCallback loadingViewCallback, List<MallActivityGoodsSignVoListBean> list) {
        mPageIndex = pageNum;
        // An empty first page shows the empty state and leaves mPageIndex at 1.
        if (list.size() == 0 && mPageIndex == 1) {
            loadingViewCallback.showEmpty();
        } else {
            // Clearing on page 1 makes a refresh replace the list rather than append to it.
            if (mPageIndex == 1) {
                getAdapter().clear();
            }
            mPageIndex++;
            List<ActivityGoodsListBean> goodsInfo2s = new ArrayList<>();
            for (MallActivityGoodsSignVoListBean info : list) {
                for (ActivityGoodsListBean info2 : info.getActivityGoodsList()) {
                    goodsInfo2s.add(info2);
                }
            }
            // Exposure is reported for the batch before it reaches the adapter.
            trackShowGoods(goodsInfo2s);
            getAdapter().addAll(goodsInfo2s);
            if (mRcvLoadMore != null) {
                // With pageSize 10, a page of 7 groups turns load-more off even if those groups
                // hold many goods.
                if (list.size() < mPageSize || list.size() == 0) {
                    mRcvLoadMore.setCanLoadMore(false);
                } else {
                    mRcvLoadMore.setCanLoadMore(true);
                }
            }
        }
    }

    /**
     * Reports goods shown as one comma-separated id string, skipping goods whose id is 0. Example:
     * ids 5, 0, 8 give "5,8". When every id is 0 or the list is empty, no event is sent.
     */
    private void trackShowGoods(List<ActivityGoodsListBean> goodsInfo2s) {
        StringBuilder trackGoodsBuilder = new StringBuilder();
        for (ActivityGoodsListBean info2 : goodsInfo2s) {
            if (info2.getGoodsId() != 0) {
                // An empty builder means this is the first id kept, so no leading comma is
                // written.
                if (CheckUtils.isBlank(trackGoodsBuilder.toString())) {
                    trackGoodsBuilder.append(info2.getGoodsId() + "");
                } else {
                    trackGoodsBuilder.append("," + info2.getGoodsId());
                }
            }
        }
        if (!CheckUtils.isBlank(trackGoodsBuilder.toString())) {
            Utils.trackEvent("showGoods", new String[]{"goods_id", "activity_id"}, new String[]{trackGoodsBuilder.toString(), activityId + ""});
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        activityId = getArguments().getLong("activity_id", 0);
        fromShoppingCart = getArguments().getBoolean("is_from_shopping_cart", false);
        // The fragment is passed as the add-to-cart listener, so adapter buttons call onAddToCart
        // here.
        listAdapter = new SpecialActivityListAdapter(mActivity, mDataList, this);
        cartNum = LeYaoGoApplication.cartGoodsCount;
        ShopNumUtils.setBadgeNumber(mIvCartNum, cartNum);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.activity_details));
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        // The base class handles the event first; this switch only adds the two cases below.
        super.onEventReceived(event);
        switch (event.getType()) {
            // 1206 refreshes the badge from cartGoodsCount, and 1218 finishes the hosting activity.
            case 1206:
                cartNum = LeYaoGoApplication.cartGoodsCount;
                ShopNumUtils.setBadgeNumber(mIvCartNum, cartNum);
                break;
            case 1218:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // mPageIndex was already advanced by onPageLoaded, so this requests the next page.
        loadPage(mPageIndex, true);
    }

    @Override
    public String getPageName() {
        return "PActivity";
    }

    @Override
    public Map<String, String> getPageParams() {
        // Page statistics carry the activity id as a string, since isPageStatWithParams returns
        // true.
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId + "");
        return params;
    }

    @Override
    public void onAddToCart(ActivityGoodsListBean goodsInfo, final ImageView targetView) {
        // A logged-in user adds at once. Otherwise a callback is left on the LogicCodeBlock
        // singleton, and it runs addToCartWhenState with the state passed back to it.
        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.AddToCart.value)) {
            addToCart(goodsInfo, targetView);
        } else {
            LogicCodeBlock.getInstance().setCallback(logicState -> addToCartWhenState(goodsInfo, targetView, logicState));
        }
    }

    private void addToCartWhenState(ActivityGoodsListBean goodsInfo, final ImageView targetView, int logicState) {
        // Only the AddToCart state resumes the add; any other state passed to the callback is
        // ignored.
        if (logicState == LogicCodeBlock.LogicState.AddToCart.value) {
            addToCart(goodsInfo, targetView);
        }
    }

    private void addToCart(ActivityGoodsListBean goodsInfo, final ImageView targetView) {
        // Adds one unit of the item's goods, SKU and shop to the current user's cart; the two
        // trailing numeric arguments are passed as fixed zeros.
        ShoppingCartApi.addGoodsToCartAndNotify(mActivity, Utils.getUserLoginInfo().getUserId(), goodsInfo.getGoodsId(), Utils.getSupplierId(),
                goodsInfo.getShopId(), goodsInfo.getGoodsSkuId(), 1, 0, 0, new DialogCallback<GoodsStock>(mActivity) {
                    @Override
                    public void onSuccess(GoodsStock goodsStock, Call call, Response response) {
                        // Animates from the tapped image to the cart icon within mRlContent; the
                        // event post and badge update run only through the completion lambda
                        // handed to the animation helper.
                        ShopAnimationUtils.animateAddToCart(mActivity, 2, targetView, mIvAddToCart, mRlContent, true, () -> updateCartAfterAnim());
                    }

                    final void updateCartAfterAnim() {
                        if (fromShoppingCart) {
                            EventBus.getDefault().post(new EventManager<>(1215));
                        } else {
                            EventBus.getDefault().post(new EventManager<>(1200));
                        }
                        // Pre-increment so the badge shows the new count; a failed request never
                        // reaches this, so the count only rises on success.
                        ShopNumUtils.setBadgeNumber(mIvCartNum, ++cartNum);
                    }
                });
    }

    @Override
    public boolean isPageStatWithParams() {
        return true;
    }
}
