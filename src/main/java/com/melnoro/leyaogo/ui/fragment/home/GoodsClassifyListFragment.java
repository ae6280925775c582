/*
 * Shows a paged, two-column grid of goods for one activity id taken from the fragment arguments,
 * and lets the user add items to the cart from the grid. initViews reads the arguments and builds
 * the adapter, then loadPage fetches pages through CategoryApi into the base class's list, and
 * each loaded page is reported as a "showGoods" tracking event. Adding to the cart first passes a
 * login check, may then open a spec picker, and finally posts the request and plays an animation
 * toward the cart icon. The cart badge is redrawn from the application-wide cart count on load,
 * after an add, and on event type 1206.
 */
package com.melnoro.leyaogo.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.api.ShoppingCartApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.model.response.category.GoodsInfo;
import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.shoppingcart.ShoppingCartActivity;
import com.melnoro.leyaogo.ui.adapter.home.GoodsClassifyListAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.GoodsSpecPopUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.ShopAnimationUtils;
import com.melnoro.leyaogo.utils.ShopNumUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own add-to-cart listener: initViews hands this instance to the adapter, so
 * add buttons in the grid cells call onAddToCart here.
 */
public class GoodsClassifyListFragment extends RefreshAndLoadFragment<GoodsInfo> implements OnAddToCartClickListener<GoodsInfo> {

    private GoodsClassifyListAdapter goodsAdapter;

    @BindView(R.id.tv_activity_info)
    TextView mTvActivityInfo;
    /**
     * Read from the "activity_id" argument in initViews, 0 when the key is absent, and sent with
     * every page request.
     */
    private int activityId;
    private String activityTitle;
    @BindView(R.id.iv_add_to_cart)
    ImageView mIvAddToCart;
    @BindView(R.id.iv_cart_num)
    RoundTextView mIvCartNum;
    @BindView(R.id.rl_add_to_cart)
    RelativeLayout mRlAddToCart;
    @BindView(R.id.rl_content)
    MyRelativeLayout mRlContent;

