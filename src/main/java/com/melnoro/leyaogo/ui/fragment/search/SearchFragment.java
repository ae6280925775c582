/*
 * Runs a goods search screen that switches between a panel of hot keywords and saved search
 * history and a paged list of results. Every search path (hot tag, history row, keyboard search
 * action) ends in search(), which stores the keyword, records history and loads page 1 through
 * loadPage. The keyword field is shared state: loadPage only sends a request once it is set, and
 * the retry and later pages reuse it. History is stored through Utils and mirrored into
 * historyList, which the swipe-to-delete list shows. Adding to the cart may wait on a login
 * callback, and then animates and refreshes the cart badge.
 */
package com.melnoro.leyaogo.ui.fragment.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.recyclerview.swipe.Closeable;
import com.taldavio.recyclerview.swipe.SwipeMenu;
import com.taldavio.recyclerview.swipe.SwipeMenuItem;
import com.taldavio.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.SearchApi;
import com.melnoro.leyaogo.http.api.ShoppingCartApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.listener.OnAddToCartClickListener;
import com.melnoro.leyaogo.model.response.category.GoodsInfo;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.shoppingcart.ShoppingCartActivity;
import com.melnoro.leyaogo.ui.adapter.home.SearchHistoryAdapter;
import com.melnoro.leyaogo.ui.adapter.search.SearchAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseSearchFragment;
import com.melnoro.leyaogo.utils.KeyboardUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.ShopAnimationUtils;
import com.melnoro.leyaogo.utils.ShopNumUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.layoutmanager.FullyGridLayoutManager;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;
import com.melnoro.leyaogo.view.widgets.TagGroup;
import com.melnoro.okhttputils.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BaseSearchFragment<GoodsInfo> implements OnAddToCartClickListener<GoodsInfo> {

    /*热词列表*/
    private List<String> hotSearchList;
    /**
     * 搜索结果列表
     */
    private SearchAdapter searchAdapter;
    /**
     * 历史搜索记录列表
     */
    private SearchHistoryAdapter historyAdapter;
    /**
     * 历史搜索列表
     */
    private List<String> historyList;
    /**
     * 搜索关键字
     */
    private String keyword;

    @BindView(R.id.ll_search_hot)
    LinearLayout mLlSearchHot;
    @BindView(R.id.tg_hot_search)
    TagGroup mTgHotSearch;
    @BindView(R.id.rcv_history)
    SwipeMenuRecyclerView mHistoryRcv;
    @BindView(R.id.ll_search_history)
    LinearLayout mLlSearchHistory;
    @BindView(R.id.iv_clear_history)
    ImageView mIvClearHistory;
    @BindView(R.id.stateLayout)
    AnimationStateTypeLayout mStateTypeLayout;
    @BindView(R.id.sv_search)
    ScrollView mSvSearch;
    @BindView(R.id.rl_add_to_cart)
    RelativeLayout mRlAddToCart;
    @BindView(R.id.iv_add_to_cart)
    ImageView mIvAddToCart;
    @BindView(R.id.iv_cart_num)
    RoundTextView mIvCartNum;
    @BindView(R.id.rl_content)
    MyRelativeLayout mRlContent;

    /**
     * Only afterTextChanged does any work: once the field is emptied, the hot and history panel
     * comes back and the result list and cart entry are hidden, whether the user cleared the text
     * or code did.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == 0) {
                mSvSearch.setVisibility(View.VISIBLE);
                mStateTypeLayout.setVisibility(View.GONE);
                mRlAddToCart.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The list is cast to Serializable before it goes into the Bundle, so a list type that is not
     * Serializable fails here with a ClassCastException; an ArrayList passes.
     */
    public static SearchFragment newInstance(List<String> hotKeywordList) {

        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putSerializable("hot_search_list", (Serializable) hotKeywordList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The position indexes mDataList, the same list the SearchAdapter is built on, so the tapped
     * row and the detail page refer to the same goods and SKU.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        Utils.openGoodsDetail(mActivity, mDataList.get(position).getGoodsId(), mDataList.get(position).getGoodsSkuId(), false);
    }

    /**
     * This is null until loadData has built the SearchAdapter.
     */
    @Override
    public QuickRcvAdapter<GoodsInfo> getAdapter() {
        return searchAdapter;
    }

    @Override
    public void loadPage(final int page, boolean isRefresh) {
        // A request is made only after search() has set a keyword. Before the first search,
        // loadPage does nothing.
        if (keyword != null) {
            SearchApi.searchGoods(mActivity, keyword, page, mPageSize, new RefreshAndLoadCallback<List<GoodsInfo>>(false) {

                // Shows the state layout before the request starts, so its loading and empty
                // states have a place to appear.
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    mStateTypeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRetryClick(View view) {
                    loadPage(1, false);
                }

                @Override
                public String getEmptyHint() {
                    return getString(R.string.search_empty_content);
                }

                @Override
                public void onLoadSuccess(List<GoodsInfo> list, Response response, LoadingViewCallback callback) {
                    mSvSearch.setVisibility(View.GONE);
                    setPageData(page, callback, list);
                    recordGoodsView(list);
                    // 第一页无结果时隐藏购物车入口，有结果时显示
                    if (page == 1 && list.size() == 0) {
                        mRlAddToCart.setVisibility(View.GONE);
                    } else if (page == 1 && list.size() != 0) {
                        mRlAddToCart.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    /**
     * Joins the non-zero goods IDs into a comma list and sends them as one "showGoods" event. For
     * example, IDs 5, 0 and 7 give "5,7". If all IDs are zero or the list is empty, nothing is
     * sent.
     */
    private void recordGoodsView(List<GoodsInfo> list) {
        StringBuilder builder = new StringBuilder();
        for (GoodsInfo goods : list) {
            if (goods.getGoodsId() != 0) {
                // The builder is empty only before the first ID, so only that ID goes in without a
                // leading comma.
                if (CheckUtils.isBlank(builder.toString())) {
                    builder.append("" + goods.getGoodsId());
                } else {
                    builder.append("," + goods.getGoodsId());
                }
            }
        }
        if (!CheckUtils.isBlank(builder.toString())) {
            Utils.trackEvent("showGoods", new String[]{"goods_id"}, new String[]{builder.toString()});
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        super.loadData(savedInstanceState);
        // 从参数中读取热词列表
        hotSearchList = (List<String>) getArguments().getSerializable("hot_search_list");
        if (hotSearchList == null) {
            hotSearchList = new ArrayList<>();
        }
        // historyList must exist before resetSearch, because the history adapter wraps this same
        // list.
        historyList = new ArrayList<>();
        searchAdapter = new SearchAdapter(mActivity, mDataList);
        searchAdapter.setAddToCartListener(this);

        if (!CheckUtils.isEmptyList(hotSearchList)) {
            mLlSearchHot.setVisibility(View.VISIBLE);
            mTgHotSearch.setTags(hotSearchList);
            // The first hot word becomes the hint, which matches the fallback in onSearchAction: a
            // blank search runs this same word.
            searchEditText.setHint(hotSearchList.get(0));
        } else {
            mLlSearchHot.setVisibility(View.GONE);
        }

        mTgHotSearch.setOnTagClickListener((position, tag) -> onHotTagClick(position, tag));

        mStateTypeLayout.setVisibility(View.GONE);
        mRlAddToCart.setVisibility(View.GONE);

        // resetSearch must run before loadHistory, since loadHistory calls notifyDataSetChanged on
        // the adapter that resetSearch creates.
        resetSearch();
        loadHistory();
        searchEditText.setOnFocusChangeListener((view, b) -> onSearchFocusChange(view, b));
        searchEditText.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(textView, i, keyEvent));
        ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
        searchEditText.addTextChangedListener(searchTextWatcher);

        // The keyboard is opened 200 ms later, through ThreadPool, rather than straight away
        // inside loadData.
        ThreadPool.postDelayed(() -> showKeyboard(), 200);
    }

    private void onHotTagClick(int position, String tag) {
        search(tag);
    }

    private void onSearchFocusChange(View view, boolean b) {
        if (b) {
            searchEditText.setCursorVisible(true);
        } else {
            searchEditText.setCursorVisible(false);
        }
    }

    /**
     * The return value is true for any action, so the field consumes every editor action, not only
     * the search action.
     */
    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        // 隐藏键盘，并执行搜索
        // 关键字为空时，使用第一个热词搜索
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // The text is trimmed before the blank check, so input made only of spaces counts as
            // empty.
            if (CheckUtils.isBlank(searchEditText.getText().toString().trim())
                    && !CheckUtils.isEmptyList(hotSearchList)) {
                search(hotSearchList.get(0));
            } else if (CheckUtils.isBlank(searchEditText.getText().toString().trim())
                    && CheckUtils.isEmptyList(hotSearchList)) {
                XToastUtils.showToast(getString(R.string.please_input_search));
            } else {
                search(searchEditText.getText().toString().trim());
            }

        }
        return true;
    }


    /**
     * 显示软键盘
     */
    final void showKeyboard() {
        KeyboardUtils.showKeyboardDelayed(mActivity, searchEditText);
    }

    /**
     * 设置历史搜索记录适配器
     */
    private void resetSearch() {
        // Builds a new adapter around the shared historyList, so later changes to that list show
        // up after a notify call.
        historyAdapter = new SearchHistoryAdapter(historyList);
        mHistoryRcv.setLayoutManager(new FullyGridLayoutManager(mActivity, 1));
        mHistoryRcv.setNestedScrollingEnabled(false);
        // Each history row gets one delete item on the right, built by createSwipeMenu.
        mHistoryRcv.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> createSwipeMenu(swipeLeftMenu, swipeRightMenu, viewType));
        mHistoryRcv.setSwipeMenuItemClickListener((menuBridge, adapterPosition, direction, position) -> onSwipeMenuItemClick(menuBridge, adapterPosition, direction, position));
        mHistoryRcv.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(q -> onHistoryItemClick(q));
    }

    /**
     * The view type is ignored, so every row gets the same single delete item.
     */
    private void createSwipeMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity)
                .setBackgroundColor(getResources().getColor(R.color.color_fb6d6c)) // 置于一个背景
                .setText(R.string.delete)
                .setTextSize(12)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.size50));
        swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
    }

    /**
     * After the item at adapterPosition is removed, the shortened list is saved at once, so
     * storage and the displayed list stay the same. When the last entry goes, the whole history
     * section is hidden.
     */
    private void onSwipeMenuItemClick(Closeable menuBridge, int adapterPosition, int direction, int position) {
        menuBridge.smoothCloseMenu(); // 关闭被点击的菜单。

        if (position == -1) { // 删除按钮被点击。
            historyList.remove(adapterPosition);
            Utils.saveSearchHistory(historyList);
            historyAdapter.notifyDataSetChanged();
            if (CheckUtils.isEmptyList(historyList)) {
                mLlSearchHistory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 搜索历史中某一项被单击
     */
    private void onHistoryItemClick(String q) {
        // 查询历史中的某一项被单击
        search(q);
    }

    /**
     * Reloads from storage into the same historyList instance that the adapter holds. Clearing it
     * and then adding to it keeps that reference. The section is shown only when saved entries
     * exist.
     */
    private void loadHistory() {
        // 获取历史搜索记录
        List<String> saveHistoryList = Utils.getSearchHistory();
        historyList.clear();

        if (!CheckUtils.isEmptyList(saveHistoryList)) {
            mLlSearchHistory.setVisibility(View.VISIBLE);
            historyList.addAll(saveHistoryList);
            historyAdapter.notifyDataSetChanged();
        } else {
            mLlSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        mSvSearch.setVisibility(View.VISIBLE);
        mStateTypeLayout.setVisibility(View.GONE);
        mRlAddToCart.setVisibility(View.GONE);
    }

    /**
     * The history acts as a most-recent-first list without duplicates. Every stored entry equal to
     * q is removed, then q is put at index 0.
     */
    private void saveHistory(String q) {
        List<String> saveHistoryList = Utils.getSearchHistory();

        if (CheckUtils.isEmptyList(saveHistoryList)) {
            saveHistoryList = new ArrayList<>();
            saveHistoryList.add(q);
        } else {

            for (Iterator<String> it = saveHistoryList.iterator(); it.hasNext(); ) {
                String str = it.next();

                if (CheckUtils.isEqual(q, str)) {
                    it.remove();   // 每次删除一个，之后再乘剩下的里面删除
                }
            }
            saveHistoryList.add(0, q);

        }

        int size = saveHistoryList.size();

        // Trims to 10 entries by removing from the end. With 12 entries, size becomes 11, then
        // indices 11 and 10 are removed, leaving indices 0 to 9.
        if (size > 10) {
            size -= 1;

            for (int i = size; i >= 10; i--) {  // 删除之后的
                saveHistoryList.remove(i);
            }
        }

        Utils.saveSearchHistory(saveHistoryList);

        // Reloading refreshes the shown list from what was just saved.
        loadHistory();
    }

    /**
     * The keyword is set before loadPage, because loadPage makes no request while keyword is null.
     * Setting the text also fires the text watcher, which does nothing for non-empty text.
     */
    private void search(String q) {
        // 查询
        this.keyword = q;
        Utils.trackEvent("search", new String[]{"word"}, new String[]{q});
        searchEditText.setText(q);
        saveHistory(q);
        KeyboardUtils.hideActivityKeyboard(mActivity);
        searchEditText.clearFocus(); // 清除焦点
        loadPage(1, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Clearing history removes the stored entries and returns to the hot keyword panel.
     */
    @OnClick({R.id.iv_clear_history, R.id.iv_add_to_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_history:
                mLlSearchHistory.setVisibility(View.GONE);
                Utils.clearSearchHistory();
                mSvSearch.setVisibility(View.VISIBLE);
                mStateTypeLayout.setVisibility(View.GONE);
                mRlAddToCart.setVisibility(View.GONE);
                break;
            case R.id.iv_add_to_cart:
                Utils.openActivity(mActivity, ShoppingCartActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        mActivity.onBackPressedSupport();
    }

    @Override
    public void onAddToCart(GoodsInfo goodsInfo, ImageView thirdView) {
        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.AddToCart.value)) {
            doAddToCart(goodsInfo, thirdView);
        } else {
            LogicCodeBlock.getInstance().setCallback(value -> addToCartAfterLogin(goodsInfo, thirdView, value));
        }
    }

    private void addToCartAfterLogin(GoodsInfo goodsInfo, ImageView thirdView, int value) {
        // Other state values passed to the callback are ignored, so a callback for some other
        // action adds nothing to the cart.
        if (value == LogicCodeBlock.LogicState.AddToCart.value) {
            doAddToCart(goodsInfo, thirdView);
        }
    }

    private void doAddToCart(GoodsInfo goodsInfo, ImageView thirdView) {
        // The user, supplier, shop and SKU come from the login info, Utils and the tapped goods.
        // The request is tied to a DialogCallback on the host activity.
        ShoppingCartApi.addGoodsToCartAndNotify(mActivity, Utils.getUserLoginInfo().getUserId(),
                goodsInfo.getGoodsId(), Utils.getSupplierId(), goodsInfo.getShopId(),
                goodsInfo.getGoodsSkuId(), 1, 0, 0, new DialogCallback<GoodsStock>(mActivity) {
                    @Override
                    public void onSuccess(GoodsStock goodsStock, Call call, Response response) {
                        // The badge is refreshed only after the fly-to-cart animation ends,
                        // through the completion lambda.
                        ShopAnimationUtils.animateAddToCart(mActivity, 0, thirdView,
                                mIvAddToCart, mRlContent, true, () -> refreshCartNum());
                    }

                    // Posts a type 1200 event to the EventBus, then sets the badge from the
                    // application-wide cart count.
                    void refreshCartNum() {
                        // 通知刷新购物车数量
                        EventBus.getDefault().post(new EventManager<>(1200));
                        ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The watcher is detached and the field set to null, so a second call skips this block.
        // The null check also covers the case where the edit text was never bound.
        if (searchEditText != null && searchTextWatcher != null) {
            searchEditText.removeTextChangedListener(searchTextWatcher);
            searchTextWatcher = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        switch (eventManager.getType()) {
            case 1209:
                ShopNumUtils.setBadgeNumber(mIvCartNum, LeYaoGoApplication.cartGoodsCount);
                break;
            case 771:
                mActivity.finish();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PSearch";
    }
}
