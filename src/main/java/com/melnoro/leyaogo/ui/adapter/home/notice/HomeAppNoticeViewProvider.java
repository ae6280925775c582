/*
 * Renders a HomeAppNotice as a RecyclerView row for the multitype adapter: a title line plus a
 * MarqueeView that cycles through the names of the notice's entries. Binding builds the name list,
 * restarts the marquee and installs a click listener. A click looks up the entry at the same
 * position in the data list and routes by its type code to a goods page, category, special page,
 * balance, card recharge, coupon centre or group page, or shows an update toast. Type 4 needs a
 * login and, if none is active, defers opening the balance page through a LogicCodeBlock callback.
 */
package com.melnoro.leyaogo.ui.adapter.home.notice;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.model.response.home.BaseDataBean;
import com.melnoro.leyaogo.ui.activity.group.DaySpellGroupActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.RechargeSaleCardActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.TakeCouponCenterActivity;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * onCreateViewHolder and onBindViewHolder only delegate to the protected methods below, so a
 * subclass can change the layout or binding by overriding those.
 */
public class HomeAppNoticeViewProvider extends ItemViewProvider<HomeAppNotice, HomeAppNoticeViewProvider.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAppNotice item) {
        bindNotice(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        final View v = inflater.inflate(R.layout.item_day_refresh, parent, false);
        return new ViewHolder(v);
    }

    protected void bindNotice(@NonNull final ViewHolder holder, @NonNull final HomeAppNotice item) {
        // Falls back to the day_refresh_default string whenever CheckUtils reports the title
        // blank.
        holder.noticeTitle.setText(CheckUtils.isBlank(item.getData().getTitle()) ? LeYaoGoApplication.getAppContext().getString(R.string.day_refresh_default) : item.getData().getTitle());
        // Marquee positions follow list indices, so the click handler can index straight back into
        // the data list; names [A, B] make a click on position 1 resolve to entry B.
        List<String> list = new ArrayList<>();
        for (BaseDataBean entity : item.getData().getList()) {
            list.add(entity.getName());
        }
        // Holders are recycled, so flipping left over from a previously bound item is stopped
        // before the new names are started.
        holder.marqueeView.stopFlipping();
        holder.marqueeView.startWithNotices(list);
        // The listener is replaced on every bind and captures this item and holder, so clicks
        // always act on the most recently bound data.
        holder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                HomeAppNoticeViewProvider.onItemClick(item, holder, position, textView);
            }
        });
    }

    /**
     * Screens are started from the marquee's context, which must be an Activity for the casts
     * below to succeed.
     */
    static void onItemClick(@NonNull final HomeAppNotice item, @NonNull final ViewHolder holder, int position, TextView textView) {
        final BaseDataBean entity = item.getData().getList().get(position);
        switch (entity.getType()) {
            case 0: {
                Utils.openGoodsDetail((Activity) holder.marqueeView.getContext(), (int) entity.getId(), (int) entity.getGoodsSkuId(),false);
                // The SKU is sent as an empty string when it is 0; id 12 with SKU 0 logs ["12",
                // ""], while SKU 5 logs ["12", "5"].
                Utils.trackEvent("viewGoods", new String[]{"goods_id", "sku"}, new String[]{entity.getId() + "", (entity.getGoodsSkuId() == 0L ? "" : entity.getGoodsSkuId() + "")});
                break;
            }
            case 1: {
                Utils.openGoodsClassify((Activity) holder.marqueeView.getContext(), entity.getId(), entity.getName());
                break;
            }
            // Codes 2 and 3 share one branch and open the same special page by id.
            case 2:
            case 3: {
                Utils.openSpecialActivity((Activity) holder.marqueeView.getContext(), entity.getId(), false);
                break;
            }
            case 4: {
                // The Recharge code handed to the login check is the value onRechargeResult later
                // compares against.
                if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.Recharge.value)) {
                    Utils.openActivity((Activity) holder.marqueeView.getContext(), BalanceActivity.class);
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
                Utils.openActivity((Activity) holder.marqueeView.getContext(), RechargeSaleCardActivity.class);
                break;
            }
            case 6: {
                Utils.openActivity((Activity) holder.marqueeView.getContext(), TakeCouponCenterActivity.class);
                break;
            }
            case 7:{
                Utils.openActivity((Activity)holder.marqueeView.getContext(), DaySpellGroupActivity.class);
                break;
            }
            // Any type code outside 0 to 7 shows the app_update_info toast instead of navigating.
            default: {
                XToastUtils.showToast(holder.marqueeView.getContext().getString(R.string.app_update_info));
                break;
            }
        }
    }


    /**
     * Continues to the balance page only when the finished login flow reports the Recharge code;
     * any other result code is ignored.
     */
    private static void onRechargeResult(final ViewHolder holder, int resultCode) {
        if (resultCode == LogicCodeBlock.LogicState.Recharge.value) {
            Utils.openActivity((Activity) holder.marqueeView.getContext(), BalanceActivity.class);
        }
    }


    /**
     * Caches the marquee and title views found in item_day_refresh so each bind avoids searching
     * the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private MarqueeView marqueeView;
        private TextView noticeTitle;

        ViewHolder(View itemView) {
            super(itemView);
            marqueeView = (MarqueeView) itemView.findViewById(R.id.marquee_view);
            noticeTitle = (TextView) itemView.findViewById(R.id.tv_notice_title);
        }
    }
}
