/*
 * Lists the goods a coupon applies to, page by page, with an add-to-cart button on each row and a
 * cart badge. newInstance stores the coupon id and order amount both in fields and in the
 * arguments, and loadData(Bundle) reads them back from the arguments. loadData(int, boolean)
 * fetches pages from AccountApi; each success first updates the title and then hands the rows to
 * setPageData. Adding to cart either shows a spec popup or uses the row's SKU directly. A
 * successful add runs a fly-to-cart animation and then posts event 1200, which this fragment also
 * receives in order to refresh its badge. Event 1218 closes the host activity.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.ShoppingCartApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.me.CouponCanUsedGoodsResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.ui.adapter.me.CouponCanUsedAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.ShoppingCartFragment;
import com.melnoro.leyaogo.utils.GoodsSpecPopUtils;
import com.melnoro.leyaogo.utils.ShopAnimationUtils;
import com.melnoro.leyaogo.utils.ShopNumUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SeeAvalibleGoodsFragment extends SwipeRefreshAndLoadFragment<CouponCanUsedGoodsResponse>
        implements OnAddToCartClickListener<CouponCanUsedGoodsResponse> {
    /**
     * Built in loadData(Bundle) with the shared mDataList, and set up there to send add-to-cart
     * taps back to this fragment.
     */
    CouponCanUsedAdapter adapter;
    @BindView(R.id.iv_cart_num)
    RoundTextView mIvCartNum;
    @BindView(R.id.coupon_title)
    TextView couponTitle;
    @BindView(R.id.rl_add_to_cart)
    RelativeLayout rlAddToCart;
    @BindView(R.id.rl_see_avalible_container)
    MyRelativeLayout mRlSeeAvalibleContainer;
    @BindView(R.id.iv_add_to_cart)
    ImageView ivAddToCart;
    /**
     * Per instance, kept in the fragment arguments set by newInstance.
     */
    private long couponId;
    /**
     * Minimum order amount shown in the title; 0 selects the wording without a threshold.
     */
    private int orderAmount;
    /**
     * SKU id sent by addGoodsToCart; it is set just before each call, either from the row or from
     * the popup's confirmation.
     */
    private int selectedSkuId;

    public static SeeAvalibleGoodsFragment newInstance(long couponId,int orderAmount){
        SeeAvalibleGoodsFragment fragment = new SeeAvalibleGoodsFragment();
        Bundle args = new Bundle();
        args.putLong("bundle_coupon_id", couponId);
        args.putInt("bundle_order_amount", orderAmount);
        fragment.setArguments(args);
        // Also set directly so that the values are there before loadData(Bundle) reads the
        // arguments.
        fragment.couponId = couponId;
        fragment.orderAmount = orderAmount;
        return fragment;
    }
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // 跳转至商品详情页面
        Bundle bundle = new Bundle();
        // The goods id is cast to int to fit the bundle entry.
        bundle.putInt("bundle_goods_id",(int)mDataList.get(position).getGoodsId() );
        Integer integer = mDataList.get(position).getGoodsSkuId();
        // A null SKU id is passed on as 0.
        bundle.putInt("bundle_goods_sku_id" ,integer == null?0: integer);
        Utils.openActivityWithBundle(mActivity, GoodsActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see_avalible_goods;
    }

    @Override
    public SwipeMenuAdapter getAdapter() {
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
    public SwipeMenuCreator getSwipeMenuCreator() {
        // Returns null, so no swipe menu creator is supplied.
        return null;
    }

    /**
     * Empty, as is onSwipeMenuNegative below.
     */
    @Override
    public void onSwipeMenuPositive(int position, int fromMenuPosition) {

    }

    @Override
    public void onSwipeMenuNegative(int position, int fromMenuPosition) {

    }

    @Override
    public void refreshData() {
        // A refresh always requests page 1.
        loadData(1, true);
    }

    @Override
    public void loadData(final int pageIndex, final boolean refresh) {
        // Stored before the request because onLoadSuccess reads this field rather than the
        // pageIndex parameter.
        this.mPageIndex = pageIndex;
        AccountApi.getCouponsGoodsList(mActivity, couponId, Utils.getUserLoginInfo().getUserId(), pageIndex, mPageSize, new RefreshAndLoadCallback<List<CouponCanUsedGoodsResponse>>(refresh) {
            @Override
            public void onRetryClick(View v) {
                loadData(1, false);
            }

            @Override
            public void onLoadSuccess(List<CouponCanUsedGoodsResponse> result, Response response, LoadingViewCallback loadingViewCallback) {
                // The title is updated before the rows are handed to setPageData.
                showTitle(result);
                setPageData(mPageIndex, loadingViewCallback, result);
            }
        });
    }

    private void showTitle(List<CouponCanUsedGoodsResponse> result) {
        // The title and the add-to-cart bar are made visible when a page has rows; nothing here
        // hides them again.
        if (result.size() != 0) {
            couponTitle.setVisibility(View.VISIBLE);
            rlAddToCart.setVisibility(View.VISIBLE);
        }

        // The title text is rewritten on every successful load; for example, orderAmount 100 gives
        // "以下商品订单满100可以使用该优惠券".
        if (orderAmount == 0)
            couponTitle.setText("以下商品可以使用该优惠券");
        else
            couponTitle.setText("以下商品订单满" + orderAmount + "可以使用该优惠券");
    }

    @Override
    public void onLoadMore() {
        // Load-more passes the current mPageIndex with the refresh flag set.
        loadData(mPageIndex, true);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.see_avalible_goods));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // When arguments exist, their values replace the fields set in newInstance.
        Bundle args = getArguments();
        if (args != null) {
            couponId = args.getLong("bundle_coupon_id");
            orderAmount = args.getInt("bundle_order_amount");
        }
        adapter = new CouponCanUsedAdapter(mActivity, mDataList);
        adapter.setAddToCartListener(this);
        // Starts the badge from the application-wide cart count.
        ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
    }

    @Override
    public void onAddToCart(CouponCanUsedGoodsResponse data, ImageView iv) {
        // Utils.isPendingOrder, given the goods type and the SKU id, chooses between asking for a
        // spec and adding straight away.
        if (Utils.isPendingOrder(data.getGoodsType(), data.getGoodsSkuId())) {
            showSpecPopup(iv,data);
        } else {
            selectedSkuId = data.getGoodsSkuId();
            addGoodsToCart(data, iv);
        }
    }

    /**
     * 添加到购物车接口调用
     */
    private void addGoodsToCart(CouponCanUsedGoodsResponse data, ImageView iv) {
        // The request adds a quantity of 1 for the chosen SKU, along with the user, goods,
        // supplier and shop ids.
        ShoppingCartApi.addGoodsToCartAndNotify(mActivity,
                Utils.getUserLoginInfo().getUserId(),
                data.getGoodsId(), Utils.getSupplierId(), data.getShopId(), selectedSkuId,
                1, 0, 0, new DialogCallback<GoodsStock>(mActivity) {
                    @Override
                    public void onSuccess(GoodsStock goodsSpec, Call call, Response response) {
                        // The animation runs from the tapped row image toward the cart icon inside
                        // the container, and the cart update is posted only after it completes.
                        ShopAnimationUtils.animateAddToCart(mActivity, 0, iv, ivAddToCart, mRlSeeAvalibleContainer, true,()->{
                            postCartUpdate();
                        });
                    }
                });
    }

    /**
     * Posts type 1200 on the default EventBus; onEventReceived here handles that type by redrawing
     * the badge.
     */
    private static void postCartUpdate(){
        EventBus.getDefault().post(new EventManager<>(1200));
    }

    /**
     * 显示商品SKU规格选购弹窗
     */
    private void showSpecPopup(ImageView ivAddCart, CouponCanUsedGoodsResponse data) {
        Utils.showGoodsSpecPop(mActivity, getView(), 1,
                data.getGoodsPic(), data.getGoodsSkuId(),
                data.getSelectedSkuId(),
                data.getSku(), data.getSkuMap(),
                new GoodsSpecPopUtils.OnPopClickListener() {
                    @Override
                    public void onConfirm(View anchorView, int selectedSkuId) {
                        // Stores the confirmed SKU before adding, because addGoodsToCart reads the
                        // field.
                        SeeAvalibleGoodsFragment.this.selectedSkuId = selectedSkuId;
                        addGoodsToCart(data, ivAddCart);
                    }

                    @Override
                    public void onSkuSelected(SkuEntity sku) {
                        // Recorded on the row item itself, which is where the next popup for this
                        // row reads it from.
                        data.setSelectedSkuId(sku.getGoodsSkuId());
                    }
                });
    }

    @OnClick({R.id.iv_add_to_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_to_cart:
                // Opens the shopping cart page; falling through to default only reaches a break.
                start(ShoppingCartFragment.newInstance(true));
            default:
                break;
        }
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        switch (eventManager.getType()){
            case 1200:
            case 1209:
            case 1215:
                // Types 1200, 1209 and 1215 all redraw the badge from the shared cart count.
                ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
                break;
            case 1218:
                // Type 1218 finishes the host activity.
                mActivity.finish();
                break;
        }
    }

    @Override
    public String getPageName() {
        // Name this page reports under when page statistics are enabled, which the next method
        // turns on.
        return "PViewAvalibleGoods";
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }
}
