/*
 * Shows the user's own group-buy entries in item_my_spell_group rows: goods image, type, activity
 * name, quantity, member price and a status label. The status code drives both that label and
 * whether the invite button shows. Three buttons lead to the order detail page, the group detail
 * page or a share dialog for the entry. The context must be an AppCompatActivity, since the
 * handlers cast it to Activity and to AppCompatActivity.
 */
package com.melnoro.leyaogo.ui.adapter.group;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.group.MyGroup;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.dialog.ShareBottomDialog;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class MySpellGroupAdapter extends QuickRcvAdapter<MyGroup> {

    public MySpellGroupAdapter(Context context, List<MyGroup> data) {
        super(context, data, R.layout.item_my_spell_group);
    }

    @Override
    protected void convert(QuickRcvHolder holder, int position, MyGroup group) {
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(group.getGoodsPic()),
                (ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_group_type, group.getTypeName());
        holder.setText(R.id.tv_goods_title, group.getActivityName());
        // Quantity shows with an x prefix, so a buyNumber of 3 gives x3.
        holder.setText(R.id.tv_goods_num, "x" + group.getBuyNumber());
        // Inviting is offered only while the status code is 0, the same code that picks the first
        // status label below.
        holder.setVisible(R.id.tv_invite_to_join, group.getStatusCode() == 0);
        ((MoneyTextView) holder.getView(R.id.tv_group_price)).setAmount(group.getMemberPrice());
        // Codes 0 and 1 each have their own label, and any other value, such as 2 or -1, shows the
        // third label.
        holder.setText(R.id.tv_group_status, group.getStatusCode() == 0 ? "待成团"
                : group.getStatusCode() == 1 ? "已成团" : "拼团失败");
        holder.getView(R.id.rtv_order_details).setOnClickListener(v -> openOrderDetail(group, v));
        holder.getView(R.id.tv_group_details).setOnClickListener(v -> openGroupDetail(group, v));
        holder.getView(R.id.tv_invite_to_join).setOnClickListener(v -> showShareDialog(group, v));
    }


    final void openOrderDetail(MyGroup group, View v) {
        // The user id comes from the stored login info when the button is clicked, not when the
        // row was bound.
        Utils.openOrderDetail((Activity) context, Utils.getUserLoginInfo().getUserId(), group.getOrderId(), true);
    }

    final void openGroupDetail(MyGroup group, View v) {
        Utils.openSpellGroupDetails((Activity) context, group.getGrouponId(), group.getOrderId());
    }

    private void showShareDialog(MyGroup group, View view) {
        ShareBottomDialog.newInstance(group)
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "share");
    }
}
