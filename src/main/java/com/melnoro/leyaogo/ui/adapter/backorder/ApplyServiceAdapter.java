/*
 * Binds each order that is a candidate for after-sale service to a row, with a nested list of its
 * goods shown through ApplyServiceItemAdapter. Each row has two modes driven by the order's expand
 * flag. Collapsed, it shows an apply button. Expanded, it shows select-all and cancel, and the
 * button becomes submit. The nested adapter writes checked flags and chosen counts into the same
 * goods objects that this adapter reads. It reports selection changes, single-goods applies and
 * quantity edit clicks back here through listeners set on every bind. A submit collects the
 * checked goods into a Bundle and opens RefundAndServiceActivity. Quantity edit clicks are passed
 * on to an outer listener together with the order row position.
 */
package com.melnoro.leyaogo.ui.adapter.backorder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.taldavio.sharesdk.utils.ToastUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.address.AdJson;
import com.melnoro.leyaogo.model.response.backorder.ApplyServiceOrderItem;
import com.melnoro.leyaogo.model.response.backorder.CustomerServiceListResponse;
import com.melnoro.leyaogo.ui.activity.backorder.BackOrderListActivity;
import com.melnoro.leyaogo.ui.activity.backorder.RefundAndServiceActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.animator.NoAlphaItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择提交申请适配器
 */

public class ApplyServiceAdapter extends QuickRcvAdapter<CustomerServiceListResponse> {
    /**
     * Optional outer listener; when it is null, edit clicks from the nested goods lists are
     * dropped.
     */
    private OnEditClickListener editClickListener;

    public ApplyServiceAdapter(Context context, List<CustomerServiceListResponse> data) {
        super(context, data, R.layout.item_customer_service_list);
    }

    @Override
    protected void convert(QuickRcvHolder helper, final int position, final CustomerServiceListResponse item) {
        helper.setText(R.id.tv_order_num, String.format(context.getString(R.string.backorder_order_no), item.getOrderNo()));

        TextView orderApplyServiceBtn = (TextView) helper.getView(R.id.order_apply_service);
        final TextView orderCancel = (TextView) helper.getView(R.id.order_cancel);
        final AnimationCheckBox cbSelectAll = (AnimationCheckBox) helper.getView(R.id.cb_select_all);
        final LinearLayout llSelectAll = (LinearLayout) helper.getView(R.id.ll_select_all);
        final TextView llLookOrder = (TextView) helper.getView(R.id.look_order);

        // Only order codes 5 and 6 write a status text here.
        if (item.getOrderCode() == 5) {
            helper.setText(R.id.tv_order_state, context.getString(R.string.order_status_sending));
        } else if (item.getOrderCode() == 6) {
            helper.setText(R.id.tv_order_state, context.getString(R.string.order_status_finish));
        }
        // The view-order link shows only when isBack is 1 and the row is not in apply mode, which
        // is signalled by the cancel button being hidden.
        if (item.getIsBack() == 1 && !item.isShowCancelBtn()) {
            llLookOrder.setVisibility(View.VISIBLE);
        } else {
            llLookOrder.setVisibility(View.GONE);
        }

        // The button text doubles as mode state: the click handler compares it with these two
        // strings to choose between entering apply mode and submitting. It must therefore stay in
        // step with isExpand.
        orderApplyServiceBtn.setText(item.isExpand() ? context.getString(R.string.submit_service_application) : context.getString(R.string.apply_for_service));
        llSelectAll.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
        orderCancel.setVisibility(item.isShowCancelBtn() ? View.VISIBLE : View.GONE);
        // Only isShowCustomer == 1 gives a red, white-text, clickable button; any other value
        // gives a gray, disabled one.
        orderApplyServiceBtn.setBackground(item.getIsShowCustomer() == 1 ? context.getResources().getDrawable(R.drawable.corner_rec_red_sure) : context.getResources().getDrawable(R.drawable.corner_rec_gray_balance));
        orderApplyServiceBtn.setTextColor(item.getIsShowCustomer() == 1 ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_e3e3e3));
        orderApplyServiceBtn.setEnabled(item.getIsShowCustomer() == 1);

