/*
 * Renders a HomeAppSlider as a RecyclerView row holding a HomeTopBanner fed directly with the
 * slider beans. Binding sets the bean list as the banner's source, starts auto-scrolling and
 * installs a click listener. A click reads the bean at the clicked position and routes by its type
 * code exactly as the notice provider does: goods detail, category, special page, balance behind a
 * login check, card recharge, coupon centre, group page, or an update toast for other codes.
 */
package com.melnoro.leyaogo.ui.adapter.home.slider;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldavio.variousbanner.widget.banner.base.BaseBanner;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.group.DaySpellGroupActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeSaleCardActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.TakeCouponCenterActivity;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.HomeTopBanner;

import me.drakeet.multitype.ItemViewProvider;

public class HomeAppSliderViewProvider extends ItemViewProvider<HomeAppSlider, HomeAppSliderViewProvider.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAppSlider item) {
        bindSlider(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the inflated banner row itself.
        final View v = inflater.inflate(R.layout.item_home_banner, parent, false);
        return new ViewHolder(v);
    }

    protected void bindSlider(@NonNull final ViewHolder holder, @NonNull final HomeAppSlider item) {
        // setSource returns the banner, so scrolling starts on the list just set; the beans
        // themselves are the source, unlike the notice row, which passes only names.
        holder.banner.setSource(item.getData().getList()).startScroll();
        // Replaced on every bind; the listener captures this item and holder, so a recycled
        // holder's clicks resolve against the current data.
        holder.banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                HomeAppSliderViewProvider.onItemClick(item, holder, position);
            }
        });
    }

    /**
     * Banner positions index the same bean list that was set as the source, and the casts require
     * the banner's context to be an Activity.
     */
    static void onItemClick(@NonNull HomeAppSlider item, @NonNull final ViewHolder holder, int position) {
        switch (item.getData().getList().get(position).getType()) {
            case 0: {
                Utils.openGoodsDetail((Activity) holder.banner.getContext(), (int) item.getData().getList().get(position).getId(), (int)item.getData().getList().get(position).getGoodsSkuId(),false);
                // An SKU of 0 is logged as an empty string, so id 7 with SKU 0 gives ["7", ""].
                Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku"}, new String[]{item.getData().getList().get(position).getId() + "", (item.getData().getList().get(position).getGoodsSkuId() == 0L ? "" : item.getData().getList().get(position).getGoodsSkuId() + "")});
                break;
            }
            case 1: {
                Utils.openGoodsClassify((Activity) holder.banner.getContext(), item.getData().getList().get(position).getId(), item.getData().getList().get(position).getName());
                break;
            }
            // Codes 2 and 3 fall through to one branch that opens the special page by id.
            case 2:
            case 3: {
                Utils.openSpecialActivity((Activity) holder.banner.getContext(), item.getData().getList().get(position).getId(), false);
                break;
            }
            case 4: {
                // The Recharge code passed here is what onRechargeResult checks once the login
                // flow reports back.
                if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.Recharge.value)) {
                    Utils.openActivity((Activity) holder.banner.getContext(), BalanceActivity.class);
                }else{
                    // open the balance page once the pending login finishes
                    LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                        @Override
                        public void onLogicResult(int resultCode) {
                            onRechargeResult(holder, resultCode);
                        }
                    });
                }
                break;
            }
            case 5: {
                Utils.openActivity((Activity) holder.banner.getContext(), RechargeSaleCardActivity.class);
                break;
            }
            case 6: {
                Utils.openActivity((Activity) holder.banner.getContext(), TakeCouponCenterActivity.class);
                break;
            }
            case 7:{
                Utils.openActivity((Activity)holder.banner.getContext(),DaySpellGroupActivity.class);
                break;
            }
            // Codes outside 0 to 7 only show the app_update_info toast.
            default: {
                XToastUtils.showToast(holder.banner.getContext().getString(R.string.app_update_info));
                break;
            }
        }
    }

    /**
     * Opens the balance page only when the deferred result equals the Recharge code; other result
     * codes do nothing.
     */
    private static void onRechargeResult(final ViewHolder holder, int resultCode) {
        if (resultCode == LogicCodeBlock.LogicState.Recharge.value) {
            Utils.openActivity((Activity) holder.banner.getContext(), BalanceActivity.class);
        }
    }


    /**
     * Holds the HomeTopBanner from item_home_banner so binds reuse it without another lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private HomeTopBanner banner;

        ViewHolder(View itemView) {
            super(itemView);
            this.banner = (HomeTopBanner) itemView.findViewById(R.id.home_top_banner);
        }
    }
}
