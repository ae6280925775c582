/*
 * Renders each special-activity page as a background image with tappable goods hotspots laid over
 * it. Each item's page JSON is parsed into a SpecialActivityHotList; the container is sized from
 * it, and one ImageView per goods entry is placed by scaling design coordinates to the screen.
 * Vertical values use the screen height minus the title height given at construction. Hotspots
 * carry a private sentinel tag so a rebind can strip the old ones before adding new ones. A
 * "showGoods" event goes out on each successful bind, and a "viewGoods" event on each hotspot tap,
 * both with the activity id.
 */
package com.melnoro.leyaogo.ui.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.NumberUtlis;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.home.SpecialActivityHotList;
import com.melnoro.leyaogo.model.response.home.SpecialActivityInfo;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;

import java.util.List;

/**
 * description:专场活动商品adapter
 */

public class SpecialActivityHotAdapter extends QuickRcvAdapter<SpecialActivityInfo.MallActivityPageVoListBean> {
    /**
     * Sent as activity_id with every tracking event.
     */
    private long activityId;
    /**
     * Subtracted from screen height before vertical scaling, so vertical sizes fit the area below
     * the title.
     */
    private int titleHeight;
    /**
     * Passed unchanged to Utils.openGoodsDetail.
     */
    private boolean checkLogin;
    /**
     * Compared by identity: only views carrying this exact object under the rl_content tag key
     * count as hotspots, so the layout's own children survive the cleanup.
     */
    private static final Object HOTSPOT_TAG = new Object();
    public SpecialActivityHotAdapter(long activityId, Context context, List<SpecialActivityInfo.MallActivityPageVoListBean> data, int titleHeight, boolean checkLogin) {
        super(context, data, R.layout.item_special_activity_hot);
        this.titleHeight = titleHeight;
        this.checkLogin = checkLogin;
        this.activityId = activityId;
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, SpecialActivityInfo.MallActivityPageVoListBean item) {
        RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rl_content);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlContent.getLayoutParams();
        // Iterates backwards so removing index i does not shift children that have not been
        // checked yet.
        for (int i = rlContent.getChildCount() - 1; i >= 0; i--) {
            if (rlContent.getChildAt(i).getTag(R.id.rl_content) == HOTSPOT_TAG) {
                rlContent.removeViewAt(i);
            }
        }
        // If parsing yields null, old hotspots are already gone but the container keeps its
        // previous size and no new hotspots are added.
        SpecialActivityHotList specialActivityHotList = GsonConvert.fromJson(item.getPageJson(),SpecialActivityHotList.class);
        if (specialActivityHotList != null) {
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            // Page height on the 1920-high canvas is scaled to the available height. For example,
            // a page height of 960 with a 2000px screen and a 200px title gives 960/1920*1800 =
            // 900px.
            params.height = (int) NumberUtlis.multiply(NumberUtlis.divide(specialActivityHotList.getHeight(), 1920d), Utils.getScreenHeight() - titleHeight);
            rlContent.setLayoutParams(params);
            ImageUtils.loadImageSimple(Utils.toFullImageUrl(specialActivityHotList.getPagePic()), (ImageView) holder.getView(R.id.iv_activity_bg));
            reportShowGoods(specialActivityHotList.getGoodsList());
            // positions and sizes are given on a 1080x1920 design canvas
            for (SpecialActivityHotList.GoodsListBean bean : specialActivityHotList.getGoodsList()) {
                ImageView imageView = new ImageView(context);
                imageView.setTag(R.id.rl_content, HOTSPOT_TAG);
                RelativeLayout.LayoutParams lpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // For example, a width of 270 on a 1440px-wide screen gives 270/1080*1440 = 360px;
                // left margins scale the same way.
                lpParams.width = (int) NumberUtlis.multiply(NumberUtlis.divide(bean.getWidth(), 1080d), Utils.getScreenWidth());
                lpParams.height = (int) NumberUtlis.multiply(NumberUtlis.divide(bean.getHeight(), 1920d), Utils.getScreenHeight() - titleHeight);
                lpParams.leftMargin = (int) NumberUtlis.multiply(NumberUtlis.divide(bean.getLeft(), 1080d), Utils.getScreenWidth());
                lpParams.topMargin = (int) NumberUtlis.multiply(NumberUtlis.divide(bean.getTop(), 1920d), Utils.getScreenHeight() - titleHeight);
                imageView.setLayoutParams(lpParams);
                ImageUtils.loadImageSimple(Utils.toFullImageUrl(bean.getGoodsName()), imageView);
                // Each lambda captures its own bean, so every hotspot opens its own goods.
                imageView.setOnClickListener(v -> onGoodsClick(bean,v));
                rlContent.addView(imageView);
            }
        }
    }

    private void onGoodsClick(SpecialActivityHotList.GoodsListBean bean, View v) {
        // Goods and SKU ids are narrowed to int by the casts before opening the detail page.
        Utils.openGoodsDetail((Activity) context, (int) bean.getGoodsId(), (int) bean.getGoodsSkuId(),checkLogin);
        // A zero SKU id is sent as an empty string rather than "0".
        Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku", "activity_id"},
                new String[]{bean.getGoodsId() + "", bean.getGoodsSkuId() == 0 ? "" : bean.getGoodsSkuId() + "", activityId + ""});
    }

    /**
     * Joins non-zero goods ids with commas, so ids 12, 0, 34 give "12,34". No event is sent when
     * the list is empty or every id is zero.
     */
    private void reportShowGoods(List<SpecialActivityHotList.GoodsListBean> goodsList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (SpecialActivityHotList.GoodsListBean bean:goodsList){
            if (bean.getGoodsId()!=0){
                // An empty builder means this is the first id, so no leading comma is written.
                if (CheckUtils.isBlank(stringBuilder.toString())){
                    stringBuilder.append(bean.getGoodsId()+"");
                }else {
                    stringBuilder.append(","+bean.getGoodsId());
                }
            }
        }
        if (!CheckUtils.isBlank(stringBuilder.toString())) {
            Utils.trackEvent("showGoods", new String[]{"goods_id", "activity_id"},
                    new String[]{stringBuilder.toString(), activityId + ""});
        }
    }
}
