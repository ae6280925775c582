/*
 * Shows the user's cart as a swipe list that splits the server's goods into valid and invalid
 * groups, groups valid goods under shop promotion headers, and keeps a total and a discount line
 * in a bottom bar. loadData fetches the cart and classifyGoods sorts the goods and restores their
 * selection from stored unchecked keys. loadShopActivities then fetches promotions,
 * applyActivities and applyActivity build displayGoods, and fillDisplayList hands that list to the
 * base class and recomputes discount, total and select-all. Selection is held in selectedGoods and
 * uncheckedKeys, and uncheckedKeys is persisted through Utils on a background task. Quantity
 * changes and deletions go through ShoppingCartApi and end in a reload or a local regrouping,
 * while EventBus events keep the badge, title and list in step with other screens.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.convenientlog.CLog;
import com.taldavio.recyclerview.swipe.SwipeMenu;
import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.taldavio.recyclerview.swipe.SwipeMenuItem;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.AsyncTaskUtils;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.NumberUtlis;
import com.taldavio.utils.ThreadPool;
import com.google.gson.Gson;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.ActivityApi;
import com.melnoro.leyaogo.http.api.OrderApi;
import com.melnoro.leyaogo.http.api.ShoppingCartApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivityFree;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivityFullExchange;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivityFullSend;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivityNSale;
import com.melnoro.leyaogo.model.response.shoppingcart.ActivitySubtract;
import com.melnoro.leyaogo.model.response.shoppingcart.BaseActivityInfo;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsSKU;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.model.response.shoppingcart.ShopActivityInfo;
import com.melnoro.leyaogo.model.response.shoppingcart.ShopActivityList;
import com.melnoro.leyaogo.model.response.shoppingcart.ShoppingCartGood;
import com.melnoro.leyaogo.model.response.shoppingcart.ValidateOrder;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.goodscategory.GoodsActivity;
import com.melnoro.leyaogo.ui.activity.home.SpecialActivityDetailsActivity;
import com.melnoro.leyaogo.ui.activity.shoppingcart.PayOrderActivity;
import com.melnoro.leyaogo.ui.adapter.shoppingcart.ShoppingCartAdapter;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.dialog.QuantityInputDialog;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class ShoppingCartFragment extends SwipeRefreshAndLoadFragment<ShoppingCartGood>
        implements ShoppingCartAdapter.CheckChangeListener, ShoppingCartAdapter.OnEditClickListener,
        ShoppingCartAdapter.OnNumChangeListener {
    /**
     * Used only by showEmptyState, which draws the empty cart picture, hint and go button in this
     * layout.
     */
    @BindView(R.id.stateLayout)
    AnimationStateTypeLayout mStateTypeLayout;
    /**
     * Checkout bar. switchEditMode and setBottomVisible keep it and mRlBottomEdit from being
     * visible at the same time.
     */
    @BindView(R.id.bottom_view)
    public View mBottomView;
    @BindView(R.id.line)
    View mBottomLine;
    /**
     * Select-all box on the checkout bar. onClick and updateSelectAllState always set it together
     * with mEditCheckBox, so the two show the same state.
     */
    @BindView(R.id.checkbox)
    public AnimationCheckBox mCheckBox;
    @BindView(R.id.ll_select_all)
    LinearLayout mLlSelectAll;
    @BindView(R.id.tv_total_money)
    public MoneyTextView mTotalMoneyTv;
    /**
     * Bottom bar used in edit mode, which holds the delete button. Every method that shows one bar
     * hides the other.
     */
    @BindView(R.id.bottom_edit_view)
    RelativeLayout mRlBottomEdit;
    @BindView(R.id.edit_checkbox)
    public AnimationCheckBox mEditCheckBox;
    @BindView(R.id.ll_edit_all)
    LinearLayout mLlEditAll;
    @BindView(R.id.tv_del)
    TextView mTvDel;
    @BindView(R.id.tv_calculate)
    TextView calculateTv;
    @BindView(R.id.tv_coupon_price)
    TextView mCouponPriceTv;
    /**
     * Created in setupRecyclerView and null before that. Event handlers and refreshCart test it so
     * no reload starts before the list exists.
     */
    private ShoppingCartAdapter adapter;
    /**
     * Count of valid goods from the last load, changed locally by updateNumber. updateCartCount
     * posts it with event 1206.
     */
    private int cartCount;
    /**
     * Flat list of every shop's activities from the last successful activity fetch. rebuildGoods
     * and updateCoupon reuse it without a network call.
     */
    private List<ShopActivityInfo> shopActivities = new ArrayList<>();
    /**
     * Built once and reused for single-item deletes. The click listener is set again on each show
     * so onRightClick deletes the row that was just swiped.
     */
    private CommonDialog deleteDialog;
    //失效，已下架的
    private List<ShoppingCartGood> invalidGoods = new ArrayList<>();
    //普通商品
    private List<ShoppingCartGood> normalGoods = new ArrayList<>();
    //所有正常的商品
    private List<ShoppingCartGood> validGoods = new ArrayList<>();
    //要显示在列表上的商品
    private List<ShoppingCartGood> displayGoods = new ArrayList<>();
    //选中的商品
    private List<ShoppingCartGood> selectedGoods = new ArrayList<>();

    /**
     * Result of the last updateCoupon. startPayOrder reads freeExpress from it, so a list fill
     * must have run before checkout.
     */
    private ActivityDiscount activityDiscount;
    /**
     * Activity-to-selected-goods map rebuilt by updateCoupon. validateOrder serializes it with
     * Utils.buildActivityJson.
     */
    private LongSparseArray<List<ShoppingCartGood>> shopActivityMap = new LongSparseArray<>();
    //赠品
    private List<ShoppingCartGood> giftGoods;
    //需要删除的赠品和换购商品
    private List<ShoppingCartGood> differGoods;

    /**
     * True means edit mode is off: switchEditMode(true) stores false here. canRefreshContent
     * returns it, so pull-to-refresh works only outside edit mode.
     */
    private boolean editing = true;
    /**
     * Mirrors both select-all boxes. applySelectAll reads it to decide whether every selectable
     * row gets checked or unchecked.
     */
    private boolean allChecked;
    private boolean selectAllChanged;
    /**
     * Set true by a user check or select-all and false by any quantity change. applyActivities
     * passes it as the confirm flag to deleteGoods, so cleanup after a user tap shows the loading
     * dialog and cleanup after a quantity change runs silently.
     */
    private boolean manualCheck;
    /**
     * Set by refreshData and cleared by loadShopActivities. It makes the next activity fetch use
     * the dialog callback.
     */
    private boolean refreshing;
    /**
     * Read from the arguments in initViews. It chooses the lazy loading, where the recycler is set
     * up, the back button, the bottom bar setup and page statistics.
     */
    private boolean showBack;
    /**
     * Taken from the first shop in the activity response and only forwarded to the pay screen.
     */
    private double shopFreePrice;
    /**
     * Number of rows at the head of displayGoods that belong to activity groups, headers and extra
     * rows included. It is the insertion index of the type 3 separator that follows them.
     */
    private int activityItemCount;
    /**
     * Sent as the first argument of every delete request. deleteGoods fills it from the first good
     * only while it is still 0, and the dialog path of loadShopActivities overwrites it with the
     * first shop's id.
     */
    private long firstGoodsId;

    /**
     * Keys from Utils.buildGoodsKey for goods the user unticked. Goods default to checked, so only
     * the exceptions are stored and goods newly added to the cart come up selected.
     */
    private List<String> uncheckedKeys = new ArrayList<>();

    /**
     * Kept from onLoadSuccess because fillDisplayList can run later, after the activity request
     * returns, and still needs it for setData.
     */
    LoadingViewCallback loadingCallback;
    /**
     * Comma-joined shop ids with a trailing comma. Goods from shops 7, 9 and 7 give "7,9,".
     */
    private String shopIds;
    /**
     * True until the first activity fetch is queued. It forces that first fetch onto the
     * loading-dialog callback.
     */
    private boolean firstLoad = true;
    /**
     * Lets loadOnResume skip its first call when the fragment is embedded (showBack false).
     */
    private boolean initialLoad = true;

    /**
     * showBack true means no lazy load, the recycler is set up in loadData, goBack works and page
     * stats are on. With false, the recycler is set up in onPrepareData and the left logo is
     * hidden.
     */
    public static ShoppingCartFragment newInstance(boolean showBack) {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Acts on the row type. Type 1 goods open goods detail only when goodsSourcesType is 0, and
     * type 2 headers open the activity detail. Type 5 rows open the full goods list of that
     * activity and pass the first source type 1 good of the same activity and type, if there is
     * one.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int pos) {
        ShoppingCartGood good = mDataList.get(pos);
        Bundle bundle = new Bundle();
        switch (good.getType()) {
            case 1:
                if (good.getGoodsSourcesType() == 0) {
                    bundle.putInt("bundle_goods_id", (int) good.getGoodsId());
                    bundle.putInt("bundle_goods_sku_id", (int) Utils.getSkuId(good));
                    // 进入商品详情，是来自于购物车
                    bundle.putBoolean("is_from_shopping_cart", true);
                    Utils.openActivityWithBundle(mActivity, GoodsActivity.class, bundle);
                }
                break;
            case 2:
                bundle.putLong("activity_id", good.getActivityId());
                // 进入活动详情，是来自于购物车
                bundle.putBoolean("is_from_shopping_cart", true);
                Utils.openActivityWithBundle(mActivity, SpecialActivityDetailsActivity.class, bundle);
                // For activity types 3 to 6 with a shortfall, it logs a makeUpOrder event with the
                // current total and the amount missing. A total of 80 with differ 20 sends "80.0"
                // and "20.0".
                if (good.getActivityType() == 3 || good.getActivityType() == 4 || good.getActivityType() == 5
                        || good.getActivityType() == 6) {
                    if (good.getDiffer() != 0) {
                        Utils.trackEvent("makeUpOrder", new String[]{"order_amount", "goal_amount"}, new String[]{mTotalMoneyTv.getAmount() + "", good.getDiffer() + ""});
                    }
                }
                break;
            case 5:
                // tmp only reaches openFullGoodsList when a match set existGifitGood. Otherwise
                // null is passed.
                boolean existGifitGood = false;
                ShoppingCartGood tmp = new ShoppingCartGood();
                for (ShoppingCartGood g : mDataList) {

                    if (good.getActivityId() == g.getActivityId() && good.getActivityType() == g.getActivityType()) {
                        if (g.getGoodsSourcesType() == 1) {
                            existGifitGood = true;
                            tmp = g;
                            break;
                        }
                    }

                }
                Utils.openFullGoodsList(mActivity, good.getActivityId(), 1, existGifitGood ? tmp : null);
        }
        // When the list has rows, edit mode is switched off one second later, whichever row type
        // was tapped.
        if (!CheckUtils.isEmptyList(displayGoods)) {
            ThreadPool.postDelayed(this::resetEditMode, 1000);
        }
    }

    /**
     * Kept as a method so the delayed ThreadPool task can refer to it as this::resetEditMode.
     */
    final void resetEditMode() {
        switchEditMode(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }


    @Override
    public SwipeMenuAdapter getAdapter() {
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

    /**
     * Title is the supplier name plus "-" fed into the shopping_cart_format string, or the bare
     * format when Utils has no supplier info.
     */
    @Override
    protected void initViews() {
        setToolbarWithRightText(Utils.getSupplierInfo() != null ? getString(R.string.shopping_cart_format, Utils.getSupplierInfo().getSupplierName() + "-") : getString(R.string.shopping_cart_format), "");

        // The other lifecycle hooks read the showBack field that this line sets. When the flag is
        // true, the bar and toolbar text are set from the application's cart count before any
        // load.
        showBack = getArguments().getBoolean("showBack", false);
        //底部显示
        if (showBack) {
            updateBottomBar();
        }

        if (!showBack) {
            hideLeftLogo();
        }


    }

    /**
     * Saves MainActivity's current tab only when hosted there, so onViewStateRestored can tell
     * whether the cart tab was showing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!(mActivity instanceof MainActivity)) {
            return;
        }
        outState.putInt("currentPos", ((MainActivity) mActivity).getCurrentTab());
    }

    /**
     * onLazyLoad is called directly only when the restored tab index is 3. Other tabs, other hosts
     * and a null bundle do nothing here.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (!(mActivity instanceof MainActivity) || savedInstanceState == null) {
            return;
        }
        int position = savedInstanceState.getInt("currentPos", 0);
        if (position == 3) {
            onLazyLoad(savedInstanceState);
        }
    }

    /**
     * Lazy loading applies only in the embedded case, where showBack is false.
     */
    @Override
    protected boolean useLazyLoad() {
        return !showBack;
    }

    /**
     * Embedded instances build the adapter here. Standalone ones do it in loadData, so exactly one
     * path runs per instance.
     */
    @Override
    protected void onPrepareData(Bundle savedInstanceState) {
        super.onPrepareData(savedInstanceState);
        if(!showBack) {
            setupRecyclerView();
        }
    }

    /**
     * The adapter wraps the base class's mDataList, which setData fills later, and this fragment
     * is its check, number and edit listener. Load-more is off because the whole cart comes in one
     * request and onLoadMore is empty.
     */
    public void setupRecyclerView() {
        CLog.debug("init===========================================================================");
        adapter = new ShoppingCartAdapter(mActivity, mDataList);
        adapter.setCheckChangeListener(this);
        adapter.setOnNumChangeListener(this);
        adapter.setOnEditClickListener(this);
        hideLoading();
        mRcvLoadMoreSwipe.setHideLoadingView(true);
        mRcvLoadMoreSwipe.setCanLoadMore(false);
    }

    /**
     * The stored list, despite the getCheckedCartIds name, is what saveUnchecked writes, so it
     * holds unchecked keys. A null result leaves uncheckedKeys empty.
     */
    final void loadUncheckedKeys() {
        List<String> list = Utils.getCheckedCartIds();
        uncheckedKeys.clear();
        if (list != null) {
            uncheckedKeys.addAll(list);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // 在购物车页面监听键盘是否弹出
        KeyboardVisibilityEvent.setEventListener(mActivity, isOpen -> onKeyboardVisibilityChanged(isOpen));
        // Standalone instances set up the list here instead of in onPrepareData. The keyboard
        // listener above only logs.
        if(showBack) {
            setupRecyclerView();
        }
    }

    static void onKeyboardVisibilityChanged(boolean isOpen) {
        CLog.debug("setEventListener" + isOpen);
    }

    /**
     * Only the row at adapter position 1 gets a right-side delete item. Every other row has an
     * empty menu.
     */
    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                if (position == 1) {
                    SwipeMenuItem rightItem = new SwipeMenuItem(mActivity)
                            .setBackgroundColor(getResources().getColor(R.color.color_f91c4c))
                            .setText(getString(R.string.modify_delete))
                            .setTextColor(Color.WHITE)
                            .setWidth(getResources().getDimensionPixelSize(R.dimen.size70));
                    rightMenu.addMenuItem(rightItem);
                }
            }
        };
    }

    @Override
    public void onSwipeMenuPositive(int pos, int menuPosition) {
        // 左滑按钮不执行操作
    }

    /**
     * The right menu's delete item arrives here, and index is the mDataList position handed to
     * showDeleteDialog.
     */
    @Override
    public void onSwipeMenuNegative(int index, int menuPosition) {
        // 弹出是否删除商品对话框
        showDeleteDialog(index);
    }

    /**
     * Confirming calls selectActivityGoods, which may delete a gift or exchange good together with
     * the row.
     */
    private void showDeleteDialog(int pos) {
        if (deleteDialog == null) {
            String action = getString(R.string.sure_del_goods);
            deleteDialog = CommonDialog.newContentDialog(action);
        }
        deleteDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                selectActivityGoods(pos);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show(getFragmentManager(), "delete");
    }

    /**
     * A new dialog is made each time. Confirming deletes every good in selectedGoods with a
     * loading dialog, a success toast and flag 0, so their unchecked keys are also dropped.
     */
    private void showDeleteSelectedDialog() {
        String action = getString(R.string.sure_del_select_goods);
        CommonDialog deleteDialog = CommonDialog.newContentDialog(action);
        deleteDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                deleteGoods(true, true, 0, selectedGoods);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show(getFragmentManager(), "deleteSelect");
    }

    /**
     * 删除功能
     *
     * @param confirm 是否显示加载对话框
     * @param status  是否提示删除成功
     * @param flag    0: 删除后更新本地未选中记录
     * @param goods   要提交的商品
     */

    private void deleteGoods(boolean confirm, boolean status, int flag, List<ShoppingCartGood> goods) {
        // Builds four parallel comma lists with one entry per good in list order. Two goods 11/sku
        // 5 (source 0) and 12/sku 6 (source 2) with flag 0 give "11,12", "5,6", "0,0" and "0,2".
        // The first entry has no comma because its builder is still blank.
        StringBuilder goodsId = new StringBuilder();
        StringBuilder skuId = new StringBuilder();
        StringBuilder isCheckeds = new StringBuilder();
        StringBuilder targetType = new StringBuilder();
        for (ShoppingCartGood good : goods) {
            if (firstGoodsId == 0) {
                firstGoodsId = good.getGoodsId();
            }
            if (CheckUtils.isBlank(goodsId.toString())) {
                goodsId.append(good.getGoodsId() + "");
            } else {
                goodsId.append("," + good.getGoodsId());
            }
            if (CheckUtils.isBlank(skuId.toString())) {
                skuId.append(Utils.getSkuId(good) + "");
            } else {
                skuId.append("," + Utils.getSkuId(good));
            }
            if (CheckUtils.isBlank(isCheckeds.toString())) {
                // Flag 0 writes 0 for every good. Any other flag, such as the 1 used for gift
                // placeholders, writes 1.
                isCheckeds.append((flag == 0 ? 0 : 1) + "");
            } else {
                isCheckeds.append("," + (flag == 0 ? 0 : 1));
            }
            if (CheckUtils.isBlank(targetType.toString())) {
                targetType.append(good.getGoodsSourcesType() + "");
            } else {
                targetType.append("," + good.getGoodsSourcesType());
            }
        }

        // confirm picks a DialogCallback that covers the request with a loading dialog. Otherwise
        // a JsonCallback runs without one.
        if (confirm) {
            ShoppingCartApi.deleteGoodsFromCart(mActivity, firstGoodsId, goodsId.toString(), skuId.toString(),
                    isCheckeds.toString(), targetType.toString(), new DialogCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object o, Call call, Response response) {
                            // Only flag 0 removes the deleted goods' keys from uncheckedKeys and
                            // persists the change. The success toast also needs status.
                            if (flag == 0) {
                                removeUnchecked(goods);
                                if (status) {
                                    XToastUtils.showToast(getString(R.string.address_del_success));
                                }
                            }
                            // Event 1215 is handled in onEventReceived by refreshCart, so each
                            // successful delete reloads the cart and regroups it.
                            EventBus.getDefault().post(new EventManager<>(1215));
                        }
                    });
        } else {
            ShoppingCartApi.deleteGoodsFromCart(mActivity, firstGoodsId, goodsId.toString(), skuId.toString(),
                    isCheckeds.toString(), targetType.toString(), new JsonCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object o, Call call, Response response) {
                            if (flag == 0) {
                                removeUnchecked(goods);
                            }
                            EventBus.getDefault().post(new EventManager<>(1215));
                        }
                    });
        }
    }

    /**
     * Resets to page 1 and sets refreshing, so the following activity fetch uses the loading
     * dialog. hideLoading re-enables the adapter's number buttons.
     */
    @Override
    public void refreshData() {
        hideLoading();
        mPageIndex = 1;
        refreshing = true;
        loadData(mPageIndex, true);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * A logged-out user gets the empty state and a zero count with no request. Otherwise the whole
     * cart for the user and supplier is requested at once.
     */
    @Override
    public void loadData(int pageIndex, boolean isAppend) {
        if (!Utils.checkLogin(false)) {
            showEmptyState();
            return;
        }
        long userId = Utils.getUserLoginInfo().getUserId();
        long supplierId = Utils.getSupplierId();
        ShoppingCartApi.getShoppingCartList(mActivity, userId, supplierId,
                new RefreshAndLoadCallback<List<ShoppingCartGood>>(isAppend) {

                    @Override
                    public void onEmptyButtonClick(View emptyView) {
                        // The empty view's button is told apart by its text. The go text leaves
                        // the cart, and any other text retries the load.
                        if (((TextView) emptyView).getText().toString().equals(getEmptyButtonText())) {
                            finishOrGoHome();
                        } else {
                            loadData(mPageIndex, false);  // 重新加载购物车里的数据
                        }
                    }

                    @Override
                    public void onLoadSuccess(List<ShoppingCartGood> shoppingCartGoodList, Response response, LoadingViewCallback callback) {
                        CLog.info("onResultSuccess");
                        // 取商品数的时候必须要排除失效图标
                        updateCartCount(Utils.getValidGoodsCount(shoppingCartGoodList));
                        // 如果商品数为0，则不显示编辑文字button
                        if (Utils.getValidGoodsCount(shoppingCartGoodList) != 0) {
                            // The edit text is set only when the toolbar is blank, so a "完成" shown
                            // in edit mode is kept across reloads.
                            if (CheckUtils.isBlank(toolbarRight.getText())) {
                                setRightText("编辑");
                            }
                        } else {
                            setRightText("");
                        }
                        // Keys must be reloaded and the lists cleared before classifyGoods,
                        // because it decides each good's check state from uncheckedKeys and
                        // appends to the lists.
                        loadUncheckedKeys();
                        loadingCallback = callback;
                        clearLists();
                        if (shoppingCartGoodList != null && shoppingCartGoodList.size() > 0) {
                            classifyGoods(shoppingCartGoodList);
                            // 底部栏为隐藏，且为非编辑状态时，显示底部栏
                            if (mBottomView.getVisibility() == View.GONE && CheckUtils.isEqual(toolbarRight.getText().toString(), "编辑")) {
                                // Runs only when the checkout bar is hidden and the toolbar is in
                                // non-edit mode. setEditing(true) here means edit mode is off.
                                setEditing(true);
                                setBottomVisible(true);
                            }
                        } else { //列表为空
                            // For an empty cart, fillDisplayList runs on the cleared lists, so
                            // setData gets an empty list and the totals drop to 0.
                            setEditing(true);
                            fillDisplayList();
                            setBottomVisible(false);
                        }
                    }

                    @Override
                    public Drawable getEmptyDrawable() {
                        return getResources().getDrawable(R.drawable.empty_shoppingcart);
                    }

                    @Override
                    public String getEmptyHint() {
                        return getString(R.string.empty_hint);
                    }

                    @Override
                    public boolean isEmptyEnabled() {
                        return true;
                    }

                    @Override
                    public String getEmptyButtonText() {
                        return getString(R.string.empty_go);
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // After the base error handling, the edit text is cleared, a count of 0 is
                        // posted and both bars are hidden.
                        super.onError(call, response, e);
                        setRightText("");
                        updateCartCount(0);
                        setBottomVisible(false);
                    }

                });
    }

    /**
     * Toggles by the toolbar text. "编辑" enters edit mode and "完成" leaves it, and any other text
     * does nothing.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (toolbarRight != null && CheckUtils.isEqual(toolbarRight.getText().toString(), "编辑")) {
            switchEditMode(true);
        } else if (toolbarRight != null && CheckUtils.isEqual(toolbarRight.getText().toString(), "完成")) {
            switchEditMode(false);
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * Pull-to-refresh is allowed only while editing is true, which means edit mode is off.
     */
    @Override
    public boolean canRefreshContent() {
        return isEditing(); // 编辑模式不允许下拉刷新
    }

    /**
     * @param confirm true: 切换到编辑模式 false: 切换到非编辑模式
     */
    public void switchEditMode(boolean confirm) {
        // true: toolbar shows "完成", the editing flag becomes false and the delete bar replaces the
        // checkout bar. false does the reverse.
        setRightText(confirm ? "完成" : "编辑");
        setEditing(!confirm);
        if (confirm) {
            mBottomView.setVisibility(View.GONE);
            mRlBottomEdit.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.VISIBLE);
            mRlBottomEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 底部栏的更新
     */
    public void updateBottomBar() {
        // With cartGoodsCount 0, neither the edit text nor the checkout bar is shown.
        setRightText(LeYaoGoApplication.cartGoodsCount == 0 ? "" : "编辑");
        // Outside edit mode. A logged-in user sees the checkout bar only when the application
        // count is non-zero, and a logged-out user sees neither bar.
        setEditing(true);
        if (Utils.checkLogin(false)) {
            mBottomView.setVisibility(LeYaoGoApplication.cartGoodsCount == 0 ? View.GONE : View.VISIBLE);
            mRlBottomEdit.setVisibility(View.GONE); // 购物车，编辑状态的底部栏
        } else {
            mBottomView.setVisibility(View.GONE);
            mRlBottomEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the local working lists. mDataList, shopActivities and uncheckedKeys survive, so
     * a reload must refill through setData and loadUncheckedKeys.
     */
    final void clearLists() {
        validGoods.clear();
        normalGoods.clear();
        invalidGoods.clear();
        displayGoods.clear();
        selectedGoods.clear();
    }

    /**
     * The edit bar is hidden in both branches, so this also ends any visible edit bar without
     * changing the editing flag or toolbar text.
     */
    final void setBottomVisible(boolean visible) {
        if (visible) {
            mBottomView.setVisibility(View.VISIBLE);
            mBottomLine.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
        }
        mRlBottomEdit.setVisibility(View.GONE);
    }

    /**
     * Outside MainActivity it finishes the host and posts 1218, which other instances answer by
     * finishing their non-main host. Event 1500 is posted in every case.
     */
    final void finishOrGoHome() {
        if (!(mActivity instanceof MainActivity)) {
            mActivity.finish();
            EventBus.getDefault().post(new EventManager<>(1218));
        }
        EventBus.getDefault().post(new EventManager<>(1500));
    }

    /**
     * Stores the count and broadcasts it as event 1206 with the number as payload.
     */
    private void updateCartCount(int num) {
        cartCount = num;
        EventBus.getDefault().post(new EventManager<>(1206, cartCount));
    }

    /**
     * 显示空布局
     */
    private void showEmptyState() {
        // Used when logged out and after the cart is cleared. The button leaves through
        // finishOrGoHome.
        setBottomVisible(false);
        updateCartCount(0);
        mStateTypeLayout.showEmpty(getResources().getDrawable(R.drawable.empty_shoppingcart),
                null,
                getString(R.string.empty_hint),
                getString(R.string.empty_go),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishOrGoHome();
                    }
                });
    }

    /**
     * 在加载对话框的覆盖下请求结算页面
     */
    private void validateOrder() {
        // params holds three strings from Utils.buildGoodsParams, used as indexes 0 to 2.
        // activityJson is built from the map as of the last updateCoupon. On success the returned
        // order items fill the selected goods' prices before the pay screen opens.
        ArrayList<String> params = Utils.buildGoodsParams(selectedGoods);
        String activityJson = Utils.buildActivityJson(shopActivityMap);
        OrderApi.validateOrder(mActivity, Utils.getUserLoginInfo().getUserId(), params.get(0), params.get(1), params.get(2), activityJson,
                new DialogCallback<ValidateOrder>(mActivity) {
                    @Override
                    public void onSuccess(ValidateOrder validateOrder, Call call, Response response) {
                        Utils.fillOrderItemPrices(selectedGoods, validateOrder.getOrderItem());
                        for (ShoppingCartGood good : selectedGoods) {
                            CLog.logWithTag("hcy", "good amount=" + good.getAmountPrice());
                            CLog.logWithTag("hcy", "good orderAllotPrice =" + good.getOrderAllotPrice());
                        }
                        startPayOrder(activityJson, params, validateOrder.getActivityPrice());
                    }
                });

    }

    /**
     * The four select-all views share one action. Each box flips from its own state, which the
     * other methods keep equal, and allChecked then follows mCheckBox before every selectable row
     * is updated.
     */
    @OnClick({R.id.checkbox, R.id.tv_calculate, R.id.ll_select_all, R.id.tv_del, R.id.ll_edit_all, R.id.edit_checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
            case R.id.ll_select_all:
            case R.id.ll_edit_all:
            case R.id.edit_checkbox:
                manualCheck = true;
                mCheckBox.setChecked(!mCheckBox.isChecked(), false);
                mEditCheckBox.setChecked(!mEditCheckBox.isChecked(), false);
                allChecked = mCheckBox.isChecked();
                applySelectAll();
                adapter.refresh();
                break;
            case R.id.tv_del:
                // Deleting or checking out with nothing selected only shows the select_good toast.
                if (selectedGoods.size() == 0) {
                    XToastUtils.showToast(getString(R.string.select_good));
                } else {
                    showDeleteSelectedDialog();
                }
                break;
            case R.id.tv_calculate:
                if (selectedGoods.size() == 0) {
                    XToastUtils.showToast(getString(R.string.select_good));
                } else {
                    validateOrder();
                }
                break;
        }
    }

    /**
     * 进入结算页面
     *
     * @param activityJson 商品活动
     * @param params       三个订单参数
     */
    private void startPayOrder(String activityJson, ArrayList<String> params, double activityPrice) {
        // The cast holds because selectedGoods is created as an ArrayList and never reassigned.
        // The total is calculateSelectedPrice, not the shown amount, and the server's
        // activityPrice goes as the discount.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("shopping_cart_select_data", (ArrayList<ShoppingCartGood>) selectedGoods);
        bundle.putStringArrayList("shopping_cart_params", params);
        bundle.putString("shopping_cart_activity_json", activityJson);
        bundle.putDouble("shopping_cart_total_price", calculateSelectedPrice());
        bundle.putDouble("shopping_cart_shop_free_price", shopFreePrice);
        bundle.putBoolean("shopping_cart_free_express", activityDiscount.freeExpress);
        bundle.putDouble("shopping_cart_activity_discount", activityPrice);
        Utils.openActivityWithBundle(mActivity, PayOrderActivity.class, bundle);
    }

    /**
     * 将商品分为正常商品和失效商品
     *
     * @param goods 购物车商品
     */
    private void classifyGoods(List<ShoppingCartGood> goods) {
        // Every good gets row type 1 and fixedPrice copied from price. For goodsType 0 and 2,
        // deleteFlag 1 gives state 4, statusCode 0 gives state 2, no stock gives state 3, and
        // anything else gives state 1. For example, deleteFlag 0, statusCode 1 and stock 0 ends as
        // state 3 in invalidGoods. Other goodsType values skip the checks and count as normal.
        if (goods == null || goods.size() <= 0) {
            return;
        }
        for (int i = 0; i < goods.size(); i++) {
            ShoppingCartGood goodsItem = goods.get(i);
            goodsItem.setType(1);
            goodsItem.setFixedPrice(goodsItem.getPrice());
            switch (goods.get(i).getGoodsType()) {
                case 0:
                case 2:
                    if (goodsItem.getDeleteFlag() == 1) {
                        goods.get(i).setState(4);
                        invalidGoods.add(goodsItem);
                    } else {
                        if (goodsItem.getStatusCode() == 0 || Utils.getAvailableStock(goodsItem) == 0) { // 为0代表实体商品已下架
                            goodsItem.setState(goodsItem.getStatusCode() == 0 ? 2 : 3);
                            invalidGoods.add(goodsItem);
                        } else {
                            goodsItem.setState(1);
                            normalGoods.add(goods.get(i));
                        }
                    }
                    break;
                // goodsType 1 is checked on the good itself and then on its first SKU. A missing
                // SKU counts as normal, SKU deleteFlag 1 gives state 4, SKU statusCode 1 gives
                // state 2 and no stock gives state 3.
                case 1:
                    if (goodsItem.getDeleteFlag() == 1) {
                        goods.get(i).setState(4);
                        invalidGoods.add(goodsItem);
                    } else {
                        if (goodsItem.getStatusCode() == 0) {
                            goodsItem.setState(2);
                            invalidGoods.add(goodsItem);
                        } else {
                            GoodsSKU item = Utils.getFirstSku(goodsItem);
                            if (item == null) {
                                goodsItem.setState(1);
                                normalGoods.add(goods.get(i));
                            } else if (item.getDeleteFlag() == 1) {
                                goodsItem.setState(4); // 组合商品移除
                                invalidGoods.add(goodsItem);
                            } else {
                                if (item.getStatusCode() == 1 || Utils.getAvailableStock(goodsItem) == 0) {
                                    goodsItem.setState(item.getStatusCode() == 1 ? 2 : 3);
                                    invalidGoods.add(goodsItem);
                                } else {
                                    goodsItem.setState(1);
                                    normalGoods.add(goods.get(i));
                                }
                            }
                        }
                    }
                    break;
                default:
                    goodsItem.setState(1);
                    normalGoods.add(goods.get(i));
                    break;
            }  //end switch
        }

        // validGoods keeps every normal good before grouping. applyActivity can remove gift rows
        // from normalGoods, and rebuildGoods restores from this copy.
        validGoods.addAll(normalGoods);

        // Selection and shop ids come next. Activities are fetched only when at least one shop id
        // was collected, and otherwise the list is shown without groups.
        collectShopIdsAndSelect();

        if (!CheckUtils.isBlank(shopIds)) {
            loadShopActivities();
        } else {
            fillDisplayList();
        }
    }

    /**
     * 收集shopIds并选中商品
     */
    private void collectShopIdsAndSelect() {
        // With no normal goods the stored keys are cleared. Otherwise each good is first marked
        // checked, then unchecked if its key is in uncheckedKeys, and only checked goods enter
        // selectedGoods.
        if (normalGoods.size() == 0) {
            Utils.clearCheckedCartIds();
        } else {
            List<Long> shopIdList = new ArrayList<>();
            StringBuilder shopIdBuilder = new StringBuilder("");
            for (int i = 0; i < normalGoods.size(); i++) {
                ShoppingCartGood good = normalGoods.get(i);
                // List.contains on boxed ids removes duplicates, so each shop id is written once
                // in first-seen order.
                if (!shopIdList.contains(good.getShopId())) {
                    shopIdList.add(good.getShopId());
                    shopIdBuilder.append(good.getShopId()).append(",");
                }
                normalGoods.get(i).setChecked(true);
                if (uncheckedKeys.contains(Utils.buildGoodsKey(good))) {
                    normalGoods.get(i).setChecked(false);
                } else {
                    selectedGoods.add(normalGoods.get(i));
                }
            }
            shopIds = shopIdBuilder.toString();
        }
    }

    /**
     * 加载活动信息，绘制分割线图标以及展示列表
     */
    private void loadShopActivities() {
        // && binds tighter, so this reads firstLoad || (refreshing && logged in). The dialog path
        // also sets firstGoodsId from the first shop, and the flags are cleared as soon as the
        // request is queued, not when it answers.
        if (firstLoad || refreshing && Utils.getUserLoginInfo() != null) {
            ActivityApi.getActivityList(mActivity, Utils.getUserLoginInfo().getUserId(), shopIds, 1, new DialogCallback<List<ShopActivityList>>(mActivity) {
                @Override
                public void onSuccess(List<ShopActivityList> shopActivityLists, Call call, Response response) {
                    shopActivities.clear();
                    if (!CheckUtils.isEmptyList(shopActivityLists)) {
                        for (ShopActivityList activity : shopActivityLists) {
                            // Activities from every shop are merged into one list in response
                            // order, which applyActivities later walks in that order.
                            shopActivities.addAll(activity.getActivityList());
                        }
                        shopFreePrice = shopActivityLists.get(0).getShopFreePrice();
                        firstGoodsId = shopActivityLists.get(0).getShopId();
                        applyActivities(shopActivities);
                    } else {
                        fillDisplayList();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // On error, or with an empty response, the goods are shown ungrouped with the
                    // shopActivities list as it stands.
                    fillDisplayList();
                }

            });
            firstLoad = false;
            refreshing = false;
        } else {
            // Silent fetch used after the first load unless refreshing is set. It does not change
            // firstGoodsId.
            ActivityApi.getActivityList(mActivity, Utils.getUserLoginInfo().getUserId(), shopIds, 1, new JsonCallback<List<ShopActivityList>>(mActivity) {
                @Override
                public void onSuccess(List<ShopActivityList> shopActivityLists, Call call, Response response) {
                    shopActivities.clear();
                    if (!CheckUtils.isEmptyList(shopActivityLists)) {
                        for (ShopActivityList activity : shopActivityLists) {
                            shopActivities.addAll(activity.getActivityList());
                        }
                        shopFreePrice = shopActivityLists.get(0).getShopFreePrice();
                        applyActivities(shopActivities);
                    } else {
                        fillDisplayList();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    fillDisplayList();
                }
            });
        }

    }

    /**
     * 填充list数据
     */
    final void fillDisplayList() {
        // Normal goods left over go after any activity groups already at the head of displayGoods,
        // then a type 4 divider and the invalid goods. For example, a 3-row group, 2 normal goods
        // and 1 invalid good give 7 rows when the type 3 separator is counted.
        displayGoods.addAll(normalGoods); // 将商品放入显示的list中
        if (invalidGoods.size() > 0) {
            // 在失效商品前插入一项
            ShoppingCartGood updateGood = new ShoppingCartGood();
            updateGood.setType(4);
            displayGoods.add(updateGood);
            // 将失效商品放入显示的list中
            displayGoods.addAll(invalidGoods);
        }
        // setData must come first because updateSelectAllState reads mDataList. updateCoupon sets
        // activityDiscount and the map before the total is drawn.
        setData(loadingCallback, displayGoods);
        updateCoupon();
        updateTotal();
        // 有数据的时候更新 select all 状态
        updateSelectAllState();
    }

    /**
     * 将活动商品与普通商品进行本地分离
     *
     * @param shopActivityList 商铺活动信息
     */
    private void applyActivities(List<ShopActivityInfo> shopActivityList) {
        // Clears the per-pass counters and lists before each activity adds its group to the head
        // of displayGoods.
        activityItemCount = 0;
        giftGoods = new ArrayList<>();
        differGoods = new ArrayList<>();
        for (ShopActivityInfo activityInfo : shopActivityList) {
            applyActivity(activityInfo);
        }
        // Normal goods with source type 1 or 2 that no activity claimed are queued for deletion.
        if(!CheckUtils.isEmptyList(normalGoods)){
            for (ShoppingCartGood goods : normalGoods) {
                if (goods.getGoodsSourcesType() == 1 || goods.getGoodsSourcesType() == 2) {
                    differGoods.add(goods);
                }
            }
        }


        // Cleanup takes priority and the list is not filled here. Extra goods are deleted with
        // flag 0, or gift placeholders with flag 1, and the success event 1215 reloads and
        // regroups the cart.
        if (!CheckUtils.isEmptyList(differGoods)) {
            deleteGoods(manualCheck, false, 0, differGoods);
        } else if (!CheckUtils.isEmptyList(giftGoods)) {
            deleteGoods(manualCheck, false, 1, giftGoods);
        } else {
            // The type 3 separator goes right after the activity rows, and only when ungrouped
            // normal goods remain. For example, one header plus two goods gives activityItemCount
            // 3, so it lands at index 3.
            if (activityItemCount != 0 && normalGoods.size() > 0) {
                ShoppingCartGood good = new ShoppingCartGood();
                good.setType(3);
                displayGoods.add(activityItemCount, good);
            }
            //展示数据
            fillDisplayList();
        }

    }

    /**
     * Each case parses activityJson with Gson into the class it needs and collects matching normal
     * goods with Utils.matchActivityGoods. If any match, it prepends a type 2 header to the record
     * and the record to displayGoods. Each group goes in at index 0, so the last activity
     * processed appears at the top.
     */
    private void applyActivity(ShopActivityInfo activityInfo) {
        switch (activityInfo.getActivityType()) {
            case 1:
                BaseActivityInfo shopFreeActivity = new Gson().fromJson(activityInfo.getActivityJson(), ActivityFree.class);
                ACRecord shopFreeActivityRecord = Utils.matchActivityGoods(activityInfo.getActivityId(), shopFreeActivity, 1, normalGoods);
                if (shopFreeActivityRecord.goods.size() > 0) {
                    ShoppingCartGood activityItem = new ShoppingCartGood();
                    activityItem.setType(2);
                    activityItem.setActivityId(activityInfo.getActivityId());
                    activityItem.setActivityType(1);
                    activityItem.setTitle(getString(R.string.scale));
                    activityItem.setTitleDes(activityInfo.getActivityFullName());
                    activityItem.setMatch(true);
                    // Headers of activity type 1 are always marked as met and carry no shortfall.
                    shopFreeActivityRecord.goods.add(0, activityItem); // 在活动列表第一项加入文字说明
                    displayGoods.addAll(0, shopFreeActivityRecord.goods);
                    activityItemCount = activityItemCount + shopFreeActivityRecord.goods.size();
                }
                break;
            case 2:    //新人首购
                BaseActivityInfo newUserActivity = new Gson().fromJson(activityInfo.getActivityJson(), ActivityFree.class);
                ACRecord newUserActivityRecord = Utils.matchActivityGoods(activityInfo.getActivityId(), newUserActivity, 2, normalGoods);
                if (newUserActivityRecord.goods.size() > 0) {
                    ShoppingCartGood activityItem = new ShoppingCartGood();
                    activityItem.setType(2);
                    activityItem.setActivityId(activityInfo.getActivityId());
                    activityItem.setActivityType(2);
                    activityItem.setTitle(getString(R.string.new_use));
                    activityItem.setTitleDes(activityInfo.getActivityFullName());
                    activityItem.setMatch(true); // 新人首购一定是达到满足条件商品
                    newUserActivityRecord.goods.add(0, activityItem); // 在活动列表第一项加入文字说明
                    displayGoods.addAll(0, newUserActivityRecord.goods);
                    activityItemCount += newUserActivityRecord.goods.size();
                }
                break;
            case 3: //包邮
                ActivityFree freeActivity = new Gson().fromJson(activityInfo.getActivityJson(), ActivityFree.class);
                ACRecord freeActivityRecord = Utils.matchActivityGoods(activityInfo.getActivityId(), freeActivity, 3, normalGoods);
                if (freeActivityRecord.goods.size() > 0) {
                    ShoppingCartGood activityItem = new ShoppingCartGood();
                    activityItem.setType(2);
                    activityItem.setActivityId(activityInfo.getActivityId());
                    activityItem.setActivityType(3);
                    activityItem.setTitle(getString(R.string.free));
                    // Below the threshold, the shortfall is fullPrice minus the matched total and
                    // is added to the header text as a double. A threshold of 99 with 79 matched
                    // gives differ 20.0, and the text ends with the differ_of string, "20.0" and
                    // the money string.
                    if (freeActivityRecord.totalPrice >= freeActivity.getFullPrice()) {
                        activityItem.setTitleDes(activityInfo.getActivityFullName());
                        activityItem.setDiffer(0);
                        activityItem.setMatch(true);
                    } else {
                        double differPrice = NumberUtlis.subtract(freeActivity.getFullPrice(), freeActivityRecord.totalPrice);
                        activityItem.setDiffer(differPrice);
                        activityItem.setTitleDes(
                                activityInfo.getActivityFullName() + getString(R.string.differ_of) + differPrice + getString(R.string.money));
                        activityItem.setMatch(false);
                    }
                    freeActivityRecord.goods.add(0, activityItem); // 在活动列表第一项加入文字说明
                    displayGoods.addAll(0, freeActivityRecord.goods);
                    activityItemCount = activityItemCount + freeActivityRecord.goods.size();
                }

                break;
            case 4:  //满减
                ActivitySubtract subtractActivity = new Gson().fromJson(activityInfo.getActivityJson(), ActivitySubtract.class);
                ACRecord subtractActivityRecord = Utils.matchActivityGoods(activityInfo.getActivityId(), subtractActivity, 4, normalGoods);
                if (subtractActivityRecord.goods.size() > 0) {
                    ShoppingCartGood activityItem = new ShoppingCartGood();
                    activityItem.setType(2);
                    activityItem.setActivityId(activityInfo.getActivityId());
                    activityItem.setActivityType(4);
                    activityItem.setTitle(getString(R.string.subtract));
                    // Same threshold rule as above with the ActivitySubtract threshold.
                    // setDiffer(0) on success lets onItemClick skip its tracking event.
                    if (subtractActivityRecord.totalPrice >= subtractActivity.getFullPrice()) {
                        activityItem.setTitleDes(activityInfo.getActivityFullName());
                        activityItem.setDiffer(0);
                        activityItem.setMatch(true);
                    } else {

                        double differPrice = NumberUtlis.subtract(subtractActivity.getFullPrice(), subtractActivityRecord.totalPrice);
                        activityItem.setMatch(false);
                        activityItem.setDiffer(differPrice);
                        activityItem.setTitleDes(
                                activityInfo.getActivityFullName() + getString(R.string.differ_of) + differPrice + getString(R.string.money));
                    }
                    subtractActivityRecord.goods.add(0, activityItem); // 在活动列表第一项加入文字说明
                    displayGoods.addAll(0, subtractActivityRecord.goods);
                    activityItemCount = activityItemCount + subtractActivityRecord.goods.size();
                }

                break;
            case 5:
                ActivityFullSend fullSendActivity = new Gson().fromJson(activityInfo.getActivityJson(), ActivityFullSend.class);
                ACRecord fullSendActivityRecord = Utils.matchActivityGoods(activityInfo.getActivityId(), fullSendActivity, 5, normalGoods);
                if (fullSendActivityRecord.goods.size() > 0) {
                    ShoppingCartGood activityItem = new ShoppingCartGood();
                    activityItem.setType(2);
                    activityItem.setActivityId(activityInfo.getActivityId());
                    activityItem.setActivityType(5);
                    activityItem.setTitle(getString(R.string.full_send));
                    // When the threshold is met, only the first give good is checked. If no valid
                    // good has its goods id and SKU id, a placeholder with that goods id and
                    // source type 2 joins giftGoods, which applyActivities then sends for deletion
                    // with flag 1.
                    if (fullSendActivityRecord.totalPrice >= fullSendActivity.getFullPrice()) {
                        activityItem.setTitleDes(activityInfo.getActivityFullName());
                        activityItem.setDiffer(0);
                        activityItem.setMatch(true);

                        if (!CheckUtils.isEmptyList(fullSendActivity.getGiveGoods())) {
                            // 只取第一个赠品
                            ActivityFullSend.GiveGoodsBean goodsBean = fullSendActivity.getGiveGoods().get(0);
                            boolean giftFlag = false;
                            for (ShoppingCartGood good : validGoods) {
                                if (good.getGoodsId() == goodsBean.getGoodsId() && Utils.getSkuId(good) == goodsBean.getGoodsSkuId()) {
                                    giftFlag = true;
                                    break;
                                }
                                giftFlag = false;
                            }
                            if (!giftFlag) {
                                // 赠品不在购物车中
                                ShoppingCartGood giftGood = new ShoppingCartGood();
                                giftGood.setGoodsId(goodsBean.getGoodsId());
                                giftGood.setGoodsSourcesType(2);
                                giftGoods.add(giftGood); // 赠品
                            }
                        }
                    } else {
                        // When the threshold is not met, every valid good with the same goods id
                        // and SKU id as the first give good is queued for deletion.
                        if (!CheckUtils.isEmptyList(fullSendActivity.getGiveGoods())) {
                            ActivityFullSend.GiveGoodsBean goodsBean = fullSendActivity.getGiveGoods().get(0);
                            for (ShoppingCartGood good : validGoods) {
                                if (goodsBean.getGoodsId() == good.getGoodsId() && (Utils.getSkuId(good) == goodsBean.getGoodsSkuId())) {
                                    differGoods.add(good);
                                }
                            }
                        }
                        double differPrice = NumberUtlis.subtract(fullSendActivity.getFullPrice(), fullSendActivityRecord.totalPrice);
                        activityItem.setMatch(false);
                        activityItem.setDiffer(differPrice);
                        activityItem.setTitleDes(
                                activityInfo.getActivityFullName() + getString(R.string.differ_of) + differPrice + getString(R.string.money));
                    }
                    fullSendActivityRecord.goods.add(0, activityItem); // 在活动列表第一项加入文字说明
                    // Scans every give good against normal goods with source type 2. The last
                    // match wins, and that good becomes a type 7 row tied to this activity, is
                    // taken out of normalGoods and is placed after the group's goods.
                    boolean flag = false;
                    int goodInList = 0;
                    //此活动产生的赠品
                    for (ActivityFullSend.GiveGoodsBean giveGoodsBean : fullSendActivity.getGiveGoods()) {
                        for (int i = 0; i < normalGoods.size(); i++) {
                            //判断此活动产生的赠品是否被加入购物车
                            if (giveGoodsBean.getGoodsId() == normalGoods.get(i).getGoodsId()
                                    && giveGoodsBean.getGoodsSkuId() == Utils.getSkuId(normalGoods.get(i))
                                    && normalGoods.get(i).getGoodsSourcesType() == 2) {
                                flag = true;
                                goodInList = i;
                            }
                        }
                    }
                    if (flag) {
                        ShoppingCartGood giftGood = normalGoods.get(goodInList);
                        giftGood.setType(7);
                        giftGood.setActivityType(5);
                        giftGood.setActivityId(activityInfo.getActivityId());
                        normalGoods.remove(goodInList);
                        fullSendActivityRecord.goods.add(giftGood);
                    }

                    displayGoods.addAll(0, fullSendActivityRecord.goods);
                    activityItemCount = activityItemCount + fullSendActivityRecord.goods.size();
                } else {
                    if (!CheckUtils.isEmptyList(fullSendActivity.getGiveGoods())) {
                        for (ShoppingCartGood good : validGoods) {
                            ActivityFullSend.GiveGoodsBean goodsBean = fullSendActivity.getGiveGoods().get(0);
                            if (goodsBean.getGoodsId() == good.getGoodsId() && goodsBean.getGoodsSkuId() == Utils.getSkuId(good)) {
                                differGoods.add(good); // 没有商品参加此活动，赠品需要删除
                                return;
                            }
                        }
                    }
                }
                break;
            case 6:
                // For a shortfall, every source type 1 good in the group is queued for deletion.
                // The header rule is otherwise the same as the other threshold activities.
                ActivityFullExchange fullExchangeActivity = new Gson().fromJson(activityInfo.getActivityJson(), ActivityFullExchange.class);
                ACRecord fullExchangeRecord = Utils.matchActivityGoods(activityInfo.getActivityId(), fullExchangeActivity, 6, normalGoods);

                if (fullExchangeRecord.goods.size() > 0) {
                    ShoppingCartGood activityItem = new ShoppingCartGood();
                    activityItem.setType(2);
                    activityItem.setActivityId(activityInfo.getActivityId());
                    activityItem.setActivityType(6);
                    activityItem.setTitle(getString(R.string.full_exchange));
                    if (fullExchangeRecord.totalPrice >= fullExchangeActivity.getFullPrice()) {
                        activityItem.setTitleDes(activityInfo.getActivityFullName());
                        activityItem.setDiffer(0);
                        activityItem.setMatch(true);
                    } else {
                        for (ShoppingCartGood good : fullExchangeRecord.goods) {
                            if (good.getGoodsSourcesType() == 1) {
                                differGoods.add(good);
                            }
                        }
                        double differPrice = NumberUtlis.subtract(fullExchangeActivity.getFullPrice(), fullExchangeRecord.totalPrice);
                        activityItem.setMatch(false);
                        activityItem.setDiffer(differPrice);
                        activityItem.setTitleDes(
                                activityInfo.getActivityFullName() + getString(R.string.differ_of) + differPrice + getString(R.string.money));
                    }
                    fullExchangeRecord.goods.add(0, activityItem); // 在活动列表第一项加入文字说明
                    int goodsInList = 0;
                    boolean flag = false;
                    double exchangePrice = 0;

                    // The inner scan starts at index 1 to skip the header. The last source type 1
                    // good whose goods and SKU ids match an exchange entry gets that entry's
                    // price.
                    for (ActivityFullExchange.ExchangeListBean exchangeGoods : fullExchangeActivity.getExchangeList()) {
                        //遍历fullExchangeRecord.goods,找到换购商品，给换购商品加exchangePrice字段
                        for (int j = 1; j < fullExchangeRecord.goods.size(); j++) {
                            if(exchangeGoods.getGoodsId() == fullExchangeRecord.goods.get(j).getGoodsId() && exchangeGoods.getGoodsSkuId()==Utils.getSkuId(fullExchangeRecord.goods.get(j)) && fullExchangeRecord.goods.get(j).getGoodsSourcesType() == 1){
                                flag = true;
                                goodsInList = j;
                                exchangePrice = exchangeGoods.getPrice();
                            }
                        }
                    }

                    if(flag){
                        ShoppingCartGood changeGood = fullExchangeRecord.goods.get(goodsInList);
                        changeGood.setExchangePrice(exchangePrice);
                        // Removing and then appending moves the exchange good to the end of the
                        // group, after the ordinary goods.
                        fullExchangeRecord.goods.remove(goodsInList);
                        fullExchangeRecord.goods.add(changeGood);
                    }

                    // A met exchange activity gets a trailing type 5 row, which onItemClick uses
                    // to open the activity's full goods list.
                    if (activityItem.isMatch()) {
                        ShoppingCartGood giftGood = new ShoppingCartGood();
                        giftGood.setType(5);
                        giftGood.setActivityType(6);
                        giftGood.setActivityId(activityInfo.getActivityId());
                        fullExchangeRecord.goods.add(giftGood);
                    }
                    displayGoods.addAll(0, fullExchangeRecord.goods);
                    activityItemCount = activityItemCount + fullExchangeRecord.goods.size();
                }
                break;
            case 7:
                // Every ActivityNSale group is shown as met, and its per-good pricing is left to
                // updateTotal.
                ActivityNSale nSaleActivity = new Gson().fromJson(activityInfo.getActivityJson(), ActivityNSale.class);
                ACRecord nSaleRecord = Utils.matchActivityGoods(activityInfo.getActivityId(), nSaleActivity, 7, normalGoods);
                if (nSaleRecord.goods.size() > 0) {
                    ShoppingCartGood activityItem = new ShoppingCartGood();
                    activityItem.setType(2);
                    activityItem.setActivityId(activityInfo.getActivityId());
                    activityItem.setActivityType(7);
                    activityItem.setTitle(getString(R.string.n_sale));
                    activityItem.setTitleDes(activityInfo.getActivityFullName());
                    activityItem.setMatch(true);

                    nSaleRecord.goods.add(0, activityItem); // 在活动列表第一项加入文字说明
                    displayGoods.addAll(0, nSaleRecord.goods);
                    activityItemCount = activityItemCount + nSaleRecord.goods.size();
                }
                break;
        }
    }

    /**
     * 更新select all
     */
    private void updateSelectAllState() {
        // Sets allChecked and both boxes from computeAllChecked after each fill, so loaded
        // selection and the boxes agree.
        boolean select = computeAllChecked();
        allChecked = select;
        mCheckBox.setChecked(select, false, false);
        mEditCheckBox.setChecked(select, false, false);
    }

    /**
     * 点击select all按钮后，更新所有商品的选择状态
     */
    private void applySelectAll() {
        // Rebuilds the selection from scratch over rows of type 1 and state 1 only. Selecting all
        // empties uncheckedKeys and clears the stored list, while clearing all records every such
        // row's key and saves them.
        uncheckedKeys.clear();
        selectedGoods.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            ShoppingCartGood good = mDataList.get(i);
            if (good.getType() == 1 && good.getState() == 1) {
                good.setChecked(allChecked);
                if (allChecked) {
                    selectedGoods.add(good);
                } else {
                    uncheckedKeys.add(Utils.buildGoodsKey(good));
                }
            }
        }
        // Regroups so the activity headers, discount and total reflect the new selection.
        rebuildGoods();
        if (allChecked) {
            Utils.clearCheckedCartIds();
        } else {
            saveUnchecked();
        }
    }

    /**
     * Acts only when the state flips. A change to all-selected also clears and saves
     * uncheckedKeys, while dropping out of all-selected only updates the boxes.
     */
    public void onSelectAllChanged(boolean select) {
        if (allChecked && !select) {
            selectAllChanged = true;
            allChecked = false;
            mCheckBox.setChecked(allChecked, false);
            mEditCheckBox.setChecked(allChecked, false);

        } else if (!allChecked && select) {
            selectAllChanged = true;
            allChecked = true;
            mCheckBox.setChecked(allChecked, false);
            mEditCheckBox.setChecked(allChecked, false);
            uncheckedKeys.clear();
            saveUnchecked();
        }
    }

    /**
     * 判断正常商品是否全部选中
     */
    private boolean computeAllChecked() {
        // No valid goods means not all selected. Otherwise only rows of type 1 and state 1 count,
        // so headers, gift rows and invalid goods never block select-all.
        if (validGoods.size() == 0) {
            return false; // 没有可选择的商品
        }
        for (int i = 0; i < mDataList.size(); i++) {
            ShoppingCartGood good = mDataList.get(i);
            if (good.getType() == 1 && good.getState() == 1
                    && !good.isChecked()) {
                return false; // 有商品没有选择
            }
        }
        return true;
    }

    /**
     * 商品选中状态改变
     *
     * @param checked 是否商品被选中
     * @param groupId 商品的位置
     */
    @Override
    public void onCheckChanged(boolean checked, int groupId) {
        // groupId indexes mDataList. Checking adds the good once and drops its key, and unchecking
        // does the reverse. Keys are then saved and select-all is re-evaluated.
        manualCheck = true;
        ShoppingCartGood good = mDataList.get(groupId);
        CLog.logWithTag("hcy", "good check = " + good.isChecked());
        CLog.logWithTag("hcy", "isChecked = " + checked);
        String goodKey = Utils.buildGoodsKey(good);
        if (checked) {
            if (!selectedGoods.contains(good)) {
                selectedGoods.add(good);
            }
            if (uncheckedKeys.contains(goodKey)) {
                uncheckedKeys.remove(goodKey);
            }
        } else {
            selectedGoods.remove(good);
            if (!uncheckedKeys.contains(goodKey)) {
                uncheckedKeys.add(goodKey);
            }
        }
        // 判断是否全选的函数
        onSelectAllChanged(computeAllChecked());
        saveUnchecked();
        // Activity goods trigger a full regroup, while other goods only need the discount and
        // total redrawn.
        if (good.isActivity()) {
            rebuildGoods();
        } else {
            updateCoupon();
            updateTotal();
        }
    }

    /**
     * 商品数量 + 号
     *
     * @param num      number
     * @param position 商品位置
     */
    @Override
    public void onNumIncrease(int num, int position) {
        // Plus button. Limited activity goods may ask for confirmation first in onAddClick.
        onAddClick(num, position);
    }

    /**
     * 修改商品购物车上 商品数量
     */
    @Override
    public void onEditClick(int number, int position) {
        // A dialog input equal to the current number sends no request.
        final QuantityInputDialog dialog = QuantityInputDialog.newInstance(number);
        dialog.setOnButtonClickListener(new QuantityInputDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            /**
             *
             * @param number 输入数量
             */
            @Override
            public void onRightClick(int number) {
                dialog.dismiss();
                if (mDataList.get(position).getNumber() != number) {
                    updateQuantity(number, position, true);
                }
            }
        });
        dialog.show(getFragmentManager(), "input_dialog");
    }

    /**
     * 更新库存, 判断库存是否满足需求
     *
     * @param amount   商品数量
     * @param position 商品位置
     */
    private void updateQuantity(final int amount, final int position, boolean status) {
        // The status true path uses a loading dialog. After a stock or limit error it retries once
        // on the silent path with min(stock, limit), for example amount 10, stock 6 and limit 8
        // retry with 6. A success reloads the cart with loadData(1, true).
        manualCheck = false;
        if (status) {
            ShoppingCartApi.addGoodsToCart(mActivity, Utils.getUserLoginInfo().getUserId(),
                    mDataList.get(position).getGoodsId(), Utils.getSupplierId(),
                    mDataList.get(position).getShopId(), Utils.getSkuId(mDataList.get(position)),
                    amount, 1, 0, new DialogCallback<GoodsStock>(mActivity) {

                        // The stock result is parsed with Utils.parseStockResponse in place of the
                        // callback's default conversion.
                        @Override
                        public GoodsStock convertSuccess(Response response) throws Exception {
                            return parseStock(response);

                        }

                        @Override
                        public void onSuccess(GoodsStock data, Call call, Response response) {
                            handleStock(data, call, response);

                        }

                        // A null result only shows the fail toast. The retry runs only when the
                        // requested amount is above the stock (STOCK_NO) or above the limit
                        // (BUY_LIMIT).
                        public void handleStock(GoodsStock goodsStock, Call call, Response response) {
                            if (CheckUtils.isNull(goodsStock)) {
                                XToastUtils.showToast(getString(R.string.fail));
                            } else if (goodsStock.getErrorCode() == GoodsStock.STOCK_NO) { // 库存不足
                                XToastUtils.showToast(getString(R.string.stock_no));
                                if (amount > goodsStock.getStockNumber()) {
                                    updateQuantity(Math.min(goodsStock.getStockNumber(), goodsStock.getLimitNumber()), position, false);
                                }
                            } else if (goodsStock.getErrorCode() == GoodsStock.BUY_LIMIT) { // 限购数量不足
                                XToastUtils.showToast(getString(R.string.buy_limit));
                                refreshView();
                                if (amount > goodsStock.getLimitNumber()) {
                                    updateQuantity(Math.min(goodsStock.getStockNumber(), goodsStock.getLimitNumber()), position, false);
                                }
                            } else {
                                loadData(1, true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            hideLoading();
                        }

                        public GoodsStock parseStock(Response response) throws Exception {
                            return Utils.parseStockResponse(response, mActivity);

                        }
                    });
        } else {
            // Silent retry path. It handles results like the path above, including a possible
            // further retry when the new amount still exceeds stock or limit.
            ShoppingCartApi.addGoodsToCart(mActivity, Utils.getUserLoginInfo().getUserId(),
                    mDataList.get(position).getGoodsId(), Utils.getSupplierId(),
                    mDataList.get(position).getShopId(), Utils.getSkuId(mDataList.get(position)),
                    amount, 1, 0, new JsonCallback<GoodsStock>(mActivity) {

                        @Override
                        public GoodsStock convertSuccess(Response response) throws Exception {
                            return parseStock(response);

                        }

                        @Override
                        public void onSuccess(GoodsStock data, Call call, Response response) {
                            handleStock(data, call, response);

                        }

                        public void handleStock(GoodsStock goodsStock, Call call, Response response) {
                            if (CheckUtils.isNull(goodsStock)) {
                                XToastUtils.showToast(getString(R.string.fail));
                            } else if (goodsStock.getErrorCode() == GoodsStock.STOCK_NO) { // 库存不足
                                XToastUtils.showToast(getString(R.string.stock_no));
                                if (amount > goodsStock.getStockNumber()) {
                                    updateQuantity(Math.min(goodsStock.getStockNumber(), goodsStock.getLimitNumber()), position, false);
                                }
                            } else if (goodsStock.getErrorCode() == GoodsStock.BUY_LIMIT) { // 限购数量不足
                                XToastUtils.showToast(getString(R.string.buy_limit));
                                refreshView();
                                if (amount > goodsStock.getLimitNumber()) {
                                    updateQuantity(Math.min(goodsStock.getStockNumber(), goodsStock.getLimitNumber()), position, false);
                                }
                            } else {
                                loadData(1, true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            hideLoading();
                        }

                        public GoodsStock parseStock(Response response) throws Exception {
                            return Utils.parseStockResponse(response, mActivity);

                        }
                    });
        }


    }

    /**
     * 商品数量 - 号
     *
     * @param number   number
     * @param position 位置
     */
    @Override
    public void onNumDecrease(int number, int num, int position) {
        // Minus button. The second argument is not used, and numFlag 2 marks a decrease.
        updateNumber(number, position, 2, true);
    }

    /**
     * 更新购物车商品数量
     *
     * @param number   商品数量
     * @param position 位置
     * @param numFlag  1: 增加商品数量 2：减少商品数量
     */
    private void updateNumber(final int number, final int position, final int numFlag, boolean status) {
        // Unlike updateQuantity, a success on the dialog path changes the row in place. cartCount
        // goes up by 1 for numFlag 1 or down by 1 but not below 0, and is re-posted. The silent
        // retry path calls refreshData instead.
        manualCheck = false;
        long supplierId = Utils.getSupplierId();

        if (status) {
            ShoppingCartApi.addGoodsToCart(mActivity, Utils.getUserLoginInfo().getUserId(), mDataList.get(position).getGoodsId(), supplierId,
                    mDataList.get(position).getShopId(), Utils.getSkuId(mDataList.get(position)), number, 1, 0, new DialogCallback<GoodsStock>(mActivity) {

                        @Override
                        public GoodsStock convertSuccess(Response response) throws Exception {
                            return parseStock(response);
                        }

                        @Override
                        public void onSuccess(GoodsStock data, Call call, Response response) {
                            handleStock(data, call, response);
                        }

                        public void handleStock(GoodsStock goodsStock, Call call, Response response) {
                            // Re-enables the adapter's number buttons before any result handling,
                            // so they work again after every reply.
                            hideLoading();
                            if (CheckUtils.isNull(goodsStock)) {
                                XToastUtils.showToast(getString(R.string.fail));
                                refreshView();
                            } else if (goodsStock.getErrorCode() == GoodsStock.STOCK_NO) { // 库存不足
                                XToastUtils.showToast(getString(R.string.stock_no));
                                refreshView();
                                if (number > goodsStock.getStockNumber()) {
                                    updateNumber(Math.min(goodsStock.getStockNumber(), goodsStock.getLimitNumber()), position, numFlag, false);
                                }
                            } else if (goodsStock.getErrorCode() == GoodsStock.BUY_LIMIT) { // 限购数量不足
                                XToastUtils.showToast(getString(R.string.buy_limit));
                                refreshView();
                                if (number > goodsStock.getLimitNumber()) {
                                    updateNumber(Math.min(goodsStock.getStockNumber(), goodsStock.getLimitNumber()), position, numFlag, false);
                                }
                            } else {
                                if (numFlag == 1) {
                                    cartCount++;
                                } else if (cartCount >= 1) {
                                    cartCount--;
                                }
                                updateCartCount(cartCount);
                                // 活动商品
                                if (mDataList.get(position).isActivity()) {
                                    // Activity goods go through applyNumber because a new quantity
                                    // can change their group's pricing. Plain goods just store the
                                    // number and redraw the totals.
                                    applyNumber(number, position, numFlag);
                                } else {
                                    mDataList.get(position).setNumber(number);
                                    refreshView();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            hideLoading();
                            refreshView();
                        }

                        public GoodsStock parseStock(Response response) throws Exception {
                            return Utils.parseStockResponse(response, mActivity);

                        }
                    });
        } else {
            ShoppingCartApi.addGoodsToCart(mActivity, Utils.getUserLoginInfo().getUserId(), mDataList.get(position).getGoodsId(), supplierId,
                    mDataList.get(position).getShopId(), Utils.getSkuId(mDataList.get(position)), number, 1, 0, new JsonCallback<GoodsStock>(mActivity) {

                        @Override
                        public GoodsStock convertSuccess(Response response) throws Exception {
                            return parseStock(response);
                        }

                        @Override
                        public void onSuccess(GoodsStock data, Call call, Response response) {
                            handleStock(data, call, response);
                        }

                        public void handleStock(GoodsStock goodsStock, Call call, Response response) {
                            hideLoading();
                            if (CheckUtils.isNull(goodsStock)) {
                                XToastUtils.showToast(getString(R.string.fail));
                            } else if (goodsStock.getErrorCode() == GoodsStock.STOCK_NO) { // 库存不足
                                XToastUtils.showToast(getString(R.string.stock_no));
                                refreshView();
                                if (number > goodsStock.getStockNumber()) {
                                    updateNumber(Math.min(goodsStock.getStockNumber(), goodsStock.getLimitNumber()), position, numFlag, false);
                                }
                            } else if (goodsStock.getErrorCode() == GoodsStock.BUY_LIMIT) { // 限购数量不足
                                XToastUtils.showToast(getString(R.string.buy_limit));
                                refreshView();
                                if (number > goodsStock.getLimitNumber()) {
                                    updateNumber(Math.min(goodsStock.getStockNumber(), goodsStock.getLimitNumber()), position, numFlag, false);
                                }
                            } else {
                                refreshData();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            hideLoading();
                        }

                        public GoodsStock parseStock(Response response) throws Exception {
                            return Utils.parseStockResponse(response, mActivity);

                        }
                    });
        }


    }

    /**
     * Redraws the rows without regrouping, then the discount line and the total.
     */
    private void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // 更新优惠信息
        updateCoupon();
        // 更新总价
        updateTotal();
    }

    /**
     * + 号，包含改变商品数量，以及购买活动
     *
     * @param number    商品数量
     * @param position  商品位置
     */
    private void onAddClick(int number, int position) {
        // For activity types 1, 2 and 4, pressing plus when the current number already equals
        // limitCount asks for confirmation. With limit 3 and number 3 the dialog opens, and with
        // number 2 the update is sent at once.
        int activityType = mDataList.get(position).getActivityType();
        if (activityType == 1 || activityType == 2 || activityType == 4) {
            // 达到限购数量时需要弹窗确认
            if (mDataList.get(position).getNumber() == mDataList.get(position).getLimitCount()) {
                showAddDialog(number, position, 1);
            } else {
                updateNumber(number, position, 1, true);
            }
        } else {
            updateNumber(number, position, 1, true);
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The numeric event types are matched as they are posted by this and other screens. For
     * example, 1215 from deleteGoods and 354 both end in refreshCart.
     */
    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        switch (event.getType()) {
            // Resets the application's gotCartGoodsCount flag and passes the event on as 3702.
            case 312:
                LeYaoGoApplication.gotCartGoodsCount = false;
                EventBus.getDefault().post(new EventManager<>(3702));
                break;
            case 315:
                // Reloads without appending, but only once the adapter exists.
                if (adapter != null) {
                    loadData(1, false);
                }
                break;
            case 345: // 清空购物车
                // Clears the working lists and the shown data, redraws the zero totals, resets the
                // badge when hosted in MainActivity and then shows the empty state.
                clearLists();
                mDataList.clear();
                refreshView();
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).updateCartBadge(0);
                }
                showEmptyState();
                break;
            case 354:
            case 1215:
                refreshCart();
                break;
            case 1200:
                // Each 1200 event increments LeYaoGoApplication.cartGoodsCount and shows the new value
                // as the badge.
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).updateCartBadge(++LeYaoGoApplication.cartGoodsCount);
                }
                break;
            // Paired with finishOrGoHome, so cart screens hosted outside MainActivity close too.
            case 1218:
                if (!(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }
                break;
            case 1368:
            case 1371:  // 修改默认供应商
                // Rebuilds the title with the same supplier rule as initViews when the toolbar
                // exists.
                if (toolbarTitle != null) {
                    toolbarTitle.setText(Utils.getSupplierInfo() != null ? getString(R.string.shopping_cart_format, Utils.getSupplierInfo().getSupplierName() + "-") : getString(R.string.shopping_cart_format));
                }
                break;
            case 1482:
                if (adapter != null) {
                    loadData(1, false);
                }
                break;
        }
    }

    /**
     * The first call for an embedded instance only clears initialLoad. Later calls reload,
     * appending when rows are already shown.
     */
    public void loadOnResume() {
        if (initialLoad && !showBack) {
            initialLoad = !initialLoad;
        } else if (mDataList.size() == 0) {
            loadData(1, false);

        } else {
            loadData(1, true);
        }
    }

    @Override
    public void goBack() {
        // Back navigation is passed to the base class only when the arguments asked for a back
        // button.
        if (getArguments().getBoolean("showBack", false)) {
            super.goBack();
        }
    }

    /**
     * @param number      商品数量
     * @param position    位置
     * @param numberFlag  1: 增加 2: 减少
     */
    private void showAddDialog(int number, int position, int numberFlag) {
        // The message takes limitCount through String.format, using the sale wording for activity
        // type 1. Cancelling re-enables the number buttons, and confirming sends the update with
        // its loading dialog.
        int limitNum = mDataList.get(position).getLimitCount();
        String sureAddGoods = mDataList.get(position).getActivityType() == 1 ? String.format(getString(R.string.sure_add_goods_sale), limitNum)
                : String.format(getString(R.string.sure_add_goods), limitNum);
        final CommonDialog dialog = CommonDialog.newContentDialog(sureAddGoods);
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                hideLoading();
                dialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                updateNumber(number, position, numberFlag, true);
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "add");
    }

    /**
     * @param number   number
     * @param position position
     * @param numFlag  1: 增加 2: 减少
     */
    private void applyNumber(int number, int position, int numFlag) {
        // Types 1 and 2 regroup only around the limit. An increase from a number other than
        // limitCount, or a decrease to a number other than limitCount, just redraws, and a
        // limitCount of 0 always regroups. For example, with limit 2, going from 2 to 3 regroups.
        // Other activity types always regroup.
        int activityType = mDataList.get(position).getActivityType();
        if (activityType == 1 || activityType == 2) {
            if (numFlag == 1) {
                if (mDataList.get(position).getNumber() != mDataList.get(position).getLimitCount() && mDataList.get(position).getLimitCount() != 0) {
                    mDataList.get(position).setNumber(number);
                    refreshView();
                } else {
                    mDataList.get(position).setNumber(number);
                    rebuildGoods();
                }
            } else {
                mDataList.get(position).setNumber(number);
                if (number != mDataList.get(position).getLimitCount() && mDataList.get(position).getLimitCount() != 0) {
                    refreshView();
                } else {
                    rebuildGoods();
                }
            }
        } else {
            mDataList.get(position).setNumber(number);
            rebuildGoods();
        }
    }

    /**
     * 重新匹配活动并重建显示的商品
     */
    private void rebuildGoods() {
        // Restores normalGoods from validGoods because the previous pass may have moved gift rows
        // out of it. It then rebuilds displayGoods from the cached activities with no network
        // call.
        normalGoods.clear();
        normalGoods.addAll(validGoods);
        displayGoods.clear();
        applyActivities(shopActivities);
    }

    /**
     * Only re-enables the adapter's number buttons. It does not touch any loading view.
     */
    private void hideLoading() {
        if (adapter != null) {
            adapter.setNumChangeEnabled(true);
        }
    }

    /**
     * 更新优惠信息
     */
    private void updateCoupon() {
        // The map is built only when activities exist, and otherwise stays empty. The discount
        // text is the activity_discount label, the amount and the money string.
        shopActivityMap.clear();
        if (shopActivities.size() > 0) {
            shopActivityMap = Utils.buildActivityGoodsMap(selectedGoods, shopActivities);
        }
        activityDiscount = Utils.calcActivityDiscount(shopActivityMap);
        StringBuilder discountDescription = new StringBuilder(getString(R.string.activity_discount));
        discountDescription.append(activityDiscount.amount).append(getString(R.string.money));
        mCouponPriceTv.setText(discountDescription);
        CLog.logWithTag("hcy", "优惠=" + discountDescription.toString());
    }

    /**
     * 更新总价
     */
    private void updateTotal() {
        // Sums the selected goods one by one. Type 4 goods are kept apart as activityNumber and
        // applied after the loop, and activity types 5 and 6 price gift and exchange rows
        // separately.
        double totalNormalPrice = 0;
        double cutPrice = 0;
        double goalPrice = 0;
        double activityNumber = 0;
        double goalNumber = 0;
        for (ShoppingCartGood good : selectedGoods) {
            CLog.logWithTag("hcy", "总价item=" + Utils.getGoodsPrice(good));
            if (good.getActivityType() == 1 || good.getActivityType() == 2) {
                // Over a non-zero limit, the inner calcSubtotal covers limitCount units at
                // Utils.getDiscountPrice and the outer one covers the rest at Utils.getGoodsPrice.
                // Limit 2 with number 5 splits as 2 and 3 units.
                if (good.getNumber() > good.getLimitCount() && good.getLimitCount() != 0) {
                    // 限购数量内按活动价，超出部分按原价
                    totalNormalPrice = Utils.calcSubtotal(Utils.calcSubtotal(totalNormalPrice, Utils.getDiscountPrice(good), good.getLimitCount()),
                            Utils.getGoodsPrice(good), good.getNumber() - good.getLimitCount());
                } else {
                    totalNormalPrice = Utils.calcSubtotal(totalNormalPrice, Utils.getDiscountPrice(good), good.getNumber());
                }
            } else if (good.getActivityType() == 4) {
                // activityNumber sums type 4 goods at their real quantities, and goalNumber sums
                // them at limitCount. goalPrice and cutPrice come from each type 4 good in turn,
                // so the last selected one wins.
                activityNumber = Utils.calcSubtotal(activityNumber, Utils.getGoodsPrice(good), good.getNumber()); //满减商品的价格
                goalNumber = Utils.calcSubtotal(goalNumber, Utils.getGoodsPrice(good), good.getLimitCount());
                goalPrice = good.getCutFullPrice();  //目标金额
                cutPrice = good.getCutPrice();
            } else {
                if (good.getActivityType() == 7) {
                    // Below nPriceNumber the good is charged through Utils.getGoodsPrice. From
                    // nPriceNumber up, the subtotal is passed to NumberUtlis.subtract together with
                    // good.getDiscountPrice().
                    if (good.getNumber() < good.getnPriceNumber()) {
                        totalNormalPrice = Utils.calcSubtotal(totalNormalPrice, Utils.getGoodsPrice(good), good.getNumber());
                    } else {
                        totalNormalPrice = NumberUtlis.subtract(Utils.calcSubtotal(totalNormalPrice, Utils.getGoodsPrice(good), good.getNumber()),good.getDiscountPrice());
                    }
                } else if (good.getActivityType() == 5) {
                    // Only source type 0 goods of activity type 5 add to the total, so gift rows
                    // add nothing.
                    if (good.getGoodsSourcesType() == 0) {
                        totalNormalPrice = Utils.calcSubtotal(totalNormalPrice, Utils.getGoodsPrice(good), good.getNumber()); // 活动商品
                    }
                } else if (good.getActivityType() == 6) {
                    // Exchange goods, with any source other than 0, use the exchangePrice set in
                    // applyActivity instead of the goods price.
                    if (good.getGoodsSourcesType() == 0) {
                        totalNormalPrice = Utils.calcSubtotal(totalNormalPrice, Utils.getGoodsPrice(good), good.getNumber());
                    } else {
                        totalNormalPrice = Utils.calcSubtotal(totalNormalPrice, good.getExchangePrice(), good.getNumber());
                    }

                }else {
                    totalNormalPrice = Utils.calcSubtotal(totalNormalPrice, Utils.getGoodsPrice(good), good.getNumber());
                }
            }
        }

        // With no limit total, cutPrice is taken off when activityNumber reaches goalPrice, so 120
        // against 100 with cut 20 adds 100. With no type 4 goods all three are 0, so 0 is added.
        if (goalNumber == 0) {
            //满减判断
            if (activityNumber>=goalPrice) {
                totalNormalPrice = NumberUtlis.add(totalNormalPrice, NumberUtlis.subtract(activityNumber,cutPrice));
            }
            else {
                totalNormalPrice = NumberUtlis.add(totalNormalPrice, activityNumber);
            }

        }

        else {
            //满减判断
            if(goalNumber >= activityNumber && activityNumber >= goalPrice){
                // With a limit total, the cut applies when activityNumber is between goalPrice and
                // goalNumber.
                totalNormalPrice = NumberUtlis.add(totalNormalPrice, NumberUtlis.subtract(activityNumber,cutPrice));
            }
            else if (goalNumber<activityNumber && goalNumber>=goalPrice)  {
                // The cut also applies when goalNumber is below activityNumber but still reaches
                // goalPrice. Otherwise activityNumber is added uncut.
                totalNormalPrice = NumberUtlis.add(totalNormalPrice, NumberUtlis.subtract(activityNumber,cutPrice));
            }
            else totalNormalPrice = NumberUtlis.add(totalNormalPrice, activityNumber);
        }
        // Only updates the shown amount. onItemClick reads it back for tracking, and checkout
        // sends calculateSelectedPrice instead.
        mTotalMoneyTv.setAmount(totalNormalPrice);
        CLog.logWithTag("hcy", "------------------");
    }

    /**
     * 计算选择的商品价格，去往结算时，使用
     *
     * @return 总价
     */
    private double calculateSelectedPrice() {
        // Sums source types 0 and 1 at Utils.getGoodsPrice with no activity rules and skips source
        // type 2 gifts. The result goes to the pay screen as the total price.
        double result = 0;
        for (ShoppingCartGood good : selectedGoods) {
            if (good.getGoodsSourcesType() == 0 || good.getGoodsSourcesType() == 1) {
                result = Utils.calcSubtotal(result, Utils.getGoodsPrice(good), good.getNumber());
            }
        }
        return result;
    }

    /**
     * 删除单个商品，满赠和换购活动的商品连同其赠品或换购商品一起删除
     *
     * @param position 商品位置
     */
    private void selectActivityGoods(int position) {
        // For an ordinary (source 0) good of activity type 6 or 5, the first valid good of the
        // same activity with source 1 or 2 is deleted with it. Only one partner is taken, and
        // without one the row is deleted alone.
        List<ShoppingCartGood> goods = new ArrayList<>();
        goods.add(mDataList.get(position));
        if (mDataList.get(position).getActivityType() == 6 && mDataList.get(position).getGoodsSourcesType() == 0) {
            for (ShoppingCartGood good : validGoods) {
                if (good.getActivityId() == mDataList.get(position).getActivityId()
                        && good.getGoodsSourcesType() == 1) {
                    goods.add(good);
                    deleteGoods(true, true, 0, goods);
                    return;
                }
            }
        } else if (mDataList.get(position).getActivityType() == 5 && mDataList.get(position).getGoodsSourcesType() == 0) {
            for (ShoppingCartGood good : validGoods) {
                if (good.getActivityId() == mDataList.get(position).getActivityId()
                        && good.getGoodsSourcesType() == 2) {
                    goods.add(good);
                    deleteGoods(true, true, 0, goods);
                    return;
                }
            }
        }
        deleteGoods(true, true, 0, goods);
    }

    /**
     * 从未选中记录中移除被删除的商品并保存到本地
     *
     * @param goods 被删除的商品
     */
    private void removeUnchecked(List<ShoppingCartGood> goods) {
        // An empty or null list saves nothing. Otherwise each deleted good's key is dropped and
        // the remaining keys are saved.
        if (!CheckUtils.isEmptyList(goods)) {
            for (ShoppingCartGood good : goods) {
                if (uncheckedKeys.contains(Utils.buildGoodsKey(good))) {
                    uncheckedKeys.remove(Utils.buildGoodsKey(good));
                }
            }
            saveUnchecked();
        }
    }

    /**
     * Copies the keys before the task starts, so later changes on the main thread do not affect
     * the write running in doInBackground.
     */
    private void saveUnchecked() {
        final List<String> keys = new ArrayList<>(uncheckedKeys);
        AsyncTaskUtils.executeOnSerialPool(new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                Utils.saveCheckedCartIds(keys);
                return null;
            }
        }, new Void[0]);
    }

    /**
     * Does nothing until the adapter exists. An empty list reloads without appending, and a
     * non-empty one appends.
     */
    private void refreshCart() {
        if (adapter != null) {
            if (mDataList.size() == 0) {
                loadData(1, false);
            } else {
                // 刷新数据
                loadData(1, true);
            }
        }
    }

    /**
     * Filled by Utils.calcActivityDiscount. amount appears in the discount line and freeExpress is
     * passed to the pay screen.
     */
    public static class ActivityDiscount {
        public double amount = 0;
        public boolean freeExpress = false;
    }

    /**
     * Returned by Utils.matchActivityGoods. applyActivity compares totalPrice with the activity
     * threshold, puts the header at goods index 0 and may append gift, exchange or type 5 rows.
     */
    public static class ACRecord {
        public int itemCount;
        public double totalPrice = 0;
        public List<ShoppingCartGood> goods;
    }

    /**
     * Page statistics are on only for standalone instances.
     */
    @Override
    public boolean isPageStatEnabled() {
        return showBack;
    }

    @Override
    public String getPageName() {
        return "PCart";
    }

}
