/*
 * Binds gift or exchange goods rows and keeps a single pick. mode 0 is the gift layout with a
 * select label and no price; any other mode shows the price and exchange labels. Taps on the
 * checkbox or the info area go through updateSelection. It moves the check flag, remembers the
 * pick in checkedGood and selectedGood, and rebinds the whole list. The action button reports the
 * item and mode to OnActionBtnClickListener.
 */
package com.melnoro.leyaogo.ui.adapter.shoppingcart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.shoppingcart.FullSendGoodInfo;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class FullGoodsListAdapter extends QuickRcvAdapter<FullSendGoodInfo> {
    private OnActionBtnClickListener onActionBtnClickListener;
    /**
     * 0 selects the gift layout and any other value the exchange layout; the value is passed
     * unchanged to the action listener.
     */
    private int mode;
    /**
     * This field and selectedGood point at the current pick and are set and cleared together;
     * selectedGood is what getSelectedGood returns.
     */
    private FullSendGoodInfo checkedGood;
    private FullSendGoodInfo selectedGood;

    public FullGoodsListAdapter(Context context, List<FullSendGoodInfo> lists, int mode) {
        super(context, lists, R.layout.item_full_goods);
        this.mode = mode;
    }

    @Override
    protected void convert(final QuickRcvHolder helper, int position, final FullSendGoodInfo item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_goods);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(item.getGoodsPic()), iv);

        helper.setText(R.id.tv_goods_title, item.getGoodsName());
        // Goods type 1 shows its spec values, other types their description.
        String desc = item.getGoodsType() == 1 ? item.getItemVals() : item.getGoodsDesc();
        helper.setText(R.id.tv_goods_desc, desc);

        helper.setVisible(R.id.tv_goods_type, mode != 0);
        helper.setText(R.id.tv_goods_type, mode == 0 ?
                context.getString(R.string.gift) : context.getString(R.string.exchange_price));
        helper.setText(R.id.tv_action, mode == 0 ?
                context.getString(R.string.select) : context.getString(R.string.exchange));
        helper.setVisible(R.id.tv_price, mode != 0);

        //回显状态
        if (item.isCheck()) {
            // Rebinding restores the remembered pick from the item flag, so a list handed in with
            // a checked item starts with it selected.
            selectedGood = item;
            checkedGood=item;
        }

        ((AnimationCheckBox) helper.getView(R.id.anim_check_box)).setChecked(item.isCheck(), false, false);
        // The click reads the item's flag rather than the box state, so the box is redrawn only by
        // the rebind in updateSelection.
        helper.getView(R.id.anim_check_box).setOnClickListener((view) -> {
            onCheckBoxClick(item, view);
        });
        helper.getView(R.id.ll_info).setOnClickListener((v) -> {
            onInfoClick(item, v);
        });
        ((MoneyTextView) helper.getView(R.id.tv_price)).setAmount(item.getPrice());
        ((MoneyTextView) helper.getView(R.id.tv_account_price)).setAmount(item.getMPrice());
        helper.getView(R.id.tv_action).setOnClickListener((v) -> {
            notifyActionBtnClick(item, v);
        });
    }

    /**
     * 多选框点击事件
     */
    final void onCheckBoxClick(FullSendGoodInfo item, View v) {
        boolean isSelected = item.isCheck();
        updateSelection(isSelected, item);
    }

    /**
     * 点击部分
     */
    final void onInfoClick(FullSendGoodInfo item, View v) {
        boolean isSelected = item.isCheck();
        updateSelection(isSelected, item);
    }

    /**
     * 回调兑换或确认按钮点击事件
     */
    private void notifyActionBtnClick(FullSendGoodInfo item, View v) {
        if (onActionBtnClickListener != null)
            onActionBtnClickListener.onActionBtnClick(item, mode);
    }

    /**
     * 单选状态更新
     */
    private void updateSelection(boolean isSelected, FullSendGoodInfo item) {
        // Tapping the current pick clears it; tapping another item checks it and clears the flag
        // of the previous pick before remembering the new one.
        if (isSelected) {
            //如果反选,原选项置空
            item.setCheck(false);
            checkedGood =null;
            selectedGood=null;
        } else {
            item.setCheck(true);
            if (checkedGood !=null)
                checkedGood.setCheck(false);
            checkedGood =item;
            selectedGood= checkedGood;
        }
        // Rebinds every row so all checkboxes redraw from the flags.
        notifyDataSetChanged();    //更新数据
    }

    public FullSendGoodInfo getSelectedGood() {return selectedGood; }

    public void setOnActionBtnClickListener(OnActionBtnClickListener onActionBtnClickListener) {
        this.onActionBtnClickListener = onActionBtnClickListener;
    }

    public interface OnActionBtnClickListener {
        /**
         * 兑换\确认点击
         */
        void onActionBtnClick(FullSendGoodInfo item,int type);
    }

}