        final LoadMoreRecyclerView rcvOrderItem = (LoadMoreRecyclerView) helper.getView(R.id.rcv_order_item);
        ((SimpleItemAnimator) rcvOrderItem.getItemAnimator()).setSupportsChangeAnimations(false);
        rcvOrderItem.setItemAnimator(new NoAlphaItemAnimator());
        List<ApplyServiceOrderItem> orderItem = item.getOrderItem();
        // A new nested adapter is built on each bind over the order's own goods list object, so
        // checks and counts made in the nested rows land directly in the items this adapter later
        // reads.
        final ApplyServiceItemAdapter adapter = new ApplyServiceItemAdapter(context, orderItem);
        rcvOrderItem.setLayoutManager(new LinearLayoutManager(context));
        rcvOrderItem.setAdapter(adapter);
        rcvOrderItem.setHideLoadingView(true);
        // 初始化全选按钮
        updateSelectAllState(cbSelectAll, orderItem);
        // 全选按钮点击事件
        cbSelectAll.setOnCheckedChangeListener(new AnimationCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AnimationCheckBox animationCheckBox, boolean isChecked) {
                item.setSelectAll(isChecked);
                // Only goods whose canApplyService flag is true are changed, so goods the nested
                // adapter marked as not applicable keep their checked state.
                for (ApplyServiceOrderItem serviceOrderItem : orderItem) {
                    if (serviceOrderItem.isCanApplyService()) {
                        serviceOrderItem.setChecked(isChecked);
                        serviceOrderItem.setOnlyRefreshCheckBox(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        //订单申请售后
        orderApplyServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label decides the action, because the same button serves both modes.
                if (((TextView) view).getText().toString().equals(context.getString(R.string.apply_for_service))) {
                    //申请售后
                    for (ApplyServiceOrderItem applyServiceOrderItem : orderItem) {
                        applyServiceOrderItem.setExpand(!item.isExpand());
                        applyServiceOrderItem.setOnlyRefreshCheckBox(false);
                    }
                    adapter.notifyDataSetChanged();
                    item.setShowCancelBtn(true);
                    orderApplyServiceBtn.setText(context.getString(R.string.submit_service_application));
                    item.setExpand(!item.isExpand() ? true : false);
                    llSelectAll.setVisibility(View.VISIBLE);
                    orderCancel.setVisibility(View.VISIBLE);
                    llLookOrder.setVisibility(View.GONE);
                    // 更新全选按钮状态
                    updateSelectAllState(cbSelectAll, orderItem);
                } else if (((TextView) view).getText().toString().equals(context.getString(R.string.submit_service_application))) {
                    //提交申请
                    startRefundOrReturn(item, false, 0);
                }
            }
        });

        //取消售后
        orderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ApplyServiceOrderItem applyServiceOrderItem : orderItem) {
                    applyServiceOrderItem.setSelectNum(0);
                    applyServiceOrderItem.setChecked(false);
                    applyServiceOrderItem.setOnlyRefreshCheckBox(false);
                    applyServiceOrderItem.setExpand(!item.isExpand());
                }
                adapter.notifyDataSetChanged();
                item.setShowCancelBtn(false);
                orderApplyServiceBtn.setText(context.getString(R.string.apply_for_service));
                item.setExpand(!item.isExpand());
                // Cleared to match the goods just unchecked above.
                cbSelectAll.setChecked(false, false, false);
                llSelectAll.setVisibility(View.GONE);
                orderCancel.setVisibility(View.GONE);
                llLookOrder.setVisibility(item.getIsBack() == 1 ? View.VISIBLE : View.GONE);
            }
        });

        //item选中数更新
        adapter.setOnSelectChangeListener(new ApplyServiceItemAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged() {
                // 更新全选按钮状态
                updateSelectAllState(cbSelectAll, orderItem);
            }
        });

        //item售后单个申请
        adapter.setOnApplyServiceSingleListener(new ApplyServiceItemAdapter.OnApplyServiceSingleListener() {
            @Override
            public void onSingleApply(View view, int singlePosition) {
                // singlePosition is the goods row index within this order, used to pick the one
                // item to submit.
                startRefundOrReturn(item, true, singlePosition);
            }
        });

        // 查看订单
        llLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBackOrderList(item.getOrderId());
            }
        });

        // 编辑结果回调
        adapter.setOnEditClickListener(new ApplyServiceItemAdapter.OnEditClickListener() {
            @Override
            public void onEdit(int selectNum, int itemPosition) {
                if (editClickListener != null) {
                    // The outer position captured from this bind is added, so the listener knows
                    // both the order row and the goods row.
                    editClickListener.onEdit(selectNum, position, itemPosition);
                }
            }
        });
    }

    /**
     * 更新全选按钮状态
     */
    private void updateSelectAllState(AnimationCheckBox cbSelectAll, List<ApplyServiceOrderItem> orderItems) {
        // Starts true and turns false at the first goods row that can apply but is unchecked; rows
        // that cannot apply are ignored. Example: (can apply, checked) pairs (true,true) and
        // (false,false) give checked, while (true,false) gives unchecked. An empty list also gives
        // checked.
        boolean selectAllState = true;
        for (int index = 0; index < orderItems.size(); index++) {
            ApplyServiceOrderItem applyServiceOrderItem = orderItems.get(index);
            // 可申请售后的商品，依据是否选中判定是否全选
            if (!applyServiceOrderItem.isChecked() && applyServiceOrderItem.isCanApplyService()) {
                selectAllState = false;
                break;
            }
        }
        cbSelectAll.setChecked(selectAllState, false, false);
    }

    /**
     * Description: 查看订单页面
     */
    private void openBackOrderList(long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("order_id", orderId);
        // The adapter's context is cast to Activity, so it must be created with an Activity or
        // this throws ClassCastException.
        Utils.openActivityWithBundle((Activity) context, BackOrderListActivity.class, bundle);
    }

    /**
     * Description: 申请售后
     *
     * @param isSingleOrderItem 是否单个事件触发
     * @param singlePosition    单个触发传递position
     */
    private void startRefundOrReturn(CustomerServiceListResponse item, boolean isSingleOrderItem, int singlePosition) {
        ArrayList<ApplyServiceOrderItem> selectedOrderItems = new ArrayList<>();
        int selectedNum = 0;
        boolean isRefundAll = true;
        boolean hasSelected = false;
        // Read before the branch on both paths, so the order must have at least one goods row; on
        // the submit path this is always row 0 and is used only for the single case.
        ApplyServiceOrderItem serviceOrderItem = item.getOrderItem().get(singlePosition);
        if (isSingleOrderItem) {
            selectedOrderItems.add(serviceOrderItem);
            hasSelected = true;
            // A single apply counts as one selection whatever that row's chosen count is.
            selectedNum = selectedNum + 1;
            // 单个按钮点击：判定是否是全部售后
            // 该订单只有一件商品，且选中数量不小于购买数量，则全部售后
            if ((item.getOrderItem().size() > 1)
                    || (item.getOrderItem().size() == 1
                    && serviceOrderItem.getSelectNum() < serviceOrderItem.getNumber())) {
                isRefundAll = false;
            }
        } else {
            isRefundAll = true;
            // 提交按钮点击：
            // 1)判定是否有选售后申请商品，并且统计选中的总数
            // 2)判定是否是全部售后：所有商品都选中，且选中数量都不小于购买数量
            for (int longIndex = 0; longIndex < item.getOrderItem().size(); longIndex++) {
                ApplyServiceOrderItem applyServiceOrderItem = item.getOrderItem().get(longIndex);
                if (applyServiceOrderItem.isChecked()) {
                    selectedOrderItems.add(applyServiceOrderItem);
                    selectedNum += applyServiceOrderItem.getSelectNum();
                    hasSelected = true;
                }
                if (!applyServiceOrderItem.isChecked()
                        || (applyServiceOrderItem.isChecked()
                        && applyServiceOrderItem.getSelectNum() < applyServiceOrderItem.getNumber())) {
                    isRefundAll = false;
                }
            }
        }
        // Opening requires at least one checked row and a nonzero total; checked rows whose counts
        // sum to 0 show the toast instead.
        if (hasSelected && !(hasSelected && selectedNum == 0)) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_status", item.getOrderCode());
            bundle.putLong("order_id", item.getOrderId());
            // The shop id travels under the key is_service_from_detail, so the receiving screen
            // must read it with that key.
            bundle.putLong("is_service_from_detail", item.getShopId());
            // The order's ad JSON string is parsed into AdJson here and sent as a Serializable
            // object, not as raw text.
            bundle.putSerializable("ad_json", GsonConvert.fromJson(item.getAdJson(), AdJson.class));
            // putParcelableArrayList needs a concrete ArrayList, which is why the selection is
            // collected into one rather than a List.
            bundle.putParcelableArrayList("refund_order_list", selectedOrderItems);
            bundle.putBoolean("is_refund_all", isRefundAll);
            Utils.openActivityWithBundle((Activity) context, RefundAndServiceActivity.class, bundle);
        } else {
            ToastUtils.showToast(context, context.getString(R.string.msg_select_refund_goods));
        }
    }

    public void setOnEditClickListener(OnEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public interface OnEditClickListener{
        /**
         * parentPosition is the order row; childPosition is the goods row inside it.
         */
        void onEdit(int selectNum, int parentPosition, int childPosition);
    }
}
