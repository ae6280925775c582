/*
 * Binds each after-sales order record to a row that shows its number, a status label built from
 * its type and status code, a service-type label, an optional refund amount and a nested list of
 * its goods. Every bind creates a fresh EnquiryProgressItemAdapter for the nested list. Taps on
 * any nested goods line are forwarded to this adapter's single listener with the outer row
 * position, so the listener learns which record was tapped but not which goods line. The two
 * switch helpers turn numeric codes into fixed labels and return an empty string for codes they do
 * not handle.
 */
package com.melnoro.leyaogo.ui.adapter.backorder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.taldavio.baseadapter.recycleView.QuickRcvAdapter;
import com.taldavio.baseadapter.recycleView.QuickRcvHolder;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.backorder.EnquiryProgressOrderItem;
import com.melnoro.leyaogo.model.response.backorder.EnquiryProgressResponse;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

public class EnquiryProgressAdapter extends QuickRcvAdapter<EnquiryProgressResponse> {
    /**
     * Optional listener, read only when a nested tap happens, so one set after rows are bound
     * still receives taps; while null, taps are dropped.
     */
    private OnItemClickListener itemClickListener;
    public EnquiryProgressAdapter(Context context, List<EnquiryProgressResponse> list) {
        super(context, list, R.layout.item_enquiry_progress);
    }

    @Override
    protected void convert(QuickRcvHolder holder, final int position, EnquiryProgressResponse response) {
        // The string resource serves as a format pattern, with the back order number as its only
        // argument.
        holder.setText(R.id.tv_order_num, String.format(context.getString(R.string.backorder_back_order_no), response.getBackOrderNo()));
        holder.setText(R.id.tv_order_state, getOrderStateText(response.getBackOrderType(), response.getStatusCode()));
        holder.setText(R.id.order_service_type, getBackOrderTypeName(response.getBackOrderType()));
        MoneyTextView mtvRefundPrice = (MoneyTextView) holder.getView(R.id.mtv_refund_price);
        TextView tvRefundAmount = (TextView) holder.getView(R.id.label_refund_amount);
        LoadMoreRecyclerView rcvOrderItem = (LoadMoreRecyclerView) holder.getView(R.id.rcv_order_item);
        List<EnquiryProgressOrderItem> backOrderItemList = response.getBackOrderItemList();
        // A new nested adapter and layout manager are made on every bind, recycled rows included,
        // so the inner list always shows the current record's goods.
        EnquiryProgressItemAdapter itemAdapter = new EnquiryProgressItemAdapter(context, backOrderItemList);
        itemAdapter.setOnItemClickListener(new EnquiryProgressItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                if (itemClickListener != null) {
                    // position is captured as final when the row is bound and is passed on as the
                    // record index, not as the index of the tapped goods line.
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        rcvOrderItem.setAdapter(itemAdapter);
        rcvOrderItem.setLayoutManager(new LinearLayoutManager(context));
        // Both branches set visibility explicitly because a recycled row may still carry the
        // hidden state from an earlier exchange record.
        if (response.getBackOrderType() == 4) {//当是换货类型的时候，把实际退款跟退款金额都隐藏
            tvRefundAmount.setVisibility(View.GONE);
            mtvRefundPrice.setVisibility(View.GONE);
        } else {
            tvRefundAmount.setVisibility(View.VISIBLE);
            mtvRefundPrice.setVisibility(View.VISIBLE);
            mtvRefundPrice.setAmount(response.getActualRefundAmount());
        }

    }

    /**
     * Type 1 to 5 map to cancel, refund only, refund with return, exchange and repair labels; any
     * other value returns "".
     */
    private String getBackOrderTypeName(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "取消";
                break;
            case 2:
                typeName = "仅退款";
                break;
            case 3:
                typeName = "退款退货";
                break;
            case 4:
                typeName = "换货";
                break;
            case 5:
                typeName = "维修";
                break;
        }
        return typeName;
    }

    /**
     * The label depends on both codes. For types 1 and 2, status 5 means failed, 6 means
     * succeeded, and anything else means the merchant is processing. Types 3 and 4 also map status
     * 4 to an in-progress label; for example, type 3 with status 4 gives "退款退货中". Type 5 and
     * unknown types fall through to "".
     */
    private String getOrderStateText(int type, int state) {
        String stateText = "";
        switch (type) {
            case 1:
                if (state == 5) {
                    stateText = "退款失败";
                } else if (state == 6) {
                    stateText = "退款成功";
                } else {
                    stateText = "商家处理中";
                }
                break;
            case 2:
                if (state == 5) {
                    stateText = "退款失败";
                } else if (state == 6) {
                    stateText = "退款成功";
                } else {
                    stateText = "商家处理中";
                }
                break;
            case 3:
                if (state == 4) {
                    stateText = "退款退货中";
                } else if (state == 5) {
                    stateText = "退款退货失败";
                } else if (state == 6) {
                    stateText = "退款退货成功";
                } else {
                    stateText = "商家处理中";
                }
                break;
            case 4:
                if (state == 4) {
                    stateText = "换货中";
                } else if (state == 5) {
                    stateText = "换货失败";
                } else if (state == 6) {
                    stateText = "换货成功";
                } else {
                    stateText = "商家处理中";
                }
                break;
        }
        return stateText;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * childItemPosition receives the outer row position supplied by convert, not a position inside
     * the nested list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int childItemPosition);
    }
}
