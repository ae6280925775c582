/*
 * Fills the top part of a group-buy product detail screen from one GrouponDetailReponse passed in
 * the arguments bundle: the banner images, the name and description, three prices, a tag row, a
 * list of selectable group-buy types and a short comment list. loadData reads the detail once and
 * copies the fields it needs. It then runs the init steps, each of which writes straight into
 * views bound in onCreateView. The chosen group-buy type and taps on the comment list are reported
 * only by posting EventBus events with numeric codes, so receivers need no reference to this
 * fragment. Banner video playback is released on pause and on every page change.
 */
package com.melnoro.leyaogo.ui.fragment.goodscategory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.convenientlog.CLog;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.HeaderAndFooterRecyclerViewAdapter;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.variousbanner.widget.loopviewpager.ViewPagerCompat;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.GoodsCommentResponse;
import com.melnoro.leyaogo.model.response.category.GoodsInfo;
import com.melnoro.leyaogo.model.response.category.GrouponDetailReponse;
import com.melnoro.leyaogo.ui.adapter.goodscategory.GoodsCommentsAdapter;
import com.melnoro.leyaogo.ui.adapter.goodscategory.GrouponTypeAdapter;
import com.melnoro.leyaogo.ui.adapter.goodscategory.RecommendGoodsAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.melnoro.leyaogo.view.widgets.DetailsTopBanner;
import com.melnoro.leyaogo.view.widgets.GoodsSignLayout;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.bratelio.leyaoxiu2.live.AppManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for clicks on the comment header, taps on comment rows, banner page
 * changes, group-buy type selection and taps on recommended goods.
 */
