/*
 * Binds the goods rows of a single order in the after-sale selection list. Each bind first works
 * out from the item's backCodeJson whether the goods can still be applied for, and which status
 * text to show. The checkbox and quantity panel then appear only in expand mode for goods that can
 * apply. Bound values are written back into the model item: a default chosen count, checked state,
 * and count changes. The parent adapter can then read totals without asking this adapter. The
 * checkbox, the single-apply button and the quantity edit click are each reported with the row
 * position to a listener the parent sets.
 */
package com.melnoro.leyaogo.ui.adapter.backorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.NumberUtlis;
import com.google.gson.reflect.TypeToken;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.backorder.ApplyServiceOrderItem;
import com.melnoro.leyaogo.model.response.backorder.BackCodeJsonResponse;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.view.widgets.QuantityView;

import java.util.List;

/**
 * 选择提交申请售后item
 */

public class ApplyServiceItemAdapter extends QuickRcvAdapter<ApplyServiceOrderItem> {

    /**
     * Each listener is optional; when it is null, that event is silently ignored.
     */
    private OnSelectChangeListener selectChangeListener;
    private OnApplyServiceSingleListener applyServiceSingleListener;
    private OnEditClickListener editClickListener;

    public ApplyServiceItemAdapter(Context context, List<ApplyServiceOrderItem> data) {
        super(context, data, R.layout.item_apply_service_order_item);
    }

