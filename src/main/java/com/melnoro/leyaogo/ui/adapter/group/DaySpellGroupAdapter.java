/*
 * Binds each day's group-buy offer to an item_day_spell_group row: product image, activity name,
 * description, leader price and an original price. The image and the open-group button both open
 * the groupon page for that goods and activity. The adapter's context must be an Activity, because
 * both click paths cast it to one.
 */
package com.melnoro.leyaogo.ui.adapter.group;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.group.DaySpellGroup;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class DaySpellGroupAdapter extends QuickRcvAdapter<DaySpellGroup> {
    public DaySpellGroupAdapter(Context context, List<DaySpellGroup> data) {
        super(context, data, R.layout.item_day_spell_group);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, DaySpellGroup group) {
        // The stored picture path is expanded to a full URL before it is loaded into the row
        // image.
        ImageUtils.loadSpellGroupImage(Utils.toFullImageUrl(group.getGoodsPic()),
                (ImageView) holder.getView(R.id.iv_spell_group));
        holder.setText(R.id.tv_group_name, group.getActivityName());
        holder.setText(R.id.tv_group_des, group.getGoodsDesc());
        ((MoneyTextView) holder.getView(R.id.tv_group_price)).setAmount(group.getLeaderPrice());
        // Use the SKU price when a SKU is set, otherwise the sale price
        ((MoneyTextView) holder.getView(R.id.tv_origin_price)).
                setAmount(group.getGoodSkuId() > 0 ? group.getSkuPrice() : group.getSalePrice());


        // Listeners are set again on every bind, so a recycled row's old listener is replaced and
        // each lambda holds only this row's group.
        holder.getView(R.id.iv_spell_group).setOnClickListener(v -> openActivityDetail(group, v));
        holder.getView(R.id.tv_open_group).setOnClickListener(v -> onOpenGroupClick(group, v));
    }

    final void openActivityDetail(DaySpellGroup group, View v) {
        Utils.openGroupon((Activity) context, group.getGoodsId(),group.getActivityId());
    }

    private void onOpenGroupClick(DaySpellGroup group, View view) {
        Utils.openGroupon((Activity) context, group.getGoodsId(),group.getActivityId());
    }
}
