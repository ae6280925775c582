/*
 * Pager adapter that shows one image page per slider bean and, on tap, routes by the bean's type
 * code to goods detail, a classify list, a special activity or an account screen. Type 4
 * (recharge) needs a login. If the check fails, `onLogicResult` is registered on the
 * `LogicCodeBlock` singleton so that a later Recharge result still opens the balance screen. Every
 * route casts `context` to `Activity`, so the adapter must be built with an Activity context.
 */
package com.melnoro.leyaogo.ui.adapter.home.appimgs;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.group.DaySpellGroupActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeSaleCardActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.TakeCouponCenterActivity;
import com.melnoro.leyaogo.ui.adapter.home.slider.HomeAppSlider;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;

import java.util.List;

public class HomeAppImgsPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The caller's list reference is kept as-is, and null or empty gives zero pages; positions
     * passed in are always below `getCount`, so `get(position)` stays in range.
     */
    private List<HomeAppSlider.HomeAppSliderData.HomeAppSliderBean> sliders;

    public HomeAppImgsPagerAdapter(Context context, List<HomeAppSlider.HomeAppSliderData.HomeAppSliderBean> sliders) {
        this.context = context;
        this.sliders = sliders;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the `ImageView` that `instantiateItem` returns, so identity is the
        // right match.
        return view == object;
    }

    @Override
    public int getCount() {
        return CheckUtils.isEmptyList(sliders) ? 0 : sliders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // `position` is captured by the click lambda, so each page always dispatches for the bean
        // it was created for.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_app_imgs, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_img);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(sliders.get(position).getImg()), img);
        img.setOnClickListener(v -> handleClick(position, v));
        // The `ImageView` is both the child added to the container and the returned key, which
        // lets `destroyItem` remove exactly that object.
        container.addView(img);
        return img;
    }

    /**
     * Dispatches on the bean type. Codes 2 and 3 share the special-activity route. For type 0, id
     * and SKU id are narrowed to int before opening the detail screen. The tracked SKU is blank
     * when it is 0: id 15 with SKU 0 logs {"15", ""}, and SKU 7 logs {"15", "7"}.
     */
    final void handleClick(int position, View view) {
        switch (sliders.get(position).getType()) {
            case 0:
                Utils.openGoodsDetail((Activity) context, (int) sliders.get(position).getId(), (int) sliders.get(position).getGoodsSkuId(), false);
                Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku"}, new String[]{
                        sliders.get(position).getId() + "", sliders.get(position).getGoodsSkuId() == 0 ? "" : "" + sliders.get(position).getGoodsSkuId()
                });
                break;
            case 1:
                Utils.openGoodsClassify((Activity) context, sliders.get(position).getId(), sliders.get(position).getName());
                break;
            case 2:
            case 3:
                Utils.openSpecialActivity((Activity) context, sliders.get(position).getId(), false);
                break;
            case 4:
                // When the check passes, the balance screen opens at once. Otherwise the callback
                // is set so the screen opens once a Recharge result arrives.
                if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.Recharge.value)) {
                    Utils.openActivity((Activity) context, BalanceActivity.class);
                } else {
                    LogicCodeBlock.getInstance().setCallback(this::onLogicResult);
                }
                break;
            case 5:
                Utils.openActivity((Activity) context, RechargeSaleCardActivity.class);
                break;
            case 6:
                Utils.openActivity((Activity) context, TakeCouponCenterActivity.class);
                break;
            case 7:
                Utils.openActivity((Activity) context, DaySpellGroupActivity.class);
                break;
            // Any type outside 0–7 shows the app-update string as a toast instead of navigating.
            default:
                XToastUtils.showToast(context.getString(R.string.app_update_info));
                break;
        }
    }

    /**
     * Results with any code other than Recharge are ignored.
     */
    final void onLogicResult(int value) {
        if (value == LogicCodeBlock.LogicState.Recharge.value) {
            Utils.openActivity((Activity) context, BalanceActivity.class);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that `instantiateItem` added, found through the same object key.
        container.removeView((View) object);
    }
}