    /**
     * The bundle is meant to carry "activity_id" as a long and "activity_title" as a string, which
     * initViews reads back.
     */
    public static GoodsClassifyListFragment newInstance(Bundle bundle) {
        GoodsClassifyListFragment fragment = new GoodsClassifyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // Opens the tapped goods and logs "viewGoods"; a sku id of 0 is logged as an empty string,
        // so for example goods 35 with sku 0 sends "35" and "".
        Utils.openGoodsDetail(mActivity, mDataList.get(position).getGoodsId(), mDataList.get(position).getGoodsSkuId(), false);
        Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku"},
                new String[]{mDataList.get(position).getGoodsId() + "", mDataList.get(position).getGoodsSkuId() == 0 ? "" : mDataList.get(position).getGoodsSkuId() + ""});
    }

    @OnClick({R.id.iv_add_to_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_to_cart:
                // The cart icon opens the cart screen and is also the end point of the add-to-cart
                // animation.
                Utils.openActivity(mActivity, ShoppingCartActivity.class);
                break;
        }
    }

    @Override
    public QuickRcvAdapter<GoodsInfo> getAdapter() {
        return goodsAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two items per row, and getItemDecoration adds no spacing between cells.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts again from page 1.
        loadPage(1, true);
    }

    @Override
    public void loadPage(final int page, boolean refresh) {
        // Each request sends the supplier id, activityId, the page number and the base class's
        // mPageSize, with the refresh flag handed to the callback.
        CategoryApi.getCustomClassifyGoodsList(mActivity, Utils.getSupplierId(), activityId,
                page, mPageSize, new RefreshAndLoadCallback<List<GoodsInfo>>(refresh) {
                    @Override
                    public void onRetryClick(View view) {
                        loadPage(1, false);
                    }

                    @Override
                    public void onLoadSuccess(List<GoodsInfo> goodsInfos, Response response, LoadingViewCallback loadingViewCallback) {
                        // Tracking sees the page exactly as returned, before setPageData stores
                        // it.
                        reportShownGoods(goodsInfos);
                        setPageData(page, loadingViewCallback, goodsInfos);
                        // Only page 1 decides whether the cart button shows: an empty first page
                        // hides it, any other first page shows it, and later pages leave it as it
                        // is.
                        if (page == 1 && goodsInfos.size() == 0) {
                            mRlAddToCart.setVisibility(View.GONE);
                        } else if (page == 1 && goodsInfos.size() != 0) {
                            mRlAddToCart.setVisibility(View.VISIBLE);
                        }
                    }

                });

    }

    /**
     * Joins the non-zero goods ids with commas, so ids 12, 0, 35 give "12,35"; the first kept id
     * gets no leading comma because the builder is still blank. If the list is empty or every id
     * is 0, nothing is tracked.
     */
    private void reportShownGoods(List<GoodsInfo> goodsInfos) {
        StringBuilder stringBuilder = new StringBuilder();
        for (GoodsInfo goodInfo : goodsInfos) {
            //过滤掉goodsId为0的异常数据
            if (goodInfo.getGoodsId()!=0){
                if(CheckUtils.isBlank((CharSequence) stringBuilder.toString())){
                    stringBuilder.append(goodInfo.getGoodsId() + "");
                }else{
                    stringBuilder.append("," + goodInfo.getGoodsId());
                }
            }
        }
        if (!CheckUtils.isBlank((CharSequence) stringBuilder.toString())) {
            Utils.trackEvent("showGoods", new String[]{"goods_id"}, new String[]{stringBuilder.toString()});
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Hides the activity info line, gives the list a 4dp top padding that items may scroll
        // into since clipping is off, and shows the current cart count on the badge.
        mTvActivityInfo.setVisibility(View.GONE);
        mRcvLoadMore.setPadding(0, Utils.dp2px(4.0F), 0, 0);
        mRcvLoadMore.setClipToPadding(false);
        ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
    }

    @Override
    protected void initViews() {
        // getAdapter returns null until this line has run.
        goodsAdapter = new GoodsClassifyListAdapter(mActivity, mDataList, this);
        // The argument is read as a long and cast to int; a missing key gives 0, and a missing
        // title gives an empty toolbar title.
        activityId = (int) getArguments().getLong("activity_id", 0);
        activityTitle = getArguments().getString("activity_title", "");
        setToolbarTitle((CharSequence) activityTitle);
    }

    @Override
    public void onLoadMore() {
        // Uses mPageIndex as the base class keeps it.
        loadPage(mPageIndex, true);
    }

    @Override
    public void onAddToCart(final GoodsInfo data, final ImageView view) {
        //先检查登录
        if (!Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.AddToCart.value)) {
            // When the login check fails, the add is parked: a callback is left with
            // LogicCodeBlock and the method returns, so the item is added only if that callback
            // later reports the AddToCart code.
            LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                @Override
                public void onLogicResult(int code) {
                    addToCartAfterLogin(data, view, code);
                }
            });
            return;
        }
        selectSpecAndAddToCart(data, view);
    }

    private void addToCartAfterLogin(GoodsInfo data, ImageView view, int code) {
        // Any other result code drops the pending add.
        if (code == LogicCodeBlock.LogicState.AddToCart.value) {
            selectSpecAndAddToCart(data, view);
        }
    }

    private void selectSpecAndAddToCart(final GoodsInfo data, final ImageView view) {
        // Goods for which isPendingOrder holds must pick a sku in the spec popup first; all other
        // goods are requested at once with their current sku id.
        if (Utils.isPendingOrder(data.getGoodsType(), data.getGoodsSkuId())) {
            Utils.showGoodsSpecPop(mActivity, getView(), 1, data.getGoodsPic(), data
                            .getGoodsSkuId(), data.getSelectedSkuId(), data.getSku(),
                    data.getSkuMap(), new GoodsSpecPopUtils.OnPopClickListener() {
                        @Override
                        public void onConfirm(View shopView, int goodsSkuId) {
                            // The chosen sku is set just for the call: requestAddToCart reads it
                            // as an argument right away, and it is then set back to 0 on the list
                            // item.
                            data.setGoodsSkuId(goodsSkuId);
                            requestAddToCart(data, view);
                            data.setGoodsSkuId(0);
                        }

                        @Override
                        public void onSkuSelected(SkuEntity sku) {
                            // Keeps the last picked sku on the item; it is passed as the selected
                            // sku the next time the popup opens for these goods.
                            data.setSelectedSkuId(sku.getGoodsSkuId());
                        }
                    });
        } else {
            requestAddToCart(data, view);
        }
    }

    private void requestAddToCart(final GoodsInfo data, final ImageView view) {
        // Adds one unit of the item's current sku for the logged-in user and the current supplier.
        ShoppingCartApi.addGoodsToCartAndNotify(mActivity, Utils.getUserLoginInfo().getUserId(),
                data.getGoodsId(), Utils.getSupplierId(), data.getShopId(), data
                        .getGoodsSkuId(), 1, 0, 0, new DialogCallback<GoodsStock>
                        (mActivity) {
                    @Override
                    public void onSuccess(GoodsStock goodsStock, Call call, Response
                            response) {
                        // On success the tapped image animates toward the cart icon within
                        // mRlContent, and the event post and badge update wait for the animation
                        // to end.
                        ShopAnimationUtils.animateAddToCart(mActivity, 2, view,
                                mIvAddToCart, mRlContent, true, new ShopAnimationUtils
                                        .IAnimEndListener() {
                                    @Override
                                    public void onAnimEnd() {
                                        notifyCartChanged();
                                    }
                                });
                    }

                    void notifyCartChanged() {
                        // Posts event type 1200 over EventBus, then redraws the badge from
                        // LeYaoGoApplication.cartGoodsCount.
                        EventBus.getDefault().post(new EventManager<>(1200));
                        ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication
                                .cartGoodsCount);
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        // Registers the fragment with EventBus so onEventReceived is called.
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        // The base handler runs first; then type 1206 redraws the badge, 1218 closes the host
        // activity, and other types are ignored here.
        super.onEventReceived(eventManager);
        switch (eventManager.getType()) {
            case 1206:
                ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
                break;
            case 1218:
                mActivity.finish();
                break;
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PGroup";
    }
}
