/*
 * Fills the upper part of a goods detail page from the GoodsDetails passed in its arguments: the
 * banner images, name, prices, activity and recharge rows, sign tags, a comment summary, and a
 * horizontal list of recommended goods fetched from the server. loadData reads the arguments once
 * and then calls the bind steps in a fixed order. updateActivity sets activityId and
 * grouponActivityId, and onClick later reads both. Picking a SKU in the spec popup rewrites those
 * ids, updates the price rows and goodsDetails, and posts the new sku id on EventBus. Confirming
 * in the popup adds one unit to the cart, deferring through a LogicCodeBlock callback when the
 * user is not logged in.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.HeaderAndFooterRecyclerViewAdapter;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.EventManager;
import com.taldavio.variousbanner.widget.loopviewpager.ViewPagerCompat;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.CategoryApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.model.response.category.GoodsCommentResponse;
import com.melnoro.leyaogo.model.response.category.GoodsDetails;
import com.melnoro.leyaogo.model.response.category.GoodsInfo;
import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.shoppingcart.GoodsStock;
import com.melnoro.leyaogo.ui.activity.goodscategory.GrouponActivity;
import com.melnoro.leyaogo.ui.activity.group.DaySpellGroupActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeSaleCardActivity;
import com.melnoro.leyaogo.ui.adapter.goodscategory.GoodsCommentsAdapter;
import com.melnoro.leyaogo.ui.adapter.goodscategory.RecommendGoodsAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.GoodsSpecPopUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.decoration.ListLineDecoration;
import com.melnoro.leyaogo.view.decoration.SpaceItemDecoration;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.melnoro.leyaogo.view.widgets.DetailsTopBanner;
import com.melnoro.leyaogo.view.widgets.GoodsSignLayout;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.view.widgets.RightMoreLayout;
import com.bratelio.leyaoxiu2.live.AppManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for its own rows, the item listener for both the comment list and the
 * recommended goods, and the page listener for the banner. The two onItemClick overloads are told
 * apart only by their parameter types.
 */
public class GoodsInfoTopFragment extends BaseOkHttpFragment implements View.OnClickListener, HeaderAndFooterRecyclerViewAdapter.OnItemClickListener, ViewPagerCompat.OnPageChangeListener, RecommendGoodsAdapter.OnItemClickListener {

