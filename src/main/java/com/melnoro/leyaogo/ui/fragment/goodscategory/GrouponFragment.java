/*
 * Shows a group-buy product page: a three-tab pager for info, details and comments, with a bottom
 * bar for cart, customer service, favorite, buy single, open group and share. Setup locks tab
 * switching and every bar button until an EventBus event of type 1383 delivers the
 * GrouponDetailReponse, which unlocks them, fills in prices and favorite state, and may show the
 * service entry. Other event types update the cart badge, switch pages, record the chosen group
 * option or SKU, or start a share, and each of these reads the stored goodsDetail. Actions that
 * need a login register a callback with LogicCodeBlock, and that callback repeats the action when
 * the login result carries the matching logic code.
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
import com.taldavio.utils.NumberUtlis;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.response.category.GrouponDetailReponse;
import com.melnoro.leyaogo.model.response.me.UserDetailsInfo;
import com.melnoro.leyaogo.ui.activity.shoppingcart.ShoppingCartActivity;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.ShopNumUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.ShareDialog;
import com.melnoro.leyaogo.view.widgets.CustomViewPager;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Implements ShareActionListener so that each share started from the event handler reports back
 * here, and the result is shown as a toast.
 */
public class GrouponFragment extends BaseOkHttpFragment implements ShareActionListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.tv_details_toolbar)
    TextView mTvDetailsToolbar;
    @BindView(R.id.ll_left_container)
    LinearLayout mLlLeftContainer;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.iv_collect_goods)
    ImageView mIvCollectGoods;
    @BindView(R.id.tv_collect_goods)
    TextView mTvCollectGoods;
    @BindView(R.id.ll_collect_goods)
    LinearLayout mLlCollectGoods;
    @BindView(R.id.rtv_cart_num)
    RoundTextView mRtvCartNum;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout mLlShoppingCart;
    @BindView(R.id.ll_buy_single)
    LinearLayout mLlBuySingle;
    @BindView(R.id.ll_open_group)
    LinearLayout mLlOpenGroup;

    //规格
    @BindView(R.id.tv_group_type)
    TextView mTvGroupType;
    @BindView(R.id.tv_single_price)
    MoneyTextView mTvSinglePrice;
    @BindView(R.id.tv_details_open_price)
    MoneyTextView mTvOpenPrice;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.ll_service)
    LinearLayout mLlService;

    private String[] goodsTabTitles;
    private Fragment[] tabFragments;
    /**
     * Null until the first 1383 event. Later 1383 events copy only the favorite flag into it, so a
     * group option or SKU set through events 1446 and 1212 is kept.
     */
    private GrouponDetailReponse goodsDetail;
    /**
     * Favorite state. It comes from getIsEnshrine() == 1 and from successful favorite requests,
     * and it decides whether a tap adds or removes the favorite.
     */
    private boolean isCollected;
    private Subscription subscription;
    private boolean isFromShoppingCart;
    private ShareDialog shareDialog;
    private int currentPage;
    private int cartNum = 0;
    /**
     * serviceId and serviceUrl are filled by showServiceEntry and passed to startSobotChat when
     * the service entry is tapped.
     */
    private String serviceId;
    private String serviceUrl;
    private UserDetailsInfo userDetailsInfo;
    /**
     * Set by event 1380 and cleared by event 1383. While it is true, taps on the favorite button
     * are ignored.
     */
    private boolean isNetError = false;
    /**
     * Tracked through onHiddenChanged so that detail events arriving while the fragment is hidden
     * do not unlock or refresh the page.
     */
    private boolean isHidden = false;

    /**
     * The same bundle becomes this fragment's arguments and is later passed to
     * GrouponInfoFragment, so both read the same keys.
     */
    public static GrouponFragment newInstance(Bundle bundle) {
        GrouponFragment fragment = new GrouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupon_goods;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        ShareUtil.init(mActivity);
        CLog.debug("initViewsAndEvents=============");
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromShoppingCart = bundle.getBoolean("is_from_shopping_cart", false);
            // Tab order fixes the page indices that the events use: 0 is info, 1 is details and 2
            // is comments.
            tabFragments = new Fragment[]{
                    GrouponInfoFragment.newInstance(bundle),
                    GoodsDetailsFragment.newInstance(),
                    GoodsCommentsFragment.newInstance()};

            goodsTabTitles = getResources().getStringArray(R.array.Goods_TabLayout_Title);//获取标题
            GoodsViewPagerAdapter horizontalViewPagerAdapter = new GoodsViewPagerAdapter(mActivity.getSupportFragmentManager());
            mViewpager.setAdapter(horizontalViewPagerAdapter);
            mViewpager.setPagingEnabled(true);
            // With a limit equal to the page count (3), every page stays alive, so switching tabs
            // never destroys a page's state.
            mViewpager.setOffscreenPageLimit(tabFragments.length);
            mTabLayout.setViewPager(mViewpager);
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Records the selected page index. Tab taps and swipes both land here.
                    GrouponFragment.this.currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Locks tabs, swiping and the bottom buttons until product data arrives.
            // refreshGoodsInfo re-enables the buttons, and the 1383 handler re-enables paging and
            // tabs.
            setTabsClickable(false);
            setPagingEnabled(false);
            mIvShare.setEnabled(false);
            mLlCollectGoods.setEnabled(false);
            mLlShoppingCart.setEnabled(false);
            mLlBuySingle.setEnabled(false);
            mLlOpenGroup.setEnabled(false);
            // Shows the app-wide cached count at once, without waiting for a network call.
            updateCartCount();
        }
    }

    private void setTabsClickable(boolean isClickable) {
        // Assumes the tab layout's first child is the strip that holds one view per tab. Making
        // each tab unclickable stops taps from switching pages while swiping is off.
        LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(isClickable);
            }
        }
    }

    private void updateCartCount() {
        // Reads the static counter kept on the application object. Event 1209 calls this again
        // after the counter changes.
        cartNum = LeYaoGoApplication.cartGoodsCount;
        CLog.debug("cartNum=======================" + cartNum);
        //先本地刷新购物车数量
        ShopNumUtils.setBadgeNumber(mRtvCartNum, cartNum);
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    @OnClick({R.id.ll_shopping_cart, R.id.ll_service, R.id.ll_collect_goods, R.id.ll_buy_single, R.id.ll_open_group, R.id.iv_share, R.id.ll_left_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shopping_cart:
                Utils.openActivity(mActivity, ShoppingCartActivity.class);
                break;
            case R.id.ll_service:
                enterService();
                break;
            case R.id.ll_collect_goods:
                CLog.info("neterror = " + isNetError);
                if (!isNetError) {
                    // Sends 0 (remove) if the item is already a favorite and 1 (add) otherwise,
                    // matching the opType rule of collectGoods.
                    collectGoods(isCollected ? 0 : 1);
                }
                break;
            case R.id.ll_buy_single:
                // Goods and SKU ids are narrowed to int for the detail screen. The SKU id may have
                // been replaced by event 1212.
                Utils.openGoodsDetail(mActivity, (int) goodsDetail.getGoodsId(), (int) goodsDetail.getGoodSkuId(), false);
                break;
            case R.id.ll_open_group:
                // With no group option chosen, a toast is shown instead of an order.
                if (goodsDetail.getCheckItem() == null) {
                    XToastUtils.showToast("拼团商品异常，请稍候重试");

                } else {
                    // Passes the OpenSpellGroup code so that, after a login, the callback can tell
                    // that this action asked for it.
                    boolean isLogined = Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.OpenSpellGroup.value);
                    if (isLogined) {
                        Utils.openGrouponOrder(mActivity, goodsDetail);
                    } else {
                        LogicCodeBlock.getInstance().setCallback(state -> onOpenGroupLogicPassed(state));
                    }
                }
                break;
            case R.id.iv_share:

                // A new dialog is created on every tap.
                shareDialog = ShareDialog.newInstance();
                shareDialog.show(getFragmentManager(), "sharefragment");
                break;
            case R.id.ll_left_container:
                mActivity.onBackPressed();
                break;
        }
    }

    private void onOpenGroupLogicPassed(int logicCode) {
        // Filters on the code so that a login result meant for another action does not open an
        // order.
        if (logicCode == LogicCodeBlock.LogicState.OpenSpellGroup.value) {
            Utils.openGrouponOrder(mActivity, goodsDetail);
        }
    }

    private void showServiceEntry() {
        // Expects a comma-separated value and uses its second part as the service id. For example
        // "x,y" gives serviceId "y". Shorter or empty values leave the entry as it is.
        String rongyunId = Utils.getRongyunId();
        CLog.debug("运营商智齿数据 ：" + rongyunId);
        if (!TextUtils.isEmpty(rongyunId)) {
            String[] params = Utils.splitByComma(rongyunId);
            if (params.length >= 2) {
                if (!TextUtils.isEmpty(goodsDetail.getStrVal1()) && !TextUtils.isEmpty(goodsDetail.getStrVal1())) {
                    serviceId = params[1];
                    // The service URL comes from the product's strVal1. The entry and its divider
                    // are only made visible here, never hidden.
                    serviceUrl = goodsDetail.getStrVal1();
                    mLlService.setVisibility(View.VISIBLE);
                    mViewDivider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 进入服务按钮
     */
    private void enterService() {
        // After a login, the callback calls this method again, which checks login once more before
        // starting the chat.
        boolean isLogined = Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.EnterService.value);
        if (isLogined) {
            userDetailsInfo = Utils.getUserDetailsInfo();
            com.melnoro.leyaogo.utils.Utils.startSobotChat(serviceId, serviceUrl, userDetailsInfo, mActivity);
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
     * 收藏或取消收藏商品
     *
     * @param opType 操作类型：1 收藏，0取消收藏
     */
    private void collectGoods(final int opType) {
        // Sends target type 1 together with the shop, goods and SKU ids. On success it stores the
        // new state, plays the icon bounce and posts event 1800.
        boolean isLogined = Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.CollectGoods.value);
        if (isLogined) {
            CategoryApi.setUserEnshrine(mActivity, opType, Utils.getUserLoginInfo().getUserId(), Utils.getSupplierId(), 1, goodsDetail.getShopId(), goodsDetail.getGoodsId(), goodsDetail.getGoodSkuId(), new DialogCallback<Object>(mActivity) {
                @Override
                public void onSuccess(Object result, Call call, Response response) {
                    if (opType == 1) {
                        // Only adding a favorite is tracked as an analytics event, keyed by goods
                        // id.
                        Utils.trackEvent("collectGoods", new String[]{"goods_id"}, new String[]{goodsDetail.getGoodsId() + ""});
                        XToastUtils.showToast(R.string.msg_collect_sucs);
                        isCollected = true;
                    } else {
                        XToastUtils.showToast(R.string.msg_cancle_collect_sucs);
                        isCollected = false;
                    }
                    // The bounce swaps the icon at its midpoint, so isCollected must already be
                    // set here.
                    refreshGoodsStatus();
                    EventBus.getDefault().post(new EventManager<>(1800));
                }
            });
        } else {
            XToastUtils.showToast(R.string.msg_login_to_collect_goods);
            // After a login, the callback always adds the favorite with opType 1, whatever opType
            // the tap asked for.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view that the base class inflates from
        // getLayoutId.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void setPagingEnabled(boolean canScroll) {
        mViewpager.setPagingEnabled(canScroll);
    }

    public void animateToolbarSwitch(boolean isTabLayoutVisible) {
        // The offset is the tab layout's measured height, so the two views swap in place. For a
        // height of 120 px, true slides the tabs from -120 to 0 and the title from 0 down to 120,
        // and false does the reverse.
        int offset = mTabLayout.getMeasuredHeight();
        mTvDetailsToolbar.setVisibility(View.VISIBLE);
        if (isTabLayoutVisible) {
            animateTranslationY(mTvDetailsToolbar, 0, offset);
            animateTranslationY(mTabLayout, -offset, 0);
        } else {
            animateTranslationY(mTvDetailsToolbar, offset, 0);
            animateTranslationY(mTabLayout, 0, -offset);
        }
    }


    /**
     * 动画实现 Y 轴上下平移
     *
     * @param target     目标视图
     * @param startValue 开始值
     * @param endValue   结束值
     */
    public void animateTranslationY(View target, float startValue, float endValue) {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator = ObjectAnimator.ofFloat(target, "translationY", startValue, endValue);
        // Each slide lasts 500 ms. The title view stays visible at the end; only its translation
        // changes.
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public void refreshGoodsStatus() {
        // Grows to 1.2× around the center in 200 ms, then reverses once, 400 ms in all. fillAfter
        // holds the final frame, which is back at 1.0×.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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
                // The icon and text color change at the repeat point, when the icon is largest, so
                // the switch happens during the bounce.
                mIvCollectGoods.setImageResource(isCollected ? R.drawable.icon_collection_selected : R.drawable.icon_collection);
                mTvCollectGoods.setTextColor(isCollected ? getResources().getColor(R.color.tv_red_login_bg) : getResources().getColor(R.color.color_707070));
            }
        });
    }

    private void playCartAnimation() {
        // The same bounce with a larger 1.3× peak, played on the cart badge when event 1200
        // arrives.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        mRtvCartNum.startAnimation(scaleAnimation);
    }

    @Override
    public boolean useEventBus() {
        // Opts into EventBus delivery so that onEventReceived receives the events handled below.
        return true;
    }

    @Override
    protected void onEventReceived(EventManager msg) {
        super.onEventReceived(msg);

        switch (msg.getType()) {
            case 1209:
                updateCartCount();
                break;
            case 1380:
                // Marks a network error so that the favorite button does nothing until a 1383
                // event clears the flag.
                isNetError = true;
                break;
            case 1383:
                // 仅在当前可见时刷新
                if (!isHidden) {
                    mViewpager.setPagingEnabled(true);
                    setTabsClickable(true);
                    isNetError = false;
                    // The first payload becomes the product. Later payloads update only the
                    // favorite flag, so the chosen option and SKU survive.
                    if (goodsDetail == null) {
                        goodsDetail = (GrouponDetailReponse) msg.getData();
                    } else {
                        GrouponDetailReponse newGoodsDetail = (GrouponDetailReponse) msg.getData();
                        goodsDetail.setIsEnshrine(newGoodsDetail.getIsEnshrine());
                    }
                    refreshGoodsInfo();
                    showServiceEntry();
                }
                break;
            case 1386:
                // Page 2 is the comments tab and page 0 is the info tab, set by the order of
                // tabFragments.
                mViewpager.setCurrentItem(2, true);
                break;
            case 1389:
                mViewpager.setCurrentItem(0, true);
                break;
            case 1200:
                playCartAnimation();
                break;

            case 1446: {
                GrouponDetailReponse.ActivityTypeItemListEntity entity = (GrouponDetailReponse.ActivityTypeItemListEntity) msg.getData();
                if (entity != null) {
                    goodsDetail.setCheckItem(entity);
                    mTvGroupType.setText(entity.getItemName());
                    // The opening price is the leader price times the option's buy number. For
                    // example 10.5 × 3 gives 31.5.
                    mTvOpenPrice.setAmount(NumberUtlis.multiply(goodsDetail.getLeaderPrice(), entity.getBuyNumber()));
                }
            }
            break;

            case 1212: {
                int skuid = (int) msg.getData();
                // The SKU id stored here is the one used by buy single and by favorite requests.
                goodsDetail.setGoodSkuId(skuid);
            }
            break;

            case 1218: {
                mActivity.finish();
            }
            break;


            case 1227:
                // Events 1227 to 1239 each pick a platform. Note the argument orders differ:
                // favorites and QQ take the URL before the description, and Weibo takes no URL or
                // description.
                ShareUtil.shareWechatFriend(mActivity,
                        goodsDetail.getGoodsName(),
                        getShareDescription(),
                        Utils.toFullImageUrl(goodsDetail.getGoodsPic()),
                        buildShareUrl(),
                        this);
                break;

            case 1230:
                ShareUtil.shareWechatMoments(mActivity,
                        goodsDetail.getGoodsName(),
                        getShareDescription(),
                        Utils.toFullImageUrl(goodsDetail.getGoodsPic()),
                        buildShareUrl(),
                        this);
                break;

            case 1233:
                ShareUtil.shareWechatFavorites(mActivity,
                        goodsDetail.getGoodsName(),
                        buildShareUrl(),
                        getShareDescription(),
                        Utils.toFullImageUrl(goodsDetail.getGoodsPic()),
                        this);
                break;
            case 1236:
                ShareUtil.shareQQ(mActivity,
                        goodsDetail.getGoodsName(),
                        buildShareUrl(),
                        getShareDescription(),
                        Utils.toFullImageUrl(goodsDetail.getGoodsPic()),
                        goodsDetail.getGoodsName(),
                        buildShareUrl(),
                        "",
                        this);
                break;
            case 1239:
                ShareUtil.shareSinaWeibo(mActivity,
                        goodsDetail.getGoodsName(),
                        Utils.toFullImageUrl(goodsDetail.getGoodsPic()),
                        this);
                break;

        }
    }

    private String buildShareUrl() {
        // The format string is the base address plus a resource prefix. Its specifiers are filled
        // in order with goods id, activity id and supplier id, each turned into a string.
        return String.format("http://mobile.shop.example/index.html#/" + getString(R.string.share_groupon_url_prefix),
                "" + goodsDetail.getGoodsId(),
                "" + goodsDetail.getActivityId(),
                "" + Utils.getSupplierId());
    }

    private String getShareDescription() {
        return goodsDetail.getGoodsDesc();
    }

    @Override
    public void onClientInvalid() {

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

    private void refreshGoodsInfo() {
        //开启各种按钮的点击事件
        mIvShare.setEnabled(true);
        // Unlocks the buttons that loadData disabled.
        mLlCollectGoods.setEnabled(true);
        mLlShoppingCart.setEnabled(true);
        mLlBuySingle.setEnabled(true);
        mLlOpenGroup.setEnabled(true);
        isCollected = goodsDetail.getIsEnshrine() == 1;
        mIvCollectGoods.setImageResource(isCollected ? R.drawable.icon_collection_selected : R.drawable.icon_collection);
        mTvCollectGoods.setTextColor(isCollected ? getResources().getColor(R.color.tv_red_login_bg) : getResources().getColor(R.color.color_707070));
        mTvSinglePrice.setAmount(goodsDetail.getSalePrice());
        // The default opening price uses the first entry of the option list, so the list must not
        // be empty. A chosen option below then overrides it.
        mTvOpenPrice.setAmount(NumberUtlis.multiply(goodsDetail.getLeaderPrice(), goodsDetail.getActivityTypeItemList().get(0).getBuyNumber()));

        if (goodsDetail.getCheckItem() != null) {
            mTvGroupType.setText(goodsDetail.getCheckItem().getItemName());
            mTvOpenPrice.setAmount(NumberUtlis.multiply(goodsDetail.getLeaderPrice(), goodsDetail.getCheckItem().getBuyNumber()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            // Unsubscribes only if a subscription was set.
            subscription.unsubscribe();
        }
    }

    /**
     * Reads the outer fragment's arrays at call time. The title array must have at least as many
     * entries as there are fragments.
     */
    public class GoodsViewPagerAdapter extends FragmentPagerAdapter {

        public GoodsViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return goodsTabTitles[position];
        }

        @Override
        public int getCount() {
            // Reports 0 pages while the fragments are not created, so the pager shows nothing.
            return tabFragments != null ? tabFragments.length : 0;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment hide and show calls land here. The 1383 handler reads this flag.
        isHidden = hidden;
    }
}
