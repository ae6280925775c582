/*
 * Lets the user cancel an order and request a refund for it. The arguments supply the order id, a
 * service value and the goods amount, which is formatted and shown as the fixed refund amount.
 * Refund reasons of type 1 are fetched into a list when the fragment loads. Tapping the reason
 * field opens a selection dialog over that list, and the chosen text is written back into the
 * field. Committing requires a non-empty reason and then asks for confirmation; only the confirm
 * button sends the cancel request, and on success an event is posted and the hosting activity
 * finishes after a tip dialog.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.sharesdk.utils.ToastUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.OrderApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.backorder.RefundReason;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XTipsDialog;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the select dialog's OK listener so the picked reason index comes back through onOk.
 */
public class CancelOrderFragment extends BaseOkHttpFragment implements SelectDialog.OnOkClickListener {
    @BindView(R.id.label_refund_reason)
    TextView mLabelRefundReason;
    @BindView(R.id.tv_select_refund_reason)
    TextView mTvSelectRefundReason;
    @BindView(R.id.label_refund_amount)
    TextView mLabelRefundAmount;
    @BindView(R.id.tv_refund_amount_limit)
    TextView mTvRefundAmountLimit;
    @BindView(R.id.edt_refund_amount)
    EditText mEdtRefundAmount;
    @BindView(R.id.ll_refund_amount)
    LinearLayout mLlRefundAmount;
    @BindView(R.id.label_refund_description)
    TextView mLabelRefundDescription;
    @BindView(R.id.edt_refund_note)
    EditText mEdtRefundNote;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Filled asynchronously by loadRefundReasons, so it stays empty until that request succeeds;
     * onOk indexes into it by the dialog's position.
     */
    private ArrayList<String> refundReasons;
    /**
     * Display text only; the cancel request sends goodsAmount itself.
     */
    private String refundAmount;
    private long orderId;
    /**
     * Read from the arguments as a long and passed unchanged to the reason query.
     */
    private long serviceFromDetail;
    private double goodsAmount;
    /**
     * refundReason and refundNote are captured in submitRefund and read later by cancelOrder, so
     * the confirm dialog must follow submitRefund.
     */
    private String refundReason;
    private String refundNote;

    public static CancelOrderFragment newInstance(Bundle args) {
        CancelOrderFragment fragment = new CancelOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_order;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.apply_for_refund));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Without arguments nothing is shown or loaded. Missing keys fall back to 0, so the order
        // id and amount would be 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getLong("order_id");
            serviceFromDetail = bundle.getLong("is_service_from_detail");
            goodsAmount = bundle.getDouble("goods_amount");
            refundAmount = Utils.formatDecimal2(goodsAmount);
            showRefundAmount(refundAmount);
            loadRefundReasons();
        }
    }


    /**
     * 加载退款原因
     */
    private void loadRefundReasons() {
        // A fresh list is created on every call, so a retry replaces any reasons gathered by an
        // earlier attempt.
        refundReasons = new ArrayList<>();
        AccountApi.getBackReason(mActivity, serviceFromDetail, 0, new LoadingViewCallback<List<RefundReason>>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View v) {
                // Retry reruns the whole load, including the list reset.
                loadRefundReasons();
            }

            @Override
            public void onLoadSuccess(List<RefundReason> response, Response raw, LoadingViewCallback callback) {
                for (RefundReason refundReason : response) {
                    // Only entries whose type is 1 are kept, in response order; all other reasons
                    // are dropped.
                    if (refundReason.getType() == 1) {
                        refundReasons.add(refundReason.getReason());
                    }
                }
            }
        });
    }

    private void showRefundAmount(String refundAmount) {
        // The amount field is prefilled and paired with a fixed notice, because the refund equals
        // the goods amount.
        mTvRefundAmountLimit.setText("(不可修改，抵扣卡券、优惠券原路返回)");
        mEdtRefundAmount.setText(refundAmount);
        // Marks the reason and amount labels with a red asterisk as required.
        Utils.highlightText(mLabelRefundReason, getString(R.string.refund_reason), "*", Color.RED);
        Utils.highlightText(mLabelRefundAmount, getString(R.string.refund_amount), "*", Color.RED);
    }

    @OnClick({R.id.tv_select_refund_reason, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_refund_reason:
                showReasonDialog();
                break;
            case R.id.tv_commit:
                submitRefund();
                break;
            default:
                break;
        }
    }


    /**
     * 提交退款
     */
    private void submitRefund() {
        // The reason is the text of the selection field, so it stays empty until onOk has written
        // a picked reason into it.
        refundReason = mTvSelectRefundReason.getText().toString().trim();
        refundNote = mEdtRefundNote.getText().toString().trim();
        if (TextUtils.isEmpty(refundReason)) {
            showToast(R.string.msg_select_refund_reason);
            return;
        }
        // Nothing is sent here; the request only starts from the confirm dialog's left button.
        showCancelConfirm();
    }

    private void showCancelConfirm() {
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.confirm), getString(R.string.cancel), "优惠不等人，确定要取消吗?");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // The left button carries the confirm label, so it starts the request and then
                // closes the dialog.
                cancelOrder();
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }
        });
        dialog.show(getFragmentManager(), "cancel");
    }

    private void cancelOrder() {
        // Sends the raw goodsAmount, not the formatted refundAmount text.
        OrderApi.cancelOrder(mActivity, orderId, refundReason, refundNote, goodsAmount, new DialogCallback<Object>(mActivity, "订单取消中") {
            @Override
            public void onSuccess(Object response, Call call, Response raw) {
                // Posts event code 1479 before the tip appears, so subscribers learn of the cancel
                // even if the dialog is left open.
                EventBus.getDefault().post(new EventManager<>(1479));
                XTipsDialog.showTipDialog(mActivity, "取消成功", () -> {
                    finishActivity();
                });
            }

            // Closes the whole hosting activity, not only this fragment.
            void finishActivity() {
                mActivity.finish();
            }
        });
    }

    private void showToast(int rid) {
        ToastUtils.show(mActivity, getString(rid));
    }


    /**
     * Starts at 0 so the dialog preselects the first entry; onOk updates it so reopening
     * highlights the last pick.
     */
    private int selectedReasonIndex = 0;

    private void showReasonDialog() {
        // Built from the current list, which is empty if the reason request has not finished.
        SelectDialog dialog = SelectDialog.newInstance("退款原因", selectedReasonIndex, refundReasons);
        dialog.show(getFragmentManager(), "refund_dialog");
        dialog.setOnOkClickListener(this);
    }

    @Override
    public void onOk(String title, int id) {
        // id is treated as an index into refundReasons, the same list the dialog was built from.
        mTvSelectRefundReason.setText(refundReasons.get(id));
        selectedReasonIndex = id;
    }
}
