/*
 * Shows a bottom popup where the user picks one value per goods specification, and looks up the
 * matching SKU with its price. show stores the inputs and builds the window. createContentView
 * binds the views, marks the preselected values through updatePriceAndSpec and adds one row per
 * specification. Each click records a value in selectedItemIds, and updateSelectedSku finds the
 * SKU whose dash-separated item ids contain every chosen value, updates the price and tells the
 * listener. Confirm dismisses the popup and hands the chosen SKU id back; each show call rebuilds
 * the window and its selection state.
 */
package com.melnoro.leyaogo.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavio.convenientlog.CLog;
import com.taldavio.fragmentation.ControllerActivity;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.category.SkuEntity;
import com.melnoro.leyaogo.model.response.category.SkuMapEntity;
import com.melnoro.leyaogo.view.widgets.GoodsSpecLayout;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品规格选择弹窗
 */
public class GoodsSpecPopUtils implements View.OnClickListener {

    private String goodsImageKey; // 图片的key
    /**
     * When non-zero, replaces selectedSkuId as the starting SKU in updatePriceAndSpec.
     */
    private int initialSkuId;
    /**
     * Id of the SKU the current choices match; 0 means no match, which blocks confirm.
     */
    private int selectedSkuId;
    private Context context;
    private PopupWindow popupWindow;
    private View anchorView;
    private List<SkuEntity> skuList;
    private List<SkuMapEntity> skuMapList;
    /**
     * Maps a specification row index to the item id chosen in that row; it holds one entry per row
     * once every row has a choice.
     */
    private Map<Integer, Integer> selectedItemIds;
    private OnPopClickListener listener;
    private TextView specNameView;
    /**
     * 0 marks the goods as off the shelf and disables confirm.
     */
    private int saleStatus;

