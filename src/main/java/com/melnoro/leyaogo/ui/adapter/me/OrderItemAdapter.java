/*
 * Binds each goods item of an order into a RecyclerView row: image, name, unit price, description,
 * quantity, a gift label, an order-type tag, spacing and background, and an evaluate button.
 * orderType, orderStatus and isLastItem are set once at construction and apply to every row of the
 * adapter. The evaluate button appears only for status 6 orders of type 0 or 5 with a non-zero
 * item total. On it, commented items get an inert "已评" button and others open
 * CustomerCommentFragment through the hosting BaseActivity.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.ui.activity.base.BaseActivity;
import com.melnoro.leyaogo.ui.fragment.backorder.CustomerCommentFragment;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.bratelio.lxlibrary.application.LeXiuApplication;

import java.util.List;

public class OrderItemAdapter extends QuickRcvAdapter<MyOrderResponse.OrderItemBean> {
    private int orderType, orderStatus;
    private boolean isLastItem = false;

    /**
     * Leaves isLastItem false, so every row gets the 4dp spacer and the color_fafafa background.
     */
    public OrderItemAdapter(Context ct, List<MyOrderResponse.OrderItemBean> list, int orderType, int orderStatus) {
        super(ct, list, R.layout.item_my_order_goods);
        this.orderType = orderType;
        this.orderStatus = orderStatus;
    }

    public OrderItemAdapter(Context ct, List<MyOrderResponse.OrderItemBean> list, boolean isLastItem, int orderType, int orderStatus) {
        super(ct, list, R.layout.item_my_order_goods);
        this.isLastItem = isLastItem;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(QuickRcvHolder holder, int pos, MyOrderResponse.OrderItemBean data) {
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(data.getGoodsPic()), (ImageView) holder.getView(R.id.iv_goods_icon));
        holder.setText(R.id.tv_goods_name, data.getGoodsName());
        ((MoneyTextView) holder.getView(R.id.tv_goods_unit_price)).setAmount(data.getUnitPrice());
        holder.setText(R.id.tv_goods_des, data.getGoodsDesc());
        // The gift label shows only when the amount plus coupon price compares equal to 0.00 and
        // orderType is 0; for example amount 0 and coupons 0 on a type 0 order shows "赠品", while
        // the same item on a type 2 order shows nothing.
        holder.setVisible(R.id.rv_label, (data.getAmountPrice() + data.getCouponsPrice() == 0.00) && 0 == orderType);
        holder.setText(R.id.rv_label, (data.getAmountPrice() + data.getCouponsPrice() == 0.00) && 0 == orderType ? "赠品" : "");
        holder.setText(R.id.tv_goods_num, "x" + data.getNumber());
        // Types 2, 3, 5, 6 and 7 get a tag, and the switch picks its text. For any other type the
        // tag is hidden and its text is not rewritten.
        holder.setVisible(R.id.tv_goods_type, orderType == 2 || orderType == 3 || orderType == 5 || orderType== 6 || orderType== 7);
        switch (orderType) {
            case 2:
            case 3:
                holder.setText(R.id.tv_goods_type, context.getString(R.string.recharge_type));
                break;
            case 6:
            case 7:
                holder.setText(R.id.tv_goods_type, context.getString(R.string.sale_card_type));
                break;
            case 5:
                holder.setText(R.id.tv_goods_type, context.getString(R.string.spell_group_type));
                break;
        }
        // isLastItem holds for the whole adapter, not per position, so every row takes the same
        // spacer and background.
        if (isLastItem) {
            holder.setVisible(R.id.view_space_4dp, false);
            holder.setVisible(R.id.view_space_0_5dp, true);
            holder.getView(R.id.rl_content).setBackgroundResource(R.color.color_FFFFFF);
        } else {
            holder.setVisible(R.id.view_space_4dp, true);
            holder.setVisible(R.id.view_space_0_5dp, false);
            holder.getView(R.id.rl_content).setBackgroundResource(R.color.color_fafafa);
        }

        // Each branch sets the button's visibility, text, colors and listener again. Recycled
        // holders would otherwise keep the state of the item they showed before.
        if (this.orderStatus == 6) {
            if (0 != orderType && 5 != orderType) {
                holder.setVisible(R.id.rv_evaluate, false);
            } else {
                if (0.00 == (data.getAmountPrice() + data.getCouponsPrice())) {
                    holder.setVisible(R.id.rv_evaluate, false);
                } else {
                    holder.setVisible(R.id.rv_evaluate, true);
                    RoundTextView commentTV = (RoundTextView) holder.getView(R.id.rv_evaluate);
                    if (data.getIsComment() == 1) {
                        holder.setText(R.id.rv_evaluate, "已评");
                        commentTV.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        commentTV.getDelegate().setStrokeColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                        // Setting a no-op listener replaces any openCommentPage listener left on a
                        // recycled row, so tapping a commented item opens nothing.
                        holder.getView(R.id.rv_evaluate).setOnClickListener(v -> onCommentedClick(v));
                    } else {
                        holder.setText(R.id.rv_evaluate, "评价");
                        commentTV.setTextColor(ContextCompat.getColor(context, R.color.color_f91c4c));
                        commentTV.getDelegate().setStrokeColor(ContextCompat.getColor(context, R.color.color_f91c4c));
                        holder.getView(R.id.rv_evaluate).setOnClickListener(v -> openCommentPage(data, v));
                    }
                }
            }
        } else {
            holder.setVisible(R.id.rv_evaluate, false);
        }
    }

    private static void onCommentedClick(View view) {
        // 已评价的商品点击无操作
    }

    /**
     * Passes the row's bean and LeXiuApplication.position to the comment fragment. this.context must be
     * a BaseActivity, or the cast throws ClassCastException.
     */
    private void openCommentPage(MyOrderResponse.OrderItemBean data, View view) {
        // Anything that reads this bundle must use these exact key strings, including "postion" as
        // spelled here.
        Bundle b = new Bundle();
        b.putSerializable("to_comment_goods", data);
        b.putInt("postion", LeXiuApplication.position);
        ((BaseActivity) this.context).start(CustomerCommentFragment.newInstance(b));
    }
}
