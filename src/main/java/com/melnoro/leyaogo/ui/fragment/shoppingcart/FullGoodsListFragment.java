/*
 * Lists the goods a shopping-cart activity offers and lets the user confirm one. activityType
 * decides the flavour: 0 loads gift goods and any other value loads exchange goods, and the same
 * test picks the label shown in the title, the info text and the success toast. initViews reads
 * the activity id, the type and the cart good being replaced from the arguments. loadPage fetches
 * the list and pre-checks the row that matches that good. onClick compares the adapter's selection
 * with that good to choose between adding, exchanging or just closing, and each successful cart
 * request posts an EventBus event code.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.ActivityApi;
import com.melnoro.leyaogo.http.api.ShoppingCartApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.shoppingcart.FullSendGoodInfo;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.model.response.shoppingcart.ShoppingCartGood;
import com.melnoro.leyaogo.ui.adapter.shoppingcart.FullGoodsListAdapter;
import com.melnoro.leyaogo.ui.fragment.base.RefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 活动商品列表
 */

public class FullGoodsListFragment extends RefreshAndLoadFragment<FullSendGoodInfo>
        implements FullGoodsListAdapter.OnActionBtnClickListener {

    /**
     * Id of the activity whose goods are listed, read from "activity_id" and defaulting to 0.
     */
    private long activityId;
    /**
     * 0 means the gift list and any other value means the exchange list; the value is also passed
     * to the adapter.
     */
    private int activityType;
    private FullGoodsListAdapter adapter;

    public static FullGoodsListFragment newInstance(Bundle args) {
        FullGoodsListFragment fragment = new FullGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_activity_info)
    TextView mTvActivityInfo;
    /**
     * Cart good the user came from, or null when nothing is being replaced. It is read from
     * "full_good" and used both to pre-check a list row and to choose the action in onClick.
     */
    ShoppingCartGood goodInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_activity;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public QuickRcvAdapter<FullSendGoodInfo> getAdapter() {
        return adapter;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1.
        loadPage(1, true);
    }

    @Override
    public void loadPage(final int page, final boolean refresh) {
        // Only 0 selects the gift endpoint; every other type, including unexpected ones, goes to
        // the exchange endpoint.
        if (activityType == 0) {
            ActivityApi.getActivityGiftList(mActivity, activityId, Utils.getUserLoginInfo().getUserId(), new RefreshAndLoadCallback<List<FullSendGoodInfo>>(refresh) {
                @Override
                public void onLoadSuccess(List<FullSendGoodInfo> list, Response response, LoadingViewCallback loadingViewCallback) {
                    // Gift rows are handed to the base class unchanged, with nothing pre-selected.
                    setPageData(page, loadingViewCallback, list);
                }

                @Override
                public void onRetryClick(View view) {
                    // Retry reloads the first page as a non-refresh load.
                    loadPage(1, false);
                }
            });
        } else {
            ActivityApi.getActivityExchangeGoodsList(mActivity, activityId, Utils.getUserLoginInfo().getUserId(), new RefreshAndLoadCallback<List<FullSendGoodInfo>>(refresh) {

                @Override
                public void onRetryClick(View view) {
                    loadPage(1, false);
                }

                @Override
                public void onLoadSuccess(List<FullSendGoodInfo> list, Response response, LoadingViewCallback callback) {
                    // Marks as checked each row whose goods id and SKU both equal the current cart
                    // good, so the existing choice shows as selected. For example, a cart good
                    // with id 12 and SKU 5 checks only rows with goods id 12 and SKU id 5, and
                    // every such duplicate row is checked.
                    if (goodInfo != null) {
                        for (FullSendGoodInfo fullSendGoodInfo : list) {
                            if (goodInfo.getGoodsId() == fullSendGoodInfo.getGoodsId() && Utils.getSkuId(goodInfo) == fullSendGoodInfo.getGoodsSkuId()) {
                                fullSendGoodInfo.setCheck(true);
                            }
                        }
                    }
                    setPageData(page, callback, list);
                }
            });
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The adapter is built on the base class's mDataList and receives activityType.
        adapter = new FullGoodsListAdapter(mActivity, mDataList, activityType);
        adapter.setOnActionBtnClickListener(this);
        mTvSure.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Needs non-null arguments, as set by newInstance; missing keys fall back to 0 and null.
        activityId = getArguments().getLong("activity_id", 0);
        activityType = getArguments().getInt("activity_type", 0);
        goodInfo = getArguments().getParcelable("full_good");
        // The same ternary chooses the label for both the title and the info text.
        setToolbarTitle(getString(R.string.select_good_format, activityType == 0 ? "赠送" : "换购"));
        mTvActivityInfo.setText(getString(R.string.select_limit_good_format, activityType == 0 ? "赠送" : "换购"));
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
    public void onLoadMore() {
        // mPageIndex is kept by the base class, so paging carries on from where it stopped.
        loadPage(mPageIndex, true);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @OnClick(R.id.tv_sure)
    public void onClick() {
        // Five outcomes follow. With no selection and no cart good, the activity just closes. With
        // no selection and a cart good, that good is re-added. A selection that differs from the
        // cart good is exchanged, and one equal to it just closes. A selection with no cart good
        // is added new.
        FullSendGoodInfo selectedGood = adapter.getSelectedGood();
        if (selectedGood == null) {
            if (goodInfo != null) {
                // Re-adds the original good with the literal arguments 0 and 1 (the new-add path
                // passes 1 and 0) and its own source type. The activity finishes right away
                // without waiting, and success only posts event code 1482.
                ShoppingCartApi.addGoodsToCart(mActivity, Utils.getUserLoginInfo().getUserId(), goodInfo.getGoodsId(),
                        Utils.getSupplierId(), goodInfo.getShopId(), Utils.getSkuId(goodInfo),
                        0, 1, goodInfo.getGoodsSourcesType(), new JsonCallback<GoodsStock>(mActivity) {
                            @Override
                            public void onSuccess(GoodsStock goodsStock, Call call, Response response) {
                                EventBus.getDefault().post(new EventManager<>(1482));
                            }
                        });
                mActivity.finish();
            } else {
                mActivity.finish();
            }
        } else {
            if (goodInfo != null) {
                // Goods are compared by id and by SKU, and a change in either counts as a
                // different choice.
                if (goodInfo.getGoodsId() != selectedGood.getGoodsId()
                        || (Utils.getSkuId(goodInfo) != selectedGood.getGoodsSkuId())) {
                    // Sends the old good's id, SKU and source type together with the new
                    // selection's shop, id and SKU. The final type is 2 for gift activities and 1
                    // otherwise, and success calls finishAndNotify.
                    ShoppingCartApi.exchangeGoods(mActivity, Utils.getUserLoginInfo().getUserId(), Utils.getSupplierId(),
                            selectedGood.getShopId(), goodInfo.getGoodsId(), Utils.getSkuId(goodInfo), goodInfo.getGoodsSourcesType(),
                            selectedGood.getGoodsId(), selectedGood.getGoodsSkuId(), 1, activityType == 0 ? 2 : 1, new DialogCallback<GoodsStock>(mActivity) {
                                @Override
                                public void onSuccess(GoodsStock goodsStock, Call call, Response response) {
                                    finishAndNotify(true);
                                }
                            });
                } else {
                    mActivity.finish();
                }
            } else {
                //全新加入
                ShoppingCartApi.addGoodsToCart(mActivity, Utils.getUserLoginInfo().getUserId(), selectedGood.getGoodsId(),
                        Utils.getSupplierId(), selectedGood.getShopId(), selectedGood.getGoodsSkuId(),
                        1, 0, activityType == 0 ? 2 : 1, new DialogCallback<GoodsStock>(mActivity) {
                            @Override
                            public void onSuccess(GoodsStock goodsStock, Call call, Response response) {
                                finishAndNotify(true);
                            }
                        });
            }
        }
    }

    @Override
    public void onActionBtnClick(FullSendGoodInfo fullSendGoodInfo, int position) {

    }

    /**
     * Shows the add-to-cart toast with the activity label, posts event code 1215 only when
     * eventSwitch is true, then finishes; both callers pass true.
     */
    private void finishAndNotify(boolean eventSwitch) {
        XToastUtils.showToast(getString(R.string.full_add_to_cart_format, activityType == 0 ? "赠送" : getString(R.string.exchange)));
        if (eventSwitch)
        EventBus.getDefault().post(new EventManager<>(1215));
        mActivity.finish();
    }

}
