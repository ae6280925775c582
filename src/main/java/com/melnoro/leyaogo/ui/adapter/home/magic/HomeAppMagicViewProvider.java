/*
 * Renders a magic block as images placed by margins inside a RelativeLayout, and routes taps the
 * same way as the grid cells. Binding clears the layout and sizes it to a square of screen width.
 * It then scales each bean's units by screen width over the block's type and adds one FIT_XY
 * ImageView per bean. Finally it shortens the layout when the lowest image ends above the bottom
 * of the grid. Taps dispatch on the bean's own type, and the balance route may wait for a Recharge
 * code through LogicCodeBlock.
 */
package com.melnoro.leyaogo.ui.adapter.home.magic;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.NumberUtlis;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.group.DaySpellGroupActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeSaleCardActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.TakeCouponCenterActivity;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class HomeAppMagicViewProvider extends ItemViewProvider<HomeAppMagic, RecyclerView.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull HomeAppMagic homeAppMagic) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindMagic(viewHolder, homeAppMagic);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }


    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching to the parent because the RecyclerView adds the row itself.
        View header = inflater.inflate(R.layout.item_home_app_magic, parent, false);
        return new ViewHolder(header);
    }

    protected void bindMagic(ViewHolder holder, HomeAppMagic bean) {
        // Null data or an empty list skips the bind, after the images from a previous bind of a
        // recycled holder are removed.
        if (bean.getData() == null || CheckUtils.isEmptyList(bean.getData().getList())) {
            holder.contentLayout.removeAllViews();
            return;
        }
        holder.renderBeans(bean.getData().getType(), bean.getData().getList());
    }

    /**
     * Keeps only the container; the image views are created anew on each bind rather than reused.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout contentLayout;

        ViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.rl_magic_content);
        }

        private void renderBeans(int type, List<HomeAppMagic.HomeAppMagicData.HomeAppMagicBean> beans) {
            // Clearing first stops images from an earlier bind of this recycled holder from piling
            // up under the new ones.
            contentLayout.removeAllViews();
            Context context = contentLayout.getContext();
            // Starts as a square of screen width, which fits a full grid of type units in each
            // direction.
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(Utils.getScreenWidth(), Utils.getScreenWidth()));
            int maxHeight = 0;
            // scales the layout units of the beans to the screen width
            double ratio = NumberUtlis.divide(Utils.getScreenWidth(), type);
            for (HomeAppMagic.HomeAppMagicData.HomeAppMagicBean bean : beans) {
                // maxHeight stays in unscaled layout units and tracks the lowest bottom edge over
                // all beans.
                maxHeight = Math.max(bean.getTop() + bean.getHeight(), maxHeight);

                ImageView imageView = new ImageView(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = (int) NumberUtlis.multiply(bean.getWidth(), ratio);
                params.height = (int) NumberUtlis.multiply(bean.getHeight(), ratio);
                params.leftMargin = (int) NumberUtlis.multiply(bean.getLeft(), ratio);
                params.topMargin = (int) NumberUtlis.multiply(bean.getTop(), ratio);

                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                ImageUtils.loadImageSimple(Utils.toFullImageUrl(bean.getImg()), imageView);
                // Each listener captures its own bean and the container's context. Later beans are
                // added later, so where images overlap they sit above the earlier ones.
                imageView.setOnClickListener(view -> handleBeanClick(bean, context, view));
                contentLayout.addView(imageView);
            }
            // Continuing the example, if the lowest bottom edge is 2 of 4 units, the height
            // becomes 1080 − 270 × 2 = 540. When the images reach the last unit or go past it, the
            // square size stays.
            if (type - maxHeight > 0) {
                contentLayout.setLayoutParams(new LinearLayout.LayoutParams(Utils.getScreenWidth(), (int) (Utils.getScreenWidth() - NumberUtlis.multiply(ratio, type - maxHeight))));
            }
        }

        /**
         * Uses the same routing as the grid adapter, except that category screens receive the
         * bean's name rather than a title. The context must be an Activity for every case that
         * navigates.
         */
        static void handleBeanClick(HomeAppMagic.HomeAppMagicData.HomeAppMagicBean bean, Context context, View v) {
            switch (bean.getType()) {
                case 0://商详
                    Utils.openGoodsDetail((Activity) context, (int) bean.getId(), (int) bean.getGoodsSkuId(), false);
                    // The sku is sent as an empty string when the sku id is 0, and the id and sku
                    // are narrowed to int only for the goods screen.
                    Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku"}, new String[]{bean.getId() + "", (bean.getGoodsSkuId() == 0 ? "" : bean.getGoodsSkuId() + "")});
                    break;
                case 1:
                    Utils.openGoodsClassify((Activity) context, bean.getId(), bean.getName());
                    break;
                case 2:
                case 3:
                    Utils.openSpecialActivity((Activity) context, bean.getId(), false);
                    break;
                case 4://余额
                    // If the login check returns false, the callback stays set on the shared
                    // instance until a code arrives.
                    if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.Recharge.value)) {
                        Utils.openActivity((Activity) context, BalanceActivity.class);
                    } else {
                        LogicCodeBlock.getInstance().setCallback(code -> openBalanceIfRecharge(context, code));
                    }
                    break;
                case 5:
                    Utils.openActivity((Activity) context, RechargeSaleCardActivity.class);
                    break;
                case 6://领券中心
                    Utils.openActivity((Activity) context, TakeCouponCenterActivity.class);
                    break;
                case 7: //天天拼团
                    Utils.openActivity((Activity) context, DaySpellGroupActivity.class);
                    break;
                default:
                    // Unknown types show the app-update string as a toast and do not navigate.
                    XToastUtils.showToast(context.getString(R.string.app_update_info));
                    break;
            }
        }

        /**
         * Ignores every code except the Recharge value, so other flows reported through the same
         * callback do not open the balance screen.
         */
        static void openBalanceIfRecharge(Context context, int code) {
            if (code == LogicCodeBlock.LogicState.Recharge.value) {
                Utils.openActivity((Activity) context, BalanceActivity.class);
            }
        }
    }
}