    @Override
    protected void convert(QuickRcvHolder helper, final int position, final ApplyServiceOrderItem orderItem) {
        helper.itemView.getContext();
        final AnimationCheckBox cbSelectGoods = (AnimationCheckBox) helper.getView(R.id.rbtn_select_goods);
        //选择商品的item
        LinearLayout llContainer = (LinearLayout) helper.getView(R.id.ll_container);
        final QuantityView qv = (QuantityView) helper.getView(R.id.qv_view);
        MoneyTextView mtvPrice = (MoneyTextView) helper.getView(R.id.mtv_goods_price);

        CLog.debug("orderItem is expand " + orderItem.isExpand());

        // The two spacers swap with expand mode, so exactly one of them is visible.
        helper.setVisible(R.id.view_space_4dp, !orderItem.isExpand());
        helper.setVisible(R.id.view_space_0_5dp, orderItem.isExpand());

        //商品名称
        helper.setText(R.id.tv_goods_name, orderItem.getGoodsName());
        //商品购买数量
        helper.setText(R.id.tv_goods_num, String.format(context.getString(R.string.goods_num), orderItem.getNumber()));
        // Resets to "can apply" before getBackStatusText, which may set it false. The after-sale
        // panel, checkbox and gray marker below read the result, so this order matters.
        orderItem.setCanApplyService(true);
        helper.setText(R.id.tv_order_status, getBackStatusText(orderItem));
        helper.setVisible(R.id.ll_backorder, orderItem.isExpand() && orderItem.isCanApplyService());

        ImageView ivGoodsPic = (ImageView) helper.getView(R.id.iv_goods_pic);
        ImageUtils.loadGoodsImage(Utils.toFullImageUrl(orderItem.getGoodsPic()), ivGoodsPic);

        //商品单价
        mtvPrice.setAmount(orderItem.getUnitPrice());

        //如果商品能够申请售后，则显示checkbox，不能则隐藏
        cbSelectGoods.setVisibility(orderItem.isExpand() && orderItem.isCanApplyService() ? View.VISIBLE : View.GONE);
        //标识是否能够售后被选择，如果不能选择则为已有售后在进行的标识
        helper.setVisible(R.id.iv_gray_button, orderItem.isExpand() && !orderItem.isCanApplyService());
        // Set from the model on every bind, so a recycled view never shows a previous row's check.
        cbSelectGoods.setChecked(orderItem.isChecked(), false, false);
        // The returnable maximum is the bought number minus intVal2; for example 5 bought with
        // intVal2 2 gives 3.
        final int backNum = orderItem.getNumber() - orderItem.getIntVal2();
        qv.setMax(backNum);
        final int selectNum = orderItem.getSelectNum();
        CLog.debug("goodsname = " + orderItem.getGoodsName() + "  backNum = " + backNum + " selectNUm = " + selectNum);
        //选择数量qv输入监听
        if (selectNum == 0) {
            qv.setEditCount(backNum);
            orderItem.setSelectNum(backNum);
        } else {
            qv.setEditCount(selectNum);
        }
        // Only increase and decrease store the new count in the model; onCountChanged just logs.
        qv.setCountChangeListener(new QuantityView.ICountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                CLog.debug("change");
            }

            @Override
            public void onCountIncreased(int count) {
                CLog.debug("count = " + count);
                qv.setEditCount(count);
                orderItem.setSelectNum(count);
            }

            @Override
            public void onCountDecreased(int count) {
                CLog.debug("count = " + count);
                qv.setEditCount(count);
                orderItem.setSelectNum(count);
            }
        });

        qv.setEditClickListener(new QuantityView.IEditClickListener() {
            @Override
            public void onEditClick(int currentCount) {
                // Reports the row position with the count shown at the moment of the click.
                notifyEditClick(position, currentCount);
            }
        });

        //每个item条目checkbox选中监听
        cbSelectGoods.setOnCheckedChangeListener(new AnimationCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AnimationCheckBox animationCheckBox, boolean isChecked) {
                CLog.debug("orderItem is checked = " + isChecked);
                // The model is updated before the listener runs, so the parent's select-all check
                // reads the new value.
                orderItem.setChecked(isChecked);
                if (selectChangeListener != null) {
                    selectChangeListener.onSelectChanged();
                }
            }
        });

        //商品条目单个售后申请
        helper.getView(R.id.rtv_service_single).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (applyServiceSingleListener != null) {
                    // Reports this row's position so the parent submits only this goods item.
                    applyServiceSingleListener.onSingleApply(view, position);
                }
            }
        });
    }

    /**
     * The count is passed first and the row position second, matching OnEditClickListener.onEdit.
     */
    private void notifyEditClick(int childPosition, int currentCount) {
        if (editClickListener != null) {
            editClickListener.onEdit(currentCount, childPosition);
        }
    }

    /**
     * 获取商品当前售后状态文案
     */
    private String getBackStatusText(ApplyServiceOrderItem orderItem) {
        // Returns an empty string when there is no status to show.
        String applyServiceType = "";
        // No after-sale records means the goods can apply and no status text is shown.
        if (TextUtils.isEmpty(orderItem.getBackCodeJson())) {
            orderItem.setCanApplyService(true);
        } else {
            List<BackCodeJsonResponse> tempList = GsonConvert.fromJson(orderItem.getBackCodeJson(), new TypeToken<List<BackCodeJsonResponse>>() {
            }.getType());
            int totalBackMoneyNum = 0;
            int totalExchangeProducts = 0;
            //计算实付金额(商品金额-优惠券金额)
            double maxAmount = NumberUtlis.subtract(orderItem.getAmountPrice(), orderItem.getCouponsPrice());
            if (maxAmount == 0) {
                orderItem.setCanApplyService(false);
            }

            // Every branch of this loop sets canApplyService, so with a non-empty list the last
            // record decides the final flag.
            for (BackCodeJsonResponse model : tempList) {
                // Status 6 records add their backNumber to a total by type: types 2 and 3 go to
                // the money total and type 4 to the exchange total.
                if (model.getBackOrderStatus() == 6) {
                    // 购买数量大于已售后数量时可继续申请售后
                    if (orderItem.getNumber() > orderItem.getIntVal2()) {
                        orderItem.setCanApplyService(true);
                    } else {
                        orderItem.setCanApplyService(false);
                    }

                    if (model.getBackOrderType() == 2 || model.getBackOrderType() == 3) {
                        totalBackMoneyNum += model.getBackNumber();
                    } else if (model.getBackOrderType() == 4) {
                        totalExchangeProducts += model.getBackNumber();
                    }
                } else if (model.getBackOrderStatus() == 5 && orderItem.getNumber() > orderItem.getIntVal2()) {
                    orderItem.setCanApplyService(true);
                } else {
                    orderItem.setCanApplyService(false);

                    // 售后申请中的状态文案
                    if (model.getBackOrderType() == 2) {
                        applyServiceType = getStringRes(R.string.msg_service_money_refunding);
                    } else if (model.getBackOrderType() == 3) {
                        applyServiceType = getStringRes(R.string.msg_service_all_refunding);
                    } else if (model.getBackOrderType() == 4) {
                        applyServiceType = getStringRes(R.string.msg_service_goods_returning);
                    }
                }
            }

            // 组合成一个总的售后状态Text
            if (totalBackMoneyNum != 0 || totalExchangeProducts != 0) {
                if (totalBackMoneyNum != 0 && totalExchangeProducts == 0) {
                    if (TextUtils.isEmpty(applyServiceType)) {
                        applyServiceType =
                                String.format(getStringRes(R.string.msg_service_refund_sucs), totalBackMoneyNum);
                    } else {
                        applyServiceType =
                                "(" + String.format(getStringRes(R.string.msg_service_refund_sucs), totalBackMoneyNum)
                                        + ")" + applyServiceType;
                    }
                } else if (totalBackMoneyNum == 0 && totalExchangeProducts != 0) {
                    if (TextUtils.isEmpty(applyServiceType)) {
                        applyServiceType =
                                String.format(getStringRes(R.string.msg_service_return_sucs), totalExchangeProducts);
                    } else {
                        applyServiceType =
                                "(" + String.format(getStringRes(R.string.msg_service_return_sucs), totalExchangeProducts)
                                        + ")" + applyServiceType;
                    }
                } else if (totalBackMoneyNum != 0 && totalExchangeProducts != 0) {
                    if (TextUtils.isEmpty(applyServiceType)) {
                        applyServiceType =
                                String.format(getStringRes(R.string.msg_service_refund_and_return_sucs), totalBackMoneyNum, totalExchangeProducts);
                    } else {
                        applyServiceType =
                                "(" + String.format(getStringRes(R.string.msg_service_refund_and_return_sucs), totalBackMoneyNum, totalExchangeProducts) + ")" + applyServiceType;
                    }
                } else {
                    applyServiceType = "";
                    orderItem.setCanApplyService(true);
                }
            }
        }
        return applyServiceType;
    }

    private String getStringRes(int msgId) {
        return context.getString(msgId);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public void setOnApplyServiceSingleListener(OnApplyServiceSingleListener applyServiceSingleListener) {
        this.applyServiceSingleListener = applyServiceSingleListener;
    }

    public void setOnEditClickListener(OnEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged();
    }

    public interface OnApplyServiceSingleListener {
        void onSingleApply(View view, int position);
    }

    public interface OnEditClickListener {
        void onEdit(int selectNum, int childPosition);
    }
}
