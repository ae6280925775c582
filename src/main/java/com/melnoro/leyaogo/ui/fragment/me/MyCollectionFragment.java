/*
 * Shows the user's collected goods as a paged, swipe-to-refresh list, lets a row be added to the
 * shopping cart or deleted after a confirm, and keeps a cart-count badge current. Pages come from
 * AccountApi.getUserEnshrineList through loadData(int, boolean), with mPageIndex recording the
 * page asked for so the callback can pass the rows to setPageData. Adding goes through
 * onAddToCart, which either opens the spec picker or calls addToCart directly, with pendingSkuId
 * carrying the chosen SKU between them. Deleting runs from the swipe menu to a reused confirm
 * dialog and then cancelCollection, which edits mDataList in place. Cart changes are posted and
 * received as EventBus events that redraw the badge.
 */
package com.melnoro.leyaogo.ui.fragment.me;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.recyclerview.swipe.SwipeMenu;
import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.taldavio.recyclerview.swipe.SwipeMenuItem;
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
import com.melnoro.leyaogo.model.response.me.MyCollectionResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.ui.activity.shoppingcart.ShoppingCartActivity;
import com.melnoro.leyaogo.ui.adapter.me.MyCollectionAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.GoodsSpecPopUtils;
import com.melnoro.leyaogo.utils.ShopAnimationUtils;
import com.melnoro.leyaogo.utils.ShopNumUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionFragment extends SwipeRefreshAndLoadFragment<MyCollectionResponse> implements OnAddToCartClickListener<MyCollectionResponse> {

    @BindView(R.id.iv_add_to_cart)
    ImageView ivAddToCart;
    @BindView(R.id.iv_cart_num)
    RoundTextView mIvCartNum;
    @BindView(R.id.rl_add_to_cart)
    RelativeLayout mRlAddToCart;
    @BindView(R.id.rl_collection_container)
    MyRelativeLayout mRlCollectionContainer;

    /**
     * Built in loadData(Bundle) over mDataList and returned by getAdapter, so every change
     * cancelCollection makes to mDataList is followed by notify calls on this adapter.
     */
    MyCollectionAdapter collectionAdapter;
    /**
     * Created on the first delete and reused afterwards; its button listener is replaced on every
     * showing, so it always acts on the position of the latest swipe.
     */
    private CommonDialog confirmDialog;
    /**
     * SKU that addToCart sends; set from the row itself when no spec choice is needed, or from the
     * picker's confirmed choice otherwise.
     */
    private int pendingSkuId;

    public static MyCollectionFragment newInstance() {
        return new MyCollectionFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared cart count so onViewStateRestored can redraw the badge from the saved
        // value after the fragment is recreated.
        outState.putInt("shopping_cart_num", LeYaoGoApplication.cartGoodsCount);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Null on first creation, when nothing was saved and the badge is left as it is.
        if (savedInstanceState != null) {
            ShopNumUtils.setBadgeNumber(mIvCartNum, savedInstanceState.getInt("shopping_cart_num"));
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.my_collection_title));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Registers this fragment as the adapter's add-to-cart listener, so taps on a row's cart
        // button arrive in onAddToCart.
        collectionAdapter = new MyCollectionAdapter(mActivity, mDataList);
        collectionAdapter.setAddToCartListener(this);
        ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
        Bundle bundle = new Bundle();
        // Opens GoodsActivity for the tapped row, passing its goods id and SKU id under the bundle
        // keys shown.
        bundle.putInt("bundle_goods_id", (int) mDataList.get(adapterPosition).getGoodsId());
        bundle.putInt("bundle_goods_sku_id", mDataList.get(adapterPosition).getGoodsSkuId());
        Utils.openActivityWithBundle(mActivity, GoodsActivity.class, bundle);
    }

    @Override
    public SwipeMenuAdapter getAdapter() {
        return collectionAdapter;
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
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each row gets a single right-hand delete item; text color -1 is the ARGB int
                // 0xFFFFFFFF, opaque white, and the width comes from a dimension resource.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                        .setBackgroundColor(getResources().getColor(R.color.color_f91c4c))
                        .setText(R.string.modify_delete)
                        .setTextColor(-1)
                        .setWidth(getResources().getDimensionPixelSize(R.dimen.size70));
                rightMenu.addMenuItem(deleteItem);
            }
        };
    }

    @OnClick(R.id.iv_add_to_cart)
    public void onClick() {
        Utils.openActivity(mActivity, ShoppingCartActivity.class);
    }

    @Override
    public void onAddToCart(final MyCollectionResponse item, final ImageView itemImage) {
        // Goods that need a spec choice go to the picker, which calls addToCart itself once a SKU
        // is confirmed; without the return the item would also be added at once with the row's own
        // SKU.
        if (Utils.isPendingOrder(item.getGoodsType(), item.getGoodsSkuId())) {
            showSkuSelector(itemImage, item);
            return;
        }
        // Must be set before addToCart, which reads pendingSkuId rather than the item's SKU.
        pendingSkuId = item.getGoodsSkuId();
        addToCart(item, itemImage);
    }

    @Override
    public void onSwipeMenuPositive(int adapterPosition, int menuPosition) {

    }

    @Override
    public void onSwipeMenuNegative(int adapterPosition, int menuPosition) {
        // Nothing is deleted here; the row is removed only after the confirm button and a
        // successful server call in cancelCollection.
        showDeleteConfirm(adapterPosition);
    }

    private void addToCart(final MyCollectionResponse item, final ImageView itemImage) {
        // Sends the row's user, goods, supplier and shop ids together with pendingSkuId, not the
        // row's own SKU, behind a DialogCallback.
        ShoppingCartApi.addGoodsToCartAndNotify(mActivity,
                item.getUserId(),
                item.getGoodsId(),
                item.getSupplierId(),
                item.getShopId(),
                pendingSkuId, 1, 0, 0,
                new DialogCallback<GoodsStock>(mActivity) {
                    @Override
                    public void onSuccess(GoodsStock result, Call call, Response response) {
                        final ShopAnimationUtils.IAnimEndListener animEndListener = new ShopAnimationUtils.IAnimEndListener() {
                            @Override
                            public void onAnimEnd() {
                                postCartUpdateEvent();
                            }
                        };
                        // The image flies from the row to the cart icon inside
                        // mRlCollectionContainer, and the cart update event is posted only when
                        // the animation ends, so the badge changes after the item lands.
                        ShopAnimationUtils.animateAddToCart(mActivity, 0, itemImage, ivAddToCart, mRlCollectionContainer, true, animEndListener);
                    }
                });
    }

    private void showSkuSelector(final ImageView image, final MyCollectionResponse response) {
        // The picker starts from the row's SKU and its last selected SKU; onSkuSelected stores
        // each pick on the item so the next picker for that row receives it, and onConfirm sets
        // pendingSkuId before calling addToCart.
        Utils.showGoodsSpecPop(mActivity, getView(), 1, response.getGoodsPic(),
                response.getGoodsSkuId(), response.getSelectedSkuId(), response.getSku(), response.getSkuMap(), new GoodsSpecPopUtils.OnPopClickListener() {
                    @Override
                    public void onConfirm(View view, int goodSkuId) {
                        pendingSkuId = goodSkuId;
                        addToCart(response, image);
                    }

                    @Override
                    public void onSkuSelected(SkuEntity entity) {
                        response.setSelectedSkuId(entity.getGoodsSkuId());
                    }
                });
    }

    private void showDeleteConfirm(final int position) {
        if (confirmDialog == null) {
            confirmDialog = CommonDialog.newTwoButtonDialog(getString(R.string.confirm), getString(R.string.cancel), getString(R.string.sure_cancel_collection_goods));
        }
        confirmDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // The left button carries the confirm label passed first to newTwoButtonDialog, so
                // it deletes; the right button only closes the dialog.
                cancelCollection(position);
                confirmDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show(getFragmentManager(), "delete");
    }

    private void cancelCollection(final int position) {
        // position is the adapter position captured when the dialog was shown, read again here
        // when confirm is pressed.
        MyCollectionResponse response = mDataList.get(position);
        AccountApi.setUserEnshrine(mActivity,
                0,
                response.getUserId(),
                response.getSupplierId(),
                response.getEnshrineType(),
                response.getShopId(),
                response.getGoodsId(),
                response.getGoodsSkuId(),
                response.getSetSign(),
                response.getComments(),
                new DialogCallback<MyCollectionResponse>(mActivity) {
                    @Override
                    public void onSuccess(MyCollectionResponse result, Call call, Response response) {
                        XToastUtils.showToast("取消商品收藏成功");
                        // The row is removed locally only after the server confirms, then the
                        // adapter is told about the removal and the shifted rows below it.
                        mDataList.remove(position);
                        collectionAdapter.notifyItemRemoved(position);
                        collectionAdapter.notifyItemRangeChanged(position, mDataList.size());
                        // When the last row goes, page 1 is fetched again so the empty state comes
                        // from a fresh load.
                        if (mDataList.size() == 0) {
                            loadData(1, false);
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // Pull-to-refresh always restarts at page 1.
        loadData(1, true);
    }

    @Override
    public void loadData(int pageIndex, boolean isReload) {
        // Stored before the request so onLoadSuccess and updateAddToCartVisibility read the page
        // this response belongs to.
        this.mPageIndex = pageIndex;
        long supplierId = Utils.getSupplierId();
        AccountApi.getUserEnshrineList(mActivity,
                Utils.getUserLoginInfo().getUserId(),
                supplierId,
                1,
                pageIndex, 10,
                new RefreshAndLoadCallback<List<MyCollectionResponse>>(isReload) {
                    @Override
                    public void onLoadSuccess(final List<MyCollectionResponse> result, Response response, LoadingViewCallback callback) {
                        // Visibility follows the page just loaded, and stays on when a later page
                        // is empty while earlier rows are still shown.
                        updateAddToCartVisibility(result);
                        setPageData(mPageIndex, callback, result);
                    }

                    @Override
                    public String getEmptyText() {
                        return getString(R.string.empty_collection);
                    }

                    @Override
                    public Drawable getEmptyDrawable() {
                        return getResources().getDrawable(R.drawable.img_collection_is_empty);
                    }

                    @Override
                    public boolean isEmptyButtonVisible() {
                        return true;
                    }

                    @Override
                    public String getEmptyButtonText() {
                        return getString(R.string.empty_go);
                    }

                    @Override
                    public void onEmptyButtonClick(View v) {
                        // The empty-state button sends the user shopping; any other label means reload
                        if (((TextView) v).getText().toString().trim().equals(getEmptyButtonText())) {
                            EventBus.getDefault().post(new EventManager(1500));
                            mActivity.finish();
                        } else {
                            loadData(1, false);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        loadData(mPageIndex, true);
    }

    private void updateAddToCartVisibility(List<MyCollectionResponse> result) {
        // Example: page 1 with zero rows hides the cart bar; page 3 with zero rows keeps it while
        // mDataList still holds rows from pages 1 and 2; any non-empty page shows it.
        if (result.size() != 0 || (mPageIndex > 1 && !mDataList.isEmpty())) {
            mRlAddToCart.setVisibility(View.VISIBLE);
        } else {
            mRlAddToCart.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        // Types 1200, 1206 and 1209 redraw the badge from the shared cart count, and 1200 is also
        // what postCartUpdateEvent sends after an add; 1218 closes the screen and 1800 reloads
        // from page 1. Other types are left to the base class call above.
        switch (event.getType()) {
            case 1200:
            case 1206:
            case 1209:
                ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
                break;
            case 1218:
                mActivity.finish();
                break;
            case 1800:
                loadData(1, false);
                break;
        }
    }

    private void postCartUpdateEvent() {
        EventBus.getDefault().post(new EventManager(1200));
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Name reported for page statistics, which isPageStatEnabled switches on for this screen.
        return "PGoodsCollection";
    }
}
