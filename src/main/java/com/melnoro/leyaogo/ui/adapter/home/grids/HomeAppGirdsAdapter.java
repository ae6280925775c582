/*
 * Builds one tappable cell per grid bean, loading its image from the full URL made from img and
 * showing its name. A tap is routed by the bean's type to a goods, category, special, balance,
 * recharge-card, coupon-center or group screen. Each route casts the context to Activity, so the
 * adapter must be built with a context that is an Activity.
 */
package com.melnoro.leyaogo.ui.adapter.home.grids;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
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

/**
 * Recycler adapter whose rows use item_home_column; the list given to the constructor is the
 * backing data that the view provider later swaps with replaceAll.
 */
public class HomeAppGirdsAdapter extends QuickRcvAdapter<HomeAppGrids.HomeAppGridsData.HomeAppGridsBean> {

    public HomeAppGirdsAdapter(Context context, List<HomeAppGrids.HomeAppGridsData.HomeAppGridsBean> list) {
        super(context, list, R.layout.item_home_column);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, HomeAppGrids.HomeAppGridsData.HomeAppGridsBean homeAppGridsBean) {
        ImageUtils.loadImageSimple(Utils.toFullImageUrl(homeAppGridsBean.getImg()), (ImageView) holder.getView(R.id.iv_column_icon));
        holder.setText(R.id.tv_column_title, homeAppGridsBean.getName());

        // The listener captures the bean for this position, so every rebind installs a fresh
        // listener bound to the current bean.
        holder.getView(R.id.rl_item).setOnClickListener(v -> {
            switch (homeAppGridsBean.getType()) {
                case 0://商详
                    // Id and sku id are narrowed to int for the goods screen. The tracked event
                    // sends the values as strings and sends an empty sku when the sku id is 0; for
                    // example, id 12 with sku 0 gives goods_id "12" and sku "".
                    Utils.openGoodsDetail((Activity) context, (int) homeAppGridsBean.getId(), (int) homeAppGridsBean.getGoodsSkuId(), false);
                    Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku"}, new String[]{homeAppGridsBean.getId() + "",
                            (homeAppGridsBean.getGoodsSkuId() == 0 ? "" : homeAppGridsBean.getGoodsSkuId() + "")});
                    break;
                case 1:
                    // The category screen receives the bean's title here, not its name.
                    Utils.openGoodsClassify((Activity) context, homeAppGridsBean.getId(), homeAppGridsBean.getTitle());
                    break;
                case 2:
                case 3:
                    Utils.openSpecialActivity((Activity) context, homeAppGridsBean.getId(), false);
                    break;
                case 4://余额
                    // When the login check returns true, the balance screen opens at once.
                    // Otherwise a callback is set on the shared LogicCodeBlock instance, and it
                    // opens the balance screen only when a later code equals the Recharge value.
                    if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.Recharge.value)) {
                        Utils.openActivity((Activity) context, BalanceActivity.class);
                    } else {
                        LogicCodeBlock.getInstance().setCallback(code -> {
                            if (code == LogicCodeBlock.LogicState.Recharge.value) {
                                Utils.openActivity((Activity) context, BalanceActivity.class);
                            }
                        });
                    }
                    break;
                case 5:
                    Utils.openActivity((Activity) context, RechargeSaleCardActivity.class);
                    break;
                case 6://领券中心
                    Utils.openActivity((Activity) context, TakeCouponCenterActivity.class);
                    break;
                case 7://天天拼团
                    Utils.openActivity((Activity) context, DaySpellGroupActivity.class);
                    break;
                // Any type outside 0 to 7 shows the app-update string as a toast and does not
                // navigate.
                default:
                    XToastUtils.showToast(context.getString(R.string.app_update_info));
                    break;
            }
        });

    }
}
