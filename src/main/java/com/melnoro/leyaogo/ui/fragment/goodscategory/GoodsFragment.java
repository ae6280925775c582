/*
 * Shows one product as three swipeable pages (info, details, comments) in a ViewPager, with a
 * bottom bar for cart, favorite, share and customer service. The tabs, paging and bottom buttons
 * start locked. They open only when an EventBus event of type 330 delivers the GoodsDetails
 * object, which also sets the favorite state and the add-to-cart label. Favorite, add-to-cart and
 * service first pass a login check. If it fails, a LogicCodeBlock callback repeats the action when
 * the matching logic code comes back. Later changes (cart count, network error, SKU change, share
 * choice, page jumps) arrive as events and are dispatched by type in onEventReceived.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.taldavio.convenientlog.CLog;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.sharesdk.utils.ShareActionListener;
import com.taldavio.sharesdk.utils.ShareUtil;
import com.taldavio.tablayout.SlidingTabLayout;
import com.taldavio.utils.EventManager;
import com.jakewharton.rxbinding.view.RxView;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.response.category.GoodsDetails;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.shoppingcart.ShoppingCartActivity;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.ShopNumUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.ShareDialog;
import com.melnoro.leyaogo.view.widgets.CustomViewPager;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

public class GoodsFragment extends BaseOkHttpFragment implements ShareActionListener {
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_details_toolbar)
    TextView mTvDetailsToolbar;
    @BindView(R.id.ll_left_container)
    LinearLayout mLlLeftContainer;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout mLlShoppingCart;
    @BindView(R.id.ll_collect_goods)
    LinearLayout mLlCollectGoods;
    @BindView(R.id.tv_add_to_cart)
    TextView mTvAddToCart;
    @BindView(R.id.tv_collect_goods)
    TextView mTvCollectGoods;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.rtv_cart_num)
    RoundTextView mRtvCartNum;
    @BindView(R.id.iv_collect_goods)
    ImageView mIvCollectGoods;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.ll_service)
    LinearLayout mLlService;
    @BindView(R.id.view_divider)
    View mViewDivider;
    /**
     * Read by the adapter by position, so it must have at least as many entries as pages.
     */
    private String[] tabTitles;
    /**
     * Built once in loadData, and the adapter hands out these same instances. Index 0 is the info
     * page and 2 is the comments page, which events 1389 and 1386 jump to.
     */
    private Fragment[] pages;
    /**
     * Null until an event of type 330 arrives. Share, favorite and add-to-cart all dereference it,
     * and the buttons that lead there stay disabled until then.
     */
    private GoodsDetails goodsDetails;
    /**
     * Throttled click stream on the add-to-cart button; released in onDestroy.
     */
    private Subscription subscription;
    /**
     * Chooses which event is posted after a successful add to cart.
     */
    private boolean fromShoppingCart;
    /**
     * Kept current by the page-change listener and used only to name the page for analytics in
     * onResume and onPause.
     */
    private int currentPage;
    /**
     * Set from the loaded data, then flipped after each successful favorite request. It decides
     * whether the next click sends 1 (add) or 0 (remove).
     */
    private boolean isCollected;
    private ShareDialog shareDialog;
    private UserDetailsInfo userDetails;
    /**
     * Both service fields are set only when showServiceEntry makes the entry visible.
     */
    private String serviceLink;
    private String serviceData;
    /**
     * Local copy of the app-wide count. It is raised by one after each successful add and replaced
     * from the app count on event 1209.
     */
    private int cartNum = 0;
    /**
     * Set by event 327 and cleared by event 330; while true, favorite and add-to-cart clicks do
     * nothing.
     */
    private boolean netError = false;
    /**
     * Mirrors onHiddenChanged; while hidden, incoming 330 events are ignored and do not replace
     * goodsDetails.
     */
    private boolean isHidden = false;
    /**
     * The same bundle is passed on to the info page, and loadData reads "is_from_shopping_cart"
     * from it.
     */
    public static GoodsFragment newInstance(Bundle bundle) {
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Sharing is set up here so it is ready before any share event arrives.
        ShareUtil.init(mActivity);
        CLog.log("initViewsAndEvents=============");
        Bundle arguments = getArguments();
        // Without arguments nothing is built: pages stays null, no adapter is set and the page
        // stays blank.
        if (arguments != null) {
            fromShoppingCart = arguments.getBoolean("is_from_shopping_cart", false);
            pages = new Fragment[]{
                    GoodsInfoFragment.newInstance(arguments),
                    GoodsDetailsFragment.newInstance(),
                    GoodsCommentsFragment.newInstance()
            };
            tabTitles = this.getResources().getStringArray(R.array.Goods_TabLayout_Title);
            GoodsViewPagerAdapter adapter = new GoodsViewPagerAdapter(mActivity.getSupportFragmentManager());
            mViewpager.setAdapter(adapter);
            mViewpager.setPagingEnabled(true);
            // A limit equal to the page count (three) keeps every page alive, so swiping never
            // recreates one.
            mViewpager.setOffscreenPageLimit(pages.length);
            mTabLayout.setViewPager(mViewpager);
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Lock everything until data arrives. Event 330 unlocks paging and tabs, and
            // refreshGoodsStatusText enables the buttons.
            setTabsClickable(false);
            setPagingEnabled(false);
            mIvShare.setEnabled(false);
            mLlCollectGoods.setEnabled(false);
            mLlShoppingCart.setEnabled(false);
            mTvAddToCart.setEnabled(false);
            mLlService.setEnabled(false);
            // 添加到购物车按钮 1秒内防抖
            subscription = RxView.clicks(mTvAddToCart)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (!netError)
                                addToCart();
                        }
                    });

            // Shows the badge from the app-wide count straight away, before any goods data.
            updateCartCount();
        }
    }

    /**
     * Assumes the first child of the SlidingTabLayout is the LinearLayout strip that holds one
     * view per tab, and switches each tab's clickability.
     */
    private void setTabsClickable(boolean isClickable) {
        LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(isClickable);
            }
        }
    }

    /**
     * Overwrites the local cartNum, so any increment made after an add is replaced by the app-wide
     * value.
     */
    private void updateCartCount() {
        cartNum = LeYaoGoApplication.cartGoodsCount;
        CLog.log("cartNum=======================" + cartNum);
        ShopNumUtils.setBadgeNumber(mRtvCartNum, cartNum);
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    /**
     * ButterKnife routes clicks here through the generated binding class, which already debounces
     * them.
     */
    @OnClick({R.id.ll_shopping_cart, R.id.ll_service, R.id.ll_collect_goods, R.id.iv_share, R.id.ll_left_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_container:
                mActivity.onBackPressed();
                break;
            case R.id.iv_share:
                // A new dialog is made on each click. The share itself runs in onEventReceived
                // under types 1227 to 1239.
                shareDialog = ShareDialog.newInstance();
                shareDialog.show(getFragmentManager(), "sharefragment");
                break;
            case R.id.ll_collect_goods:
                CLog.info("neterror = " + netError);
                // Sends 0 to remove the favorite when already collected, otherwise 1 to add it.
                if (!netError) collectGoods(isCollected ? 0 : 1);
                break;
            case R.id.ll_service:
                enterService();
                break;
            case R.id.ll_shopping_cart:
                Utils.openActivity(mActivity, ShoppingCartActivity.class);
                break;
        }
    }

    /**
     * Needs a non-empty id string with at least two comma-separated parts and a non-empty strVal1
     * on the goods. For "a,b", serviceLink becomes "b". If any check fails, the service entry and
     * its divider stay hidden.
     */
    private void showServiceEntry() {
        String sobotChat = Utils.getRongyunId();
        CLog.log("运营商智齿数据 ：" + sobotChat);
        if (TextUtils.isEmpty(sobotChat)) {
            return;
        }
        String[] strings = Utils.splitByComma(sobotChat);
        if (strings.length < 2) return;
        // 智齿数据以逗号分隔，取第二项
        if (!TextUtils.isEmpty(goodsDetails.getStrVal1()) && !TextUtils.isEmpty(goodsDetails.getStrVal1())) {
            serviceLink = strings[1];
            serviceData = goodsDetails.getStrVal1();
            mLlService.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When logged in, it opens the chat with the stored link, data and user details. Otherwise it
     * registers a callback that calls this method again once LogicCodeBlock reports the
     * EnterService code.
     */
    private void enterService() {
        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.EnterService.value)) {
            userDetails = Utils.getUserDetailsInfo();
            Utils.startSobotChat(serviceLink, serviceData, userDetails, mActivity);
        } else {
            LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                @Override
                public void onLogicResult(int logicCode) {
                    if (logicCode == LogicCodeBlock.LogicState.EnterService.value) {
                        enterService();
                    }
                }
            });
        }
    }

    /**
     * The request carries the status with the user, supplier, shop, goods and SKU ids. On success
     * it updates isCollected, plays the icon pulse and posts event 1800. A retry after login
     * always calls collectGoods(1), so it adds the favorite rather than toggling.
     */
    private void collectGoods(final int collectStatus) {
        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.CollectGoods.value)) {
            // APP中收藏商品1，取消收藏0
            CategoryApi.setUserEnshrine(mActivity, collectStatus, Utils.getUserLoginInfo().getUserId(), Utils.getSupplierId(), 1, goodsDetails.getShopId(), goodsDetails.getGoodsId(), goodsDetails.getGoodsSkuId(), new DialogCallback<Object>(mActivity) {
                @Override
                public void onSuccess(Object enshrineData, Call call, Response response) {
                    if (collectStatus == 1) {
                        Utils.trackEvent("collectGoods", new String[]{"goods_id"}, new String[]{"" + goodsDetails.getGoodsId()});
                        XToastUtils.showToast(R.string.msg_collect_sucs);
                        isCollected = true;
                    } else {
                        XToastUtils.showToast(R.string.msg_cancle_collect_sucs);
                        isCollected = false;
                    }
                    refreshGoodsStatus();
                    EventBus.getDefault().post(new EventManager(1800));
                }
            });
        } else {
            LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                @Override
                public void onLogicResult(int logicCode) {
                    if (logicCode == LogicCodeBlock.LogicState.CollectGoods.value) {
                        collectGoods(1);
                    }
                }
            });
        }

    }

    /**
     * Goods with type 1 are not sent to the cart API. Only event 1224 is posted for them. Other
     * types call the API with the current SKU id, which event 1212 may have changed.
     */
    private void addToCart() {
        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.AddToCart.value)) {
            int userId = (int) Utils.getUserLoginInfo().getUserId();
            int goodsId = goodsDetails.getGoodsId();
            int supplierId = goodsDetails.getSupplierId();
            int shopId = goodsDetails.getShopId();
            int goodsSkuId = goodsDetails.getGoodsSkuId();
            int goodsType = goodsDetails.getGoodsType();
            CLog.info("goodsSkuId = " + goodsSkuId);

            if (goodsType == 1) {
                EventBus.getDefault().post(new EventManager(1224));
            } else {
                CategoryApi.addToCart(mActivity, userId, goodsId, supplierId, shopId, goodsSkuId, 1, 0, 0, new DialogCallback<GoodsStock>(mActivity) {
                    @Override
                    public void onSuccess(GoodsStock goodsSKUidList, Call call, Response response) {
                        XToastUtils.showToast(R.string.msg_add_to_shoppingCart_sucs);
                        playCartAnimation();
                        // From the cart screen it posts 1215. Otherwise it posts 1206 with the
                        // count raised first: cartNum 3 sends 4 and leaves cartNum at 4.
                        if (fromShoppingCart) {
                            EventBus.getDefault().post(new EventManager(1215));
                        } else {
                            EventBus.getDefault().post(new EventManager(1206, ++cartNum));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
            }
        } else {
            LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                @Override
                public void onLogicResult(int logicCode) {
                    if (logicCode == LogicCodeBlock.LogicState.AddToCart.value) {
                        addToCart();
                    }
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding onto that root fills the @BindView
        // fields used everywhere else.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Public so the pages can lock or unlock swiping.
     */
    public void setPagingEnabled(boolean enable) {
        mViewpager.setPagingEnabled(enable);
    }

    /**
     * Uses the tab bar's measured height h, so it moves nothing before layout. With h = 120 and
     * isVisible true, the tabs slide from -120 to 0 while the title slides from 0 to 120; false
     * runs both the other way.
     */
    public void toggleToolbar(boolean isVisible) {
        int tabLayoutHeight = mTabLayout.getMeasuredHeight();
        mTvDetailsToolbar.setVisibility(View.VISIBLE);
        if (isVisible) {
            animateTranslationY(mTvDetailsToolbar, 0, tabLayoutHeight);
            animateTranslationY(mTabLayout, -tabLayoutHeight, 0);
        } else {
            animateTranslationY(mTvDetailsToolbar, tabLayoutHeight, 0);
            animateTranslationY(mTabLayout, 0, -tabLayoutHeight);
        }
    }

    /**
     * Runs a 500 ms animation of the view's translationY between the two values.
     */
    public void animateTranslationY(View view, float fromY, float toY) {
        ObjectAnimator translationY = new ObjectAnimator();
        translationY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        translationY.setDuration(500);
        translationY.start();
    }

    /**
     * Grows the favorite icon to 1.2 times its size about its centre over 200 ms, then reverses
     * once. The icon and text colour swap at the repeat point, at the peak of the pulse. The
     * listener is attached just after start but still receives that repeat callback 200 ms later.
     */
    public void refreshGoodsStatus() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        mIvCollectGoods.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                mIvCollectGoods.setImageResource(isCollected ? R.drawable.icon_collection_selected : R.drawable.icon_collection);
                mTvCollectGoods.setTextColor(isCollected ? getResources().getColor(R.color.tv_red_login_bg) : getResources().getColor(R.color.color_707070)
                );
            }
        });
    }

    /**
     * Same pulse on the cart badge, at 1.3 times, 400 ms in total.
     */
    private void playCartAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.3f, 1, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        mRtvCartNum.startAnimation(scaleAnimation);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        // Events are dispatched by their type code. Those not listed are left to the base class
        // call above.
        if (event == null) return;
        switch (event.getType()) {
            case 1209:
                updateCartCount();
                break;
            // Carries the loaded GoodsDetails. It unlocks paging and tabs, clears the error flag,
            // then fills the bottom bar and the service entry.
            case 330:
                if (!isHidden) {
                    mViewpager.setPagingEnabled(true);
                    setTabsClickable(true);
                    netError = false;
                    goodsDetails = (GoodsDetails) event.getData();
                    refreshGoodsStatusText();
                    showServiceEntry();
                }
                break;
            case 1200:
                playCartAnimation();
                break;
            case 1218:
                mActivity.finish();
                break;
            case 1227:
                // The share cases 1227 to 1239 each use the goods name, picture and share text
                // with this fragment as listener. The argument order differs between ShareUtil
                // methods.
                ShareUtil.shareWechatFriend(mActivity, goodsDetails.getGoodsName(), getShareDesc(), Utils.toFullImageUrl(goodsDetails.getGoodsPic()), getShareUrl(), this);
                break;
            case 1230:
                ShareUtil.shareWechatMoments(mActivity, goodsDetails.getGoodsName(), getShareDesc(), Utils.toFullImageUrl(goodsDetails.getGoodsPic()), getShareUrl(), this);
                break;
            case 1233:
                ShareUtil.shareWechatFavorites(mActivity, goodsDetails.getGoodsName(), getShareUrl(), getShareDesc(), Utils.toFullImageUrl(goodsDetails.getGoodsPic()), this);
                break;
            case 1236:
                ShareUtil.shareQQ(mActivity, goodsDetails.getGoodsName(), getShareUrl(), getShareDesc(), Utils.toFullImageUrl(goodsDetails.getGoodsPic())
                        , goodsDetails.getGoodsName(), getShareUrl(), "", this);
                break;
            case 1239:
                ShareUtil.shareSinaWeibo(mActivity, goodsDetails.getGoodsName(), Utils.toFullImageUrl(goodsDetails.getGoodsPic()), this);
                break;
            case 327:
                // Only sets the flag; buttons enabled earlier stay enabled, but their actions are
                // skipped until the next 330 event.
                netError = true;
                break;
            case 1212:
                // The event data is unboxed to int, replacing the SKU used by later add-to-cart
                // and favorite calls.
                goodsDetails.setGoodsSkuId((int) event.getData());
                break;
            case 1389:
                // Jumps with smooth scrolling: 1389 to the first page, 1386 to the comments page.
                mViewpager.setCurrentItem(0, true);
                break;
            case 1386:
                mViewpager.setCurrentItem(2, true);
                break;
        }
    }

    /**
     * Fills the share_url_prefix format with the goods id and then the supplier id. The returned
     * value puts a fixed base address in front of it, while the logged one leaves it out.
     */
    private String getShareUrl() {
        CLog.log("share_goods_url = " + String.format(getString(R.string.share_url_prefix), "" + goodsDetails.getGoodsId(), "" + goodsDetails.getSupplierId()));
        return String.format("http://mobile.shop.example/index.html#/" + getString(R.string.share_url_prefix), "" + goodsDetails.getGoodsId(), "" + goodsDetails.getSupplierId());
    }

    private String getShareDesc() {
        return goodsDetails.getGoodsDesc();
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        XToastUtils.showToast(R.string.msg_share_complete);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        XToastUtils.showToast(R.string.msg_share_error);

    }

    @Override
    public void onCancel(Platform platform, int i) {
        XToastUtils.showToast(R.string.msg_share_cancel);

    }

    @Override
    public void onClientInvalid() {

    }

    /**
     * Status code 1 enables add-to-cart with its normal label. Any other code disables it and
     * shows the off-shelf label. The favorite state comes from getIsEnshrine() == 1.
     */
    private void refreshGoodsStatusText() {
        mTvAddToCart.setEnabled(goodsDetails.getStatusCode() == 1);
        mTvAddToCart.setText(goodsDetails.getStatusCode() == 1 ? this.getResources().getString(R.string.add_to_shopping_cart) : this.getResources().getString(R.string.goods_off_the_shelf));
        mIvShare.setEnabled(true);
        mLlCollectGoods.setEnabled(true);
        mLlShoppingCart.setEnabled(true);
        mLlService.setEnabled(true);
        isCollected = goodsDetails.getIsEnshrine() == 1;
        mIvCollectGoods.setImageResource(isCollected ? R.drawable.icon_collection_selected : R.drawable.icon_collection);
        mTvCollectGoods.setTextColor(isCollected ? getResources().getColor(R.color.tv_red_login_bg) : getResources().getColor(R.color.color_707070));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the throttled click stream so it stops calling into this fragment.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is taken from the tab shown when the fragment resumes or pauses; switching
        // tabs in between sends no extra start or end.
        SdkManager.onPageStart(getPageName(getCurrentPage()));
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkManager.onPageEnd(getPageName(getCurrentPage()));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Only positions 0 and 1 have names, so the comments page (2) is reported as "unknown".
     */
    public String getPageName(int currentPage){
        String pageName = "unknown";
        switch (currentPage) {
            case 0:
                pageName = "PGoodsInfo";
                break;
            case 1:
                pageName = "PGoodsDetail";
                break;
        }
        return pageName;
    }

    /**
     * Reads the fragment's pages and tabTitles arrays directly and returns 0 pages while pages is
     * still null.
     */
    public class GoodsViewPagerAdapter extends FragmentPagerAdapter {
        public GoodsViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return pages != null ? pages.length : 0;
        }
    }
}