    @BindView(R.id.rl_goods_pic)
    RelativeLayout mRlGoodsPic;
    @BindView(R.id.rl_outside)
    RelativeLayout mRlOutside;
    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.mtv_price)
    MoneyTextView mMtvPrice;
    @BindView(R.id.rl_close)
    RelativeLayout mRlClose;
    @BindView(R.id.ll_goods_info)
    RelativeLayout mLlGoodsInfo;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.ll_goods_spec_layout)
    LinearLayout mLlGoodsSpecLayout;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    /**
     * The constructor is private, so instances come only from here.
     */
    public static GoodsSpecPopUtils newInstance() {
        return new GoodsSpecPopUtils();
    }

    private GoodsSpecPopUtils() {

    }


    /**
     * 在页面底部显示规格选择弹窗
     */
    public void show(Context context, View anchorView, int saleStatus, String goodsImageKey, int selectedSkuId, int initialSkuId,
                     List<SkuEntity> skuList, List<SkuMapEntity> skuMapList, OnPopClickListener listener) {
        this.context = context;
        this.selectedSkuId = selectedSkuId;
        this.initialSkuId = initialSkuId;
        this.anchorView = anchorView;
        this.listener = listener;
        this.goodsImageKey = goodsImageKey;
        this.skuList = skuList;
        this.skuMapList = skuMapList;
        this.saleStatus = saleStatus;

        // 规格下标 -> 选中的属性id
        selectedItemIds = new HashMap<>(skuMapList.size());

        // The map must exist before this call, because building the content view already fills it.
        initPopupWindow();
        // The popup is shown only when an anchor was given, but the window dim set in
        // initPopupWindow is applied either way.
        if (popupWindow != null && this.anchorView != null) {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(context);
        popupWindow = new PopupWindow(createContentView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);// 能获取焦点
        popupWindow.setAnimationStyle(R.style.PopAnimation); // 动画样式
        // The context must be a ControllerActivity or these casts throw; its window is dimmed
        // while the popup is open.
        WindowManager.LayoutParams params = ((ControllerActivity) context).getWindow().getAttributes();
        params.alpha = 0.5f;//设置透明度
        ((ControllerActivity) context).getWindow().setAttributes(params);

        // Every dismissal, whether from close, outside or confirm, restores full opacity through
        // the same params object.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                //恢复透明度
                params.alpha = 1.0f;
                ((ControllerActivity) context).getWindow().setAttributes(params);
            }
        });

    }

    private View createContentView() {
        View view = View.inflate(context, R.layout.view_pop_goods_spec, null);
        // Binding must come first, because updatePriceAndSpec below already writes to mMtvPrice.
        ButterKnife.bind(this, view);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //加载商品图片
        ImageUtils.loadRoundImage(Utils.toFullImageUrl(goodsImageKey), mIvGoodsIcon);

        // Runs before the rows are built, so the selected flags it sets are already on the items
        // given to setItemData. It may also call the listener's onSkuSelected before the popup is
        // shown.
        updatePriceAndSpec();

        for (int i = 0; i < skuMapList.size(); i++) {
            // Copied into a final local so each row's click handler keeps its own row index.
            final int specIndex = i;
            final List<SkuMapEntity.GoodsSkuMapItemEntity> items = skuMapList.get(i).getGoodsSkuMapItemResponse();
            View specRowView = View.inflate(context, R.layout.view_pop_goods_spec_layout, null);
            // The field is overwritten per row and ends up holding the last row's name view.
            specNameView = (TextView) specRowView.findViewById(R.id.tv_spec_name);
            GoodsSpecLayout goodsSpecLayout = (GoodsSpecLayout) specRowView.findViewById(R.id.gsl_goods_spec);

            specNameView.setText(skuMapList.get(i).getSkuName()); // 规格 名称 --> 属性
            goodsSpecLayout.setItemData(items);           //商品规格的属性值
            mLlGoodsSpecLayout.addView(specRowView, params);

            goodsSpecLayout.setOnSpecItemClickListener(new GoodsSpecLayout.OnSpecItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {


                    //记录该规格选中的属性
                    int itemId = items.get(position).getItemId();
                    // A later click in the same row replaces the earlier choice because the key is
                    // the row index; picking id 31 after 30 in row 1 leaves {1: 31}.
                    selectedItemIds.put(specIndex, itemId);
                    updateSelectedSku();
                }

            });
        }

        //如果商品已经下架,显示下架
        if (saleStatus == 0) {
            //设置商品为下架
            mTvConfirm.setClickable(false);
            // No click listener is set in this branch, so tapping confirm on off-shelf goods does
            // nothing.
            mTvConfirm.setText(context.getResources().getString(R.string.goods_off_the_shelf));
            mTvConfirm.setBackgroundColor(context.getResources().getColor(R.color.color_enable_false));

        } else {
            mTvConfirm.setClickable(true);
            mTvConfirm.setOnClickListener(this);

        }

        // Tapping outside the content or the close button only dismisses.
        mRlOutside.setOnClickListener(this);
        mRlClose.setOnClickListener(this);

        return view;
    }

    private void updatePriceAndSpec() {
        //获取选中商品的价格和规格
        CLog.log("mgoodsSkuId = " + selectedSkuId);

        //initialSkuId 不为 0 时以其作为选中的规格
        if (initialSkuId != 0)
            selectedSkuId = initialSkuId;

        // Starts at the largest double so that any normal price lowers it.
        double goodsSelcetedPrice = Double.MAX_VALUE;
        //获取默认选中的规格，
        String specId = "";
        // With a known SKU, the loop stops at its match and shows that price; otherwise it only
        // collects the lowest price of all SKUs.
        for (final SkuEntity entity : skuList) {
            if (selectedSkuId != 0) {
                //根据selectedSkuId获取选中的规格的价格
                if (entity.getGoodsSkuId() == selectedSkuId) {
                    specId = entity.getItemIds();
                    CLog.log("goodsSelcetedPrice = " + entity.getPrice());
                    mMtvPrice.setAmount(entity.getPrice());
                    break;
                }
            }

            CLog.log("skuPrice ==================" + entity.getPrice());
            if (entity.getPrice() < goodsSelcetedPrice)
                goodsSelcetedPrice = entity.getPrice();

        }
        //默认价格为最低价
        if (selectedSkuId == 0) {
            // With no preselected SKU, the lowest price is shown as a starting price.
            CLog.log("goodsSelcetedPrice = " + goodsSelcetedPrice);
            mMtvPrice.setAmount(goodsSelcetedPrice);
        }
        //itemIds 为以 - 分隔的属性id
        List<String> current = Arrays.asList(specId.split("-"));

        // A specId such as "12-30" becomes ["12", "30"], so items 12 and 30 are flagged selected
        // and stored per row, e.g. {0: 12, 1: 30}. If no SKU matched, specId stays "" and no item
        // id equals that empty entry, so nothing is preselected.
        for (int i = 0; i < skuMapList.size(); i++) {
            List<SkuMapEntity.GoodsSkuMapItemEntity> skuMapItems = skuMapList.get(i).getGoodsSkuMapItemResponse();
            for (final SkuMapEntity.GoodsSkuMapItemEntity item : skuMapItems) {
                if (current.contains(String.valueOf(item.getItemId()))) {
                    CLog.log("goodsSkuMapItemIds = " + item.getItemId());
                    item.setSelected(true);
                    selectedItemIds.put(i, item.getItemId());
                }
            }
        }

        // Completes the match only when the preselection covers every row.
        updateSelectedSku();

        CLog.log("selected_item_id = " + selectedItemIds.toString() + "  mapsize = " + selectedItemIds.size());
    }

    /**
     * 更新商品价格和规格
     */
    public void updateSelectedSku() {
        // Does nothing until every row has a choice, and selectedSkuId keeps its previous value
        // meanwhile.
        if (selectedItemIds.size() != skuMapList.size()) return;
        selectedSkuId = 0;

        skuLoop:
        for (int i = 0; i < skuList.size(); i++) {
            final SkuEntity entity = skuList.get(i);
            // Each SKU's item ids are split on dashes and must contain every chosen id: choices
            // {0: 12, 1: 31} match "12-31" but not "12-30".
            final List<String> current = Arrays.asList(entity.getItemIds().split("-"));
            boolean result = true;
            for (Integer itemId : selectedItemIds.values()) {
                result &= current.contains(String.valueOf(itemId));
            }
            // The first matching SKU wins; if none matches, selectedSkuId stays 0.
            if (result) {
                selectedSkuId = entity.getGoodsSkuId();
                mMtvPrice.setAmount(entity.getPrice());

                if (listener != null) {
                    listener.onSkuSelected(entity);
                }

                CLog.log("spec = " + entity.getGoodsSkuName());
                break skuLoop;
            }
        }
    }

    /**
     * onSkuSelected fires on each full match, including the initial one; onConfirm fires when
     * confirm is tapped while a SKU is matched.
     */
    public interface OnPopClickListener {
        //回调接口，
        void onConfirm(View v, int selectedSkuId);

        void onSkuSelected(SkuEntity skuInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // 0 means no SKU matches the current choices.
                if (selectedSkuId == 0) {
                    XToastUtils.showToast(R.string.msg_select_goods_spec);
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The popup is dismissed before the callback, so onConfirm runs with the
                    // window already closed.
                    if (listener != null && !popupWindow.isShowing()) {
                        listener.onConfirm(v, selectedSkuId);
                    }
                }

                break;
            case R.id.rl_outside:
            // Both only dismiss; the dismiss listener then restores the window opacity.
            case R.id.rl_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
    }
}