public class GrouponInfoTopFragment extends BaseOkHttpFragment implements View.OnClickListener, HeaderAndFooterRecyclerViewAdapter.OnItemClickListener, ViewPagerCompat.OnPageChangeListener, GrouponTypeAdapter.OnGrouponItemCheck, RecommendGoodsAdapter.OnItemClickListener {
    @BindView(R.id.goods_details_top_banner)
    DetailsTopBanner mGrouponDetailsTopBanner;
    @BindView(R.id.tv_details_goods_name)
    TextView mTvDetailsGoodsName;
    @BindView(R.id.tv_details_goods_desc)
    TextView mTvDetailsGoodsDesc;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;
    @BindView(R.id.gsl_goods_sign)
    GoodsSignLayout mGslGoodsSign;
    @BindView(R.id.view_divider_sign_bottom)
    View mViewDividerSign;
    @BindView(R.id.view_divider_sign_top)
    View mDividerSignTop;
    @BindView(R.id.rcv_goods_comments)
    LoadMoreRecyclerView mRcvGoodsComments;
    @BindView(R.id.tv_details_leader_price)
    MoneyTextView mMtvLeaderPrice;
    @BindView(R.id.tv_details_member_price)
    MoneyTextView mMtvMemberPrice;
    @BindView(R.id.tv_details_sale_price)
    MoneyTextView mMtvSalePrice;
    @BindView(R.id.rcv_groupon_type)
    RecyclerView mRcvGrouponType;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.ll_recommend_container)
    LinearLayout mLlRecommend;
    @BindView(R.id.rcv_recommend_goods)
    RecyclerView mRcvRecommendGoods;

    /**
     * Display name: the SKU name when the detail's SKU id is above 0, otherwise the goods name.
     */
    private String goodsName;
    private long goodsSkuId;
    private String goodsSkuName;
    private GrouponDetailReponse grouponDetail;
    private String goodsSign;
    private long shopId;
    private long goodsId;
    private TextView commentsNumText;
    private TextView praiseRateText;

    private GrouponTypeAdapter typeAdapter;
    /**
     * The currently checked group-buy type. It starts as the first list entry and is replaced in
     * onItemChecked; every change is posted with code 1446.
     */
    private GrouponDetailReponse.ActivityTypeItemListEntity selectedActivityType;

    /**
     * The detail is stored as a Serializable under "bundle_groupon_details", which loadData reads
     * back. Keeping it in the arguments means it is still there when the system recreates the
     * fragment.
     */
    public static GrouponInfoTopFragment newInstance(GrouponDetailReponse grouponDetail) {
        GrouponInfoTopFragment fragment = new GrouponInfoTopFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("bundle_groupon_details", grouponDetail);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupon_info_top;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        //读取传入的参数
        if (getArguments() != null) {
            // The arguments must come from newInstance with a non-null detail, because every init
            // step below reads it.
            grouponDetail = (GrouponDetailReponse) getArguments().getSerializable("bundle_groupon_details");
            //拼团商品名字
            goodsName = grouponDetail.getGoodSkuId() > 0 ? grouponDetail.getGoodSkuName() : grouponDetail.getGoodsName();
            goodsSkuName = grouponDetail.getGoodSkuName();
            //skuId(大于0表示有sku)
            goodsSkuId = grouponDetail.getGoodSkuId();

            // initSigns reads this field rather than the detail, so it has to be set before
            // initSigns runs.
            goodsSign = grouponDetail.getGoodsSign();

            shopId = grouponDetail.getShopId();
            goodsId = grouponDetail.getGoodsId();

            //初始化商品基本信息
            initGoodsInfo();
            //初始化各种价格信息
            initPrices();
            //初始化拼团类型列表
            initGrouponTypes();
            //初始化标签行
            initSigns();
            //初始化商品评价列表
            initComments();

        }

    }

    private void initGrouponTypes() {
        // When the type list is reported empty, the type list view is left without a layout
        // manager or adapter, and no 1446 event is posted.
        if (!CheckUtils.isEmptyList(grouponDetail.getActivityTypeItemList())) {
            // The first entry is marked checked before the adapter is built, so the adapter shows
            // it as selected. It is posted at once, so receivers have a selection even if the user
            // never taps a type.
            selectedActivityType = grouponDetail.getActivityTypeItemList().get(0);
            selectedActivityType.setCheck(true);
            EventBus.getDefault().post(new EventManager<>(1446, selectedActivityType));
            typeAdapter = new GrouponTypeAdapter(mActivity, grouponDetail.getActivityTypeItemList(), selectedActivityType);
            typeAdapter.setOnItemCheckListener(this);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity) {
                //禁止recyclerview 垂直滚动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRcvGrouponType.setLayoutManager(layoutManager);
            mRcvGrouponType.setAdapter(typeAdapter);
        }

    }

    @Override
    public void onItemChecked(GrouponDetailReponse.ActivityTypeItemListEntity selectedActivityTypeItem) {
        // A user choice is posted with the same code and payload type as the initial selection, so
        // receivers handle both cases the same way.
        selectedActivityType = selectedActivityTypeItem;
        EventBus.getDefault().post(new EventManager<>(1446, selectedActivityType));
    }

    /**
     * 初始化商品评价列表
     */
    private void initComments() {
        final GoodsCommentResponse goodCommentResponse = grouponDetail.getGoodsCommentResponse();
        // Any of three cases hides the whole comment block: no response, a null list, or a list of
        // size 0.
        if (goodCommentResponse == null //没有拉取回商品评价信息
                || goodCommentResponse.getVoucherList() == null //没有商品评价
                || goodCommentResponse.getVoucherList().size() == 0) {

            mLlComments.setVisibility(View.GONE);
        } else {
            mRcvGoodsComments.setLayoutManager(new LinearLayoutManager(mActivity) {
                //禁止recyclerview 垂直滚动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // This reads the same response object as goodCommentResponse, so the list here is the
            // non-empty one checked above.
            GoodsCommentsAdapter goodsCommentsAdapter = new GoodsCommentsAdapter(mActivity, grouponDetail.getGoodsCommentResponse().getVoucherList());
            mRcvGoodsComments.setAdapter(goodsCommentsAdapter);

            // The header shows the comment count and praise rate. Tapping it and tapping a row
            // both end in postRefreshEvent.
            mRcvGoodsComments.addHeaderView(createCommentHeader());
            mRcvGoodsComments.setOnItemClickListener(this);

            mLlComments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建评价列表的头部视图(评价数和好评率)
     */
    private View createCommentHeader() {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied, because no parent exists to read them.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.item_comment_title, null, false);
        // onClick reacts only to the id R.id.ll_header, so the root of item_comment_title must
        // carry that id for a header tap to post the refresh event.
        header.setOnClickListener(this);
        commentsNumText = (TextView) header.findViewById(R.id.tv_comments_num);
        praiseRateText = (TextView) header.findViewById(R.id.tv_praiseRate);
        // The strings come from AppManager.context, not from the fragment's activity, and are
        // filled with the detail's voucher count and praise rate.
        commentsNumText.setText(String.format(AppManager.context.getString(R.string.customer_comments_num), grouponDetail.getVoucherNumber()));
        praiseRateText.setText(String.format(AppManager.context.getString(R.string.customer_comments_praise_rate), grouponDetail.getPraiseRate()));
        return header;
    }

    @Override
    public void onItemClick(View itemView, int position, GoodsInfo recommendGoods) {
        // Opens the detail screen for the tapped recommended item, using its goods id and SKU id.
        Utils.openGoodsDetail(mActivity, recommendGoods.getGoodsId(), recommendGoods.getGoodsSkuId(), false);
    }

    @Override
    public void onClick(View v) {
        // Only ll_header is handled; a click on any other view that routes here does nothing.
        switch (v.getId()) {
            case R.id.ll_header:
                postRefreshEvent();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
        // A tap on any row, whatever its position, posts the same event as a header tap.
        postRefreshEvent();
    }

    /**
     * 发送评论刷新事件
     */
    private void postRefreshEvent() {
        // This event carries only code 1386, with no payload.
        EventBus.getDefault().post(new EventManager(1386));
    }


    private void initPrices() {
        mMtvLeaderPrice.setAmount(grouponDetail.getLeaderPrice());
        mMtvMemberPrice.setAmount(grouponDetail.getMemberPrice());
        // The leader and member prices come straight from the detail. The sale price follows the
        // same rule as goodsName: the SKU price when the SKU id is above 0, otherwise the goods
        // sale price.
        mMtvSalePrice.setAmount(grouponDetail.getGoodSkuId() > 0 ? grouponDetail.getSkuPrice() : grouponDetail.getSalePrice());
    }

    private void initSigns() {
        if (!TextUtils.isEmpty(goodsSign)) {
            // String.split drops trailing empty strings, so "a,b," gives two tags. "a,,b" keeps an
            // empty middle entry, giving three. Arrays.asList returns a fixed-size list.
            final List<String> signList = Arrays.asList(goodsSign.split(","));
            mGslGoodsSign.setSignData(signList);
            mLlSign.setVisibility(View.VISIBLE);

        } else {
            //隐藏标签行
            mLlSign.setVisibility(View.GONE);
        }
    }

    private void initGoodsInfo() {
        // With goodsSkuId 0 this shows goodsName, which loadData set to the goods name. With a
        // positive id, both goodsName and goodsSkuName hold the SKU name.
        mTvDetailsGoodsName.setText(goodsSkuId == 0 ? goodsName : goodsSkuName);
        mTvDetailsGoodsDesc.setText(grouponDetail.getGoodsDesc());

        // When the file list yields nothing, a one-item list holding the goods picture is used, so
        // the banner always receives at least one entry.
        List<String> picUrls = Utils.getFileMd5List(grouponDetail.getGoodsFile(), 0);
        if (picUrls == null || picUrls.size() == 0) {
            picUrls = new ArrayList<>();
            picUrls.add(grouponDetail.getGoodsPic());
        }

        // setSource returns the banner, so startScroll can be chained. The page listener is
        // attached after scrolling has started.
        mGrouponDetailsTopBanner.setSource(picUrls).startScroll();
        mGrouponDetailsTopBanner.setOnPageChangeListener(this);
    }

    @Override
    public boolean useEventBus() {
        // Returning true has the base class handle event-bus registration. onEventReceived only
        // calls super, so this fragment posts events but does not handle any itself.
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any banner video when the screen goes to the background.
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        CLog.log("onPageSelected" + position);
        // Each page switch releases all videos and shows the indicator container again.
        JCVideoPlayer.releaseAllVideos();
        mGrouponDetailsTopBanner.getIndicatorContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind runs on the view that the base
        // class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