    /**
     * ButterKnife injects every view below in onCreateView, and they stay null until that call has
     * run.
     */
    @BindView(R.id.goods_details_top_banner)
    DetailsTopBanner mGoodsDetailsTopBanner;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;
    @BindView(R.id.tv_details_goods_name)
    TextView mTvDetailsGoodsName;
    @BindView(R.id.tv_details_goods_desc)
    TextView mTvDetailsGoodsDesc;
    @BindView(R.id.tv_details_goods_price_vip)
    MoneyTextView mTvDetailsGoodsPriceVip;
    @BindView(R.id.rtv_price_label)
    RoundTextView mRtvActivitySign;
    @BindView(R.id.tv_details_goods_price_normal)
    MoneyTextView mTvDetailsGoodsPriceNormal;
    @BindView(R.id.tv_comments_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_praiseRate)
    TextView mTvPraiseRate;
    @BindView(R.id.rcv_goods_comments)
    LoadMoreRecyclerView mRcvGoodsComments;
    @BindView(R.id.rml_activity)
    RightMoreLayout mRmlActivity;
    @BindView(R.id.rml_activity_buy_card)
    RightMoreLayout mRmlActivityBuyCard;
    @BindView(R.id.view_divider_ad)
    View mViewDividerAd;
    @BindView(R.id.ll_ad_container)
    LinearLayout mLlAdContainer;
    @BindView(R.id.gsl_goods_sign)
    GoodsSignLayout mGslGoodsSign;
    @BindView(R.id.rml_goods_spec)
    RightMoreLayout mRmlGoodsSpec;
    @BindView(R.id.rml_activity_recharge)
    RightMoreLayout mRmlActivityRecharge;
    @BindView(R.id.view_divider_sign_bottom)
    View mViewDividerSign;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.view_divider_sign_top)
    View mDividerSignTop;
    @BindView(R.id.rtv_goods_label)
    RoundTextView mRtvGoodsLabel;
    @BindView(R.id.rcv_recommend_goods)
    RecyclerView mRcvRecommendGoods;
    @BindView(R.id.ll_recommend_container)
    LinearLayout mLlRecommendContainer;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.view_divider_pull_up)
    View mDividerPullUp;
    @BindView(R.id.ll_header)
    RelativeLayout mLlHeader;

    private String goodsName;
    private int goodsSkuId;
    /**
     * Shared state that later steps change: the popup callbacks write the confirmed sku, the
     * selected sku and the activity id back into it, and addToCart reads it.
     */
    private GoodsDetails goodsDetails;
    private String goodsSign;
    private String praiseRate;
    private List<SkuEntity> skuList;
    private boolean isFromShoppingCart;
    /**
     * Comes from the matching SKU or from the goods itself, and is passed to openSpecialActivity
     * when the activity row is clicked.
     */
    private long activityId;
    private int goodsId;
    /**
     * The sign picks the label action in onClick. A positive value opens GrouponActivity, a
     * negative one opens DaySpellGroupActivity, and zero hides the label, so the click branch does
     * nothing.
     */
    private int grouponActivityId;
    private int shopId;
    /**
     * A value of 1 selects the SKU-based path in updateActivity and makes the spec row visible.
     */
    private int goodsType;

    /**
     * Packs the details and the cart-origin flag into arguments under the keys that loadData reads
     * back. The flag later decides which event addToCart posts.
     */
    public static GoodsInfoTopFragment newInstance(GoodsDetails goodsDetails, boolean isFromShoppingCart) {
        GoodsInfoTopFragment goodsInfoTopFragment = new GoodsInfoTopFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle_goods_details", goodsDetails);
        args.putBoolean("is_from_shopping_cart", isFromShoppingCart);
        goodsInfoTopFragment.setArguments(args);
        return goodsInfoTopFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_info_content;
    }

    /**
     * Left empty because all binding happens in loadData, after the arguments are read.
     */
    @Override
    protected void initViews() {
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        // When there are no arguments, nothing is bound and no recommendations are requested.
        if (getArguments() != null) {
            goodsDetails = getArguments().getParcelable("bundle_goods_details");
            isFromShoppingCart = getArguments().getBoolean("is_from_shopping_cart");
            goodsName = goodsDetails.getGoodsName();
            goodsSkuId = goodsDetails.getGoodsSkuId();
            goodsType = goodsDetails.getGoodsType();
            skuList = goodsDetails.getSku();
            goodsSign = goodsDetails.getGoodsSign();
            this.goodsId = goodsDetails.getGoodsId();
            this.shopId = goodsDetails.getShopId();
            // updateActivity depends on the skuList, goodsSkuId and goodsType captured just above.
            // The other steps read goodsDetails directly.
            bindBasicInfo();
            updateActivity();
            updateRechargeViews();
            setupSignLayout();
            initComments();
            loadRecommendGoods();
        }
    }

    /**
     *  加载推荐商品
     */
    private void loadRecommendGoods() {
        // Sends the supplier id from Utils together with the shop, goods and sku ids captured in
        // loadData. A null or empty result hides the whole recommendation block, and an error
        // leaves it as it is.
        CategoryApi.getRecommendGoodsList(mActivity, Utils.getSupplierId(), shopId, goodsId, goodsSkuId, new DialogCallback<List<GoodsInfo>>(mActivity) {
            @Override
            public void onSuccess(List<GoodsInfo> recommendGoods, Call call, Response response) {
                if (recommendGoods == null || recommendGoods.size() == 0) {
                    mLlRecommendContainer.setVisibility(View.GONE);
                } else {
                    showRecommendGoods(recommendGoods);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * Runs once for each successful load, building a horizontal list that is not reversed, with
     * its spacing decoration and adapter. The click listener routes to onItemClick(View, int,
     * GoodsInfo).
     */
    private void showRecommendGoods(List<GoodsInfo> recommendGoods) {
        mLlRecommendContainer.setVisibility(View.VISIBLE);
        mRcvRecommendGoods.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        RecommendGoodsAdapter recommendGoodsAdapter = new RecommendGoodsAdapter();
        mRcvRecommendGoods.addItemDecoration(new SpaceItemDecoration(mActivity, 10, 5, 5, 10, false, false));
        mRcvRecommendGoods.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setData(recommendGoods);
        recommendGoodsAdapter.setOnItemClickListener(this);
    }

    /**
     * Opens the detail screen of the tapped recommendation, using that item's own goods and sku
     * ids instead of the ids of this page.
     */
    @Override
    public void onItemClick(View view, int position, GoodsInfo object) {
        //打开商品详情
        Utils.openGoodsDetail(mActivity,object.getGoodsId(),object.getGoodsSkuId(),false);
    }

    /**
     * 尝试加载商品的评论列表
     */
    private void initComments() {
        // The comment block appears only when the response holds at least one voucher entry.
        // Otherwise the block is hidden and showCommentSummary is never reached.
        GoodsCommentResponse commentResponse = goodsDetails.getGoodsCommentResponse();
        if (commentResponse == null || commentResponse.getVoucherList() == null || commentResponse.getVoucherList().size() == 0) {
            mLlComments.setVisibility(View.GONE);
        } else {
            // Turns off vertical scrolling, so the list never scrolls by itself.
            mRcvGoodsComments.setLayoutManager(new LinearLayoutManager(mActivity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            GoodsCommentsAdapter goodsCommentsAdapter = new GoodsCommentsAdapter(mActivity, commentResponse.getVoucherList());
            mRcvGoodsComments.setAdapter(goodsCommentsAdapter);
            mRcvGoodsComments.addItemDecoration(new ListLineDecoration());
            // Tapping any comment goes to onItemClick(ViewHolder, int), which opens the comments
            // tab the same way the header does.
            mRcvGoodsComments.setOnItemClickListener(this);
            mLlComments.setVisibility(View.VISIBLE);
            showCommentSummary();
        }
    }


    /**
     * Posts event type 1386 with no payload. The header row and every comment item share this
     * action.
     */
    private void showCommentsTab() {
        EventBus.getDefault().post(new EventManager<>(1386));
    }

    /**
     * 显示商品概要评论信息
     */
    private void showCommentSummary() {
        // Takes the count of the first voucher type as the total shown. The praise rate is put
        // into its template, and only that substring is coloured red_main; for a rate of "98%",
        // only those three characters are highlighted.
        int totalCount = goodsDetails.getGoodsCommentResponse().getVoucherTypeList().get(0).getCount();
        mTvCommentNum.setText(String.format(AppManager.context.getString(R.string.customer_comments_num), totalCount));
        praiseRate = goodsDetails.getGoodsCommentResponse().getPraiseRate();
        Utils.highlightText(mTvPraiseRate, getString(R.string.customer_comments_praise_rate, praiseRate), praiseRate, getResources().getColor(R.color.red_main));
    }


    /**
     * Has two cases. When goodsType is 1 and a sku id is set, it searches skuList for that sku;
     * otherwise it uses goods-level values and the spec row shows the please-select prompt. If no
     * SKU matches in the first case, nothing is updated and both activity ids stay 0.
     */
    private void updateActivity() {
        if (goodsType == 1 && goodsSkuId != 0) {
            // For example, with goodsSkuId 57 and SKUs 55 and 57, the second entry is used and the
            // loop stops there.
            for (SkuEntity skuEntity : skuList) {
                if (skuEntity.getGoodsSkuId() == goodsSkuId) {
                    grouponActivityId = skuEntity.getGrouponActivityId();
                    updatePriceAndActivity(skuEntity.getPrice(), skuEntity.getMPrice(),
                            skuEntity.getActivitySign(), skuEntity.getActivityName(), skuEntity.getActivityType(), skuEntity.getGrouponActivityId());
                    showSkuSpec(skuEntity);
                    activityId = skuEntity.getActivityId();
                    break;
                }
            }
        } else {
            activityId = goodsDetails.getActivityId();
            grouponActivityId = goodsDetails.getGrouponActivityId();
            updatePriceAndActivity(goodsDetails.getPrice(), goodsDetails.getMPrice(),
                    goodsDetails.getActivitySign(), goodsDetails.getActivityName(), goodsDetails.getActivityType(), goodsDetails.getGrouponActivityId());

            mRmlGoodsSpec.setMidText(mActivity.getResources().getString(R.string.msg_please_select_));
        }


        CLog.log("activityId = " + activityId);
    }

    /**
     * Shared by the initial bind and by SKU selection in the popup, so both paths show prices and
     * activity rows the same way. The group label shows for any nonzero grouponActivityId, which
     * matches both non-empty branches in onClick.
     */
    private void updatePriceAndActivity(double price, double mPrice, String activitySign, String activityName, int activityType, int grouponActivityId) {
        mTvDetailsGoodsPriceVip.setAmount(price);
        mTvDetailsGoodsPriceNormal.setAmount(mPrice);
        mRtvActivitySign.setVisibility(TextUtils.isEmpty(activitySign) ? View.GONE : View.VISIBLE);
        mRtvActivitySign.setText(activitySign);
        mRmlActivity.setVisibility(shouldShowActivity(activityType, activityName) ? View.VISIBLE : View.GONE);
        mRmlActivity.setMidText(activityName);
        mRmlActivity.setLeftText(Utils.getPromotionName(activityType));

        mRtvGoodsLabel.setVisibility(grouponActivityId==0? View.GONE: View.VISIBLE);
    }

    /**
     * For example, type 3 with a non-empty name is shown, type 2 is hidden whatever its name, and
     * any type with an empty name is hidden.
     */
    private boolean shouldShowActivity(int activityType, String activityName) {
        // 活动类型 1、2、7 不显示活动栏
        return activityType != 1 && activityType != 2 && activityType != 7 && !TextUtils.isEmpty(activityName);
    }

    /**
     * Each recharge row shows only when its note is non-empty, and the ad divider follows the card
     * note. The container is hidden only when both notes are empty, so one note alone keeps it
     * visible.
     */
    private void updateRechargeViews() {
        mRmlActivityRecharge.setVisibility(TextUtils.isEmpty(goodsDetails.getRechargeNote()) ? View.GONE : View.VISIBLE);
        mRmlActivityRecharge.setMidText(goodsDetails.getRechargeNote());
        mRmlActivityBuyCard.setVisibility(TextUtils.isEmpty(goodsDetails.getRechargeCardNote()) ? View.GONE : View.VISIBLE);
        mViewDividerAd.setVisibility(TextUtils.isEmpty(goodsDetails.getRechargeCardNote()) ? View.GONE : View.VISIBLE);
        mRmlActivityBuyCard.setMidText(goodsDetails.getRechargeCardNote());
        mLlAdContainer.setVisibility((TextUtils.isEmpty(goodsDetails.getRechargeNote()) & TextUtils.isEmpty(goodsDetails.getRechargeCardNote())) ? View.GONE : View.VISIBLE);

        // The spec row is visible only for goodsType 1, the same case in which updateActivity
        // fills it with SKU text.
        mRmlGoodsSpec.setVisibility(goodsDetails.getGoodsType() == 1 ? View.VISIBLE : View.GONE);
    }

    private void setupSignLayout() {
        if (!TextUtils.isEmpty(goodsSign)) {
            // Splits on commas, so "new,hot" gives two tags. Arrays.asList returns a fixed-size
            // list backed by the split array.
            List<String> goodsSignList = Arrays.asList(goodsSign.split(","));
            mGslGoodsSign.setSignData(goodsSignList);
            mLlSign.setVisibility(View.VISIBLE);
        } else {
            mLlSign.setVisibility(View.GONE);
        }
    }
    private void bindBasicInfo() {
        mTvDetailsGoodsName.setText(goodsName);
        mTvDetailsGoodsDesc.setText(goodsDetails.getGoodsDesc());

        // When the file list gives no images, the banner falls back to a single image from
        // goodsPic, so it always gets at least one source.
        List<String> topImages = Utils.getFileMd5List(goodsDetails.getGoodsFile(), 0);

        if (topImages == null || topImages.size() == 0) {
            topImages = new ArrayList<>();
            topImages.add(goodsDetails.getGoodsPic());
        }
        mGoodsDetailsTopBanner.setSource(topImages).startScroll();
        mGoodsDetailsTopBanner.setOnPageChangeListener(this);
    }

    /**
     * Adds the comment in brackets before the spec values when there is one; a comment "new" with
     * values "Red 500g" gives "[ new ] Red 500g".
     */
    public void showSkuSpec(SkuEntity skuEntity) {
        String skuName = skuEntity.getItemVals();
        String comment = skuEntity.getComments();
        if (TextUtils.isEmpty(comment)) {
            mRmlGoodsSpec.setMidText(skuName);
        } else {
            mRmlGoodsSpec.setMidText("[ " + comment + " ] " + skuName);
        }
    }


    /**
     * One handler serves all six bound views. The int ids are widened to long by putLong in the
     * group-label branch.
     */
    @OnClick({R.id.rml_activity_buy_card, R.id.rml_activity_recharge, R.id.rml_activity ,R.id.rml_goods_spec, R.id.ll_header,R.id.rtv_goods_label})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtv_goods_label:
                Bundle bundle = new Bundle();
                // A grouponActivityId of zero falls through both branches, so the click does
                // nothing.
                if (grouponActivityId > 0) {
                    bundle.putLong("activity_id", grouponActivityId);
                    bundle.putLong("bundle_goods_id", goodsId);
                    Utils.openActivityWithBundle(mActivity, GrouponActivity.class, bundle);
                } else if(grouponActivityId < 0){
                    bundle.putLong("bundle_goods_id", goodsId);
                    bundle.putLong("bundle_goods_sku_id", goodsSkuId);
                    Utils.openActivityWithBundle(mActivity, DaySpellGroupActivity.class, bundle);
                }
                break;
            case R.id.rml_activity_recharge:
                handleRechargeClick();
                break;
            case R.id.rml_activity_buy_card:
                Utils.openActivity(mActivity, RechargeSaleCardActivity.class);
                break;
            case R.id.rml_activity:
                Utils.openSpecialActivity(mActivity, activityId, false);
                break;
            case R.id.rml_goods_spec:
                showSpecPopup();
                break;
            case R.id.ll_header:
                showCommentsTab();
                break;
        }
    }

    /**
     * If checkLoginWithCode returns false, a callback is stored on the LogicCodeBlock singleton.
     * When that callback reports the Recharge state, the method runs again and so checks login a
     * second time.
     */
    private void handleRechargeClick() {
        //登录检查
        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.Recharge.value)) {
            Utils.openActivity(mActivity, BalanceActivity.class);
        } else {
            LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                @Override
                public void onLogicResult(int codeState) {
                    if (codeState == LogicCodeBlock.LogicState.Recharge.value) {
                        handleRechargeClick();
                    }
                }
            });
        }
    }

    private void showSpecPopup() {
        // Passes the current values of goodsDetails, which earlier confirms and selections may
        // already have rewritten.
        Utils.showGoodsSpecPop(mActivity, getView()
                , goodsDetails.getStatusCode(), goodsDetails.getGoodsPic(), goodsDetails.getGoodsSkuId()
                , goodsDetails.getSelectedSkuId(), goodsDetails.getSku(), goodsDetails.getSkuMap(), new GoodsSpecPopUtils.OnPopClickListener() {
                    @Override
                    public void onConfirm(View view, int goodsSkuId) {
                        // Stores the confirmed sku before the login check, so that addToCart reads
                        // it whether it runs at once or later from the deferred callback.
                        goodsDetails.setGoodsSkuId(goodsSkuId);
                        if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.AddToCart.value)) {
                            //加入购物车
                            addToCart(goodsDetails);
                        } else {
                            XToastUtils.showToast(R.string.msg_login_to_add_goods);
                            // The callback acts only on the AddToCart state, so a login finished
                            // for another purpose does not add the goods.
                            LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                                @Override
                                public void onLogicResult(int codeState) {
                                    if (codeState == LogicCodeBlock.LogicState.AddToCart.value) {
                                        addToCart(goodsDetails);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSkuSelected(SkuEntity skuEntity) {
                        // Applies the same updates as the SKU branch of updateActivity to the
                        // newly picked SKU. It also records the choice in goodsDetails and posts
                        // type 1212 with the sku id for other listeners.
                        grouponActivityId = skuEntity.getGrouponActivityId();
                        CLog.log("=====================skuId = " + skuEntity.getGoodsSkuId());
                        goodsDetails.setSelectedSkuId(skuEntity.getGoodsSkuId());
                        goodsDetails.setActivityId(skuEntity.getActivityId());
                        updatePriceAndActivity(skuEntity.getPrice(), skuEntity.getMPrice(), skuEntity.getActivitySign(), skuEntity.getActivityName(), skuEntity.getActivityType(), skuEntity.getGrouponActivityId());
                        showSkuSpec(skuEntity);
                        activityId = skuEntity.getActivityId();
                        grouponActivityId = skuEntity.getGrouponActivityId();
                        EventBus.getDefault().post(new EventManager<>(1212, skuEntity.getGoodsSkuId()));
                    }
                });
    }

    private void addToCart(GoodsDetails goodsDetails) {
        // The user id is cast from long to int. Quantity is always 1, and the promotion cart id
        // and leYaoBi are always 0. The local goodsId hides the field of the same name and comes
        // from the parameter.
        final int mUserId = (int) Utils.getUserLoginInfo().getUserId();
        int goodsId = goodsDetails.getGoodsId();
        int mSupplierId = goodsDetails.getSupplierId();
        int mShopId = goodsDetails.getShopId();
        int mSkuId = goodsDetails.getGoodsSkuId();
        int quantity = 1;
        int promotionCartId = 0;
        int leYaoBi = 0;
        CategoryApi.addToCart(mActivity, mUserId, goodsId, mSupplierId, mShopId, mSkuId, quantity, promotionCartId, leYaoBi, new JsonCallback<GoodsStock>(mActivity) {
            @Override
            public void onSuccess(GoodsStock result, Call call, Response response) {
                // The event type depends on where the page was opened from: 1215 when it came from
                // the shopping cart, 1200 otherwise.
                if (isFromShoppingCart) {
                    EventBus.getDefault().post(new EventManager<>(1215));
                } else {
                    EventBus.getDefault().post(new EventManager<>(1200));
                }
                XToastUtils.showToast(R.string.msg_add_to_shoppingCart_sucs);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Leaves error handling to the default behaviour of JsonCallback.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public boolean useEventBus() {
        // Returning true enables onEventReceived below.
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        // Only type 1224 is handled here, and it opens the same spec popup as tapping the spec
        // row. Other types are left to the base class.
        switch (eventManager.getType()) {
            case 1224:
                showSpecPopup();
                break;
        }
    }

    /**
     * true shows the pull-up hint with the up-arrow icon, and false shows the pull-down hint with
     * the down arrow.
     */
    public void setPullIndicator(boolean flag) {
        if (flag) {
            mTvIndicator.setText("上拉查看商品详情");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_up_pull);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvIndicator.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTvIndicator.setText("下拉查看商品信息");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_down_pull);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvIndicator.setCompoundDrawables(drawable, null, null, null);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        CLog.log("onPageSelected" + position);
        // Stops any playing banner video whenever the page changes, and shows the indicator again.
        JCVideoPlayer.releaseAllVideos();
        mGoodsDetailsTopBanner.getIndicatorContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // Any tapped comment opens the comments tab; the position is not used.
        showCommentsTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views onto the view returned by the base class, so every @BindView field is
        // set before the fragment uses it.
        ButterKnife.bind(this, view);
        return view;
    }
}
