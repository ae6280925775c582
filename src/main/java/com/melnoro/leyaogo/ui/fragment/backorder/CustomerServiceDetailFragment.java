/*
 * Shows the detail of one after-sales order. The order id comes from the fragment arguments,
 * AccountApi fetches the detail, and showDetail fills the bound views from the response.
 * updateStatusByType first maps the order type and status code into shared fields (icon, status
 * text, type text, refund flag), which showDetail then reads while it writes each prefixed row
 * through setColoredLabel. For orders awaiting the merchant, updateDescAndCountdown runs a
 * countdown toward the server deadline and reloads the detail when it ends. The express-number row
 * opens AddExpressNoFragment, and a later event-bus message writes the entered number back into
 * that row.
 */
package com.melnoro.leyaogo.ui.fragment.backorder;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.commonrow.CommonListRow;
import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.DateUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.backorder.BackOrderDetailResponse;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;

import java.util.Date;

import okhttp3.Response;

public class CustomerServiceDetailFragment extends BaseOkHttpFragment {

    @BindView(R.id.iv_backorder_status)
    ImageView mIvBackorderStatus;
    @BindView(R.id.tv_backorder_status)
    TextView mTvBackorderStatus;
    @BindView(R.id.tv_backorder_desc)
    TextView mTvBackorderDesc;
    @BindView(R.id.tv_backorder_type)
    TextView mTvBackorderType;
    @BindView(R.id.label_backorder_type)
    TextView mLabelBackorderType;
    @BindView(R.id.tv_backorder_amount)
    TextView mTvBackorderAmount;
    @BindView(R.id.tv_backorder_reason)
    TextView mTvBackorderReason;
    @BindView(R.id.tv_backorder_note)
    TextView mTvBackorderNote;
    @BindView(R.id.tv_delivery_type)
    TextView mTvDeliveryType;
    @BindView(R.id.tv_backorder_no)
    TextView mTvBackorderNo;
    @BindView(R.id.tv_backorder_date)
    TextView mTvBackorderDate;
    @BindView(R.id.tv_delivery_address)
    TextView mTvDeliveryAddress;
    @BindView(R.id.clr_delivery_no)
    CommonListRow mClrDeliveryNo;
    @BindView(R.id.ll_delivery_no)
    LinearLayout mLlDeliveryNo;
    @BindView(R.id.tv_original_backorder_no)
    TextView mTvOriginalOrderNo;
    @BindView(R.id.view_divider)
    View mViewDivider;

    /**
     * These fields are filled by updateStatusByType and read by showDetail right after it, so they
     * carry the values from the most recent call of updateStatusByType.
     */
    private int statusIconRes; //状态图标
    private String statusText; //状态文字
    private String descText; //描述Text
    private String typeText; //类型文字 例如:取消
    private boolean isRefund; //是否退款

    /**
     * Stays 0 when the arguments are missing or lack the back_order_id key, since Bundle.getLong
     * defaults to 0; the same id is reused by retries, countdown reloads and the express-number
     * screen.
     */
    private long backOrderId;
    /**
     * A new timer is created each time a countdown starts; onDestroy cancels the latest one so it
     * cannot fire loadDetail after the fragment is gone.
     */
    private CountDownTimer countDownTimer;//退款申请倒计时
    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getArguments() != null){
            //订单Id
            backOrderId = getArguments().getLong("back_order_id");
        }
        CLog.log("initViewsAndEvents");
        // The request starts as soon as the data-loading hook runs; with no arguments it is sent
        // with id 0.
        loadDetail(backOrderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_service_detail;
    }

    /**
     * Callers pass a Bundle holding a long under back_order_id, which loadData reads back.
     */
    public static CustomerServiceDetailFragment newInstance(Bundle bundle) {
        CustomerServiceDetailFragment fragment = new CustomerServiceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 请求售后详情
     */
    private void loadDetail(final long backOrderId) {
        // The callback is given the activity and the fragment's root view; its retry hook re-sends
        // the request with the same id, and only onLoadSuccess passes the parsed response on to
        // showDetail.
        AccountApi.getBackOrderDetail(mActivity, backOrderId, new LoadingViewCallback<BackOrderDetailResponse>(mActivity, getView(), false) {

            @Override
            public void onRetryClick(View view) {
                loadDetail(backOrderId);
            }

            @Override
            public void onLoadSuccess(BackOrderDetailResponse response, Response rawResponse, LoadingViewCallback callback) {
                showDetail(response);
            }
        });
    }

    /**
     * 根据订单状态展示不同的数据
     */
    private void showDetail(BackOrderDetailResponse response) {
        updateStatusByType(response); ////返回不同的订单类型,不同的类型订单有不同的文本拼接.因此从服务器数据映射到对应的变量
        // Must come after updateStatusByType, since the icon, status text, label wording and type
        // text below are all read from the fields it sets.
        mIvBackorderStatus.setImageResource(statusIconRes);
        updateDescAndCountdown(response);
        mTvBackorderStatus.setText(statusText);   //订单状态
        // isRefund is set true for types 1 to 3 and false for type 4, and it switches every label
        // here between refund wording and exchange wording.
        mLabelBackorderType.setText(isRefund ? "退款申请:" : "售后申请:");
        setColoredLabel(mTvBackorderType, isRefund ? "退款类型:  " : "售后类型:  ", typeText);  //售后类型
        // The amount goes through Utils.formatDecimal2 behind a yuan sign; the prefix is 7
        // characters, so if the formatted amount is 12.50 the colored span covers indices 7 to 13.
        setColoredLabel(mTvBackorderAmount, "退款金额:  ", "￥" + Utils.formatDecimal2(response.getActualRefundAmount()));   //退款金额
        setColoredLabel(mTvBackorderReason, isRefund ? "退款原因:  " : "换货原因:  ", response.getReason());  //退款原因
        // A null note is replaced by an empty string because the concatenation in setColoredLabel
        // would otherwise show the word null.
        setColoredLabel(mTvBackorderNote, isRefund ? "退款说明:  " : "换货说明:  ", response.getRefundNote() == null ?"":response.getRefundNote());  //退款说明
        updateDeliveryInfo(response);
        setColoredLabel(mTvBackorderNo, isRefund ? "退款编号:  " : "换货编号:  ", response.getBackOrderNo());  //售后编号
        setColoredLabel(mTvOriginalOrderNo, "订单编号:  ", response.getOrderNo()); //原订单编号
        // createdDtm is a string of epoch milliseconds; Long.parseLong throws
        // NumberFormatException on anything non-numeric, including null.
        setColoredLabel(mTvBackorderDate, "申请时间:  ", DateUtils.formatDate(new Date(Long.parseLong(response.getCreatedDtm())), "yyyy-MM-dd HH:mm")); //申请时间
    }

    /**
     *  根据申请的配送方式判断是否需要展示
     */
    private void updateDeliveryInfo(BackOrderDetailResponse response) {
        // Only return (type 3) and exchange (type 4) orders keep the delivery rows; every other
        // type hides them in the else branch.
        if (response.getBackOrderType() == 3 || response.getBackOrderType() == 4){ //退货 或 换货
            // backType 1 shows the pickup address from backPickup and hides the express-number
            // row, since a pickup has no number to enter.
            if (response.getBackType() == 1){  //上门取件
                BackOrderDetailResponse.BackPickupEntity backPickup = response.getBackPickup();
                String address = String.format(getString(R.string.backorder_detail_backorder_address),
                        backPickup.getAdName(), backPickup.getAdPhone(),
                        backPickup.getStrProvince() + backPickup.getStrCity() + backPickup.getStrArea() + backPickup.getStrAddress());
                mTvDeliveryAddress.setText(address);//取件地址信息
                mLlDeliveryNo.setVisibility(View.GONE);  //隐藏运单号

            }else if (response.getBackType() == 2){  //用户自寄
                // backType 2 shows the address from backExpress; the state of the express-number
                // row then depends on whether a number has been entered.
                BackOrderDetailResponse.BackExpressEntity backExpress = response.getBackExpress();
                String address = String.format(getString(R.string.backorder_detail_backorder_address),
                        backExpress.getReceiverUserName(), backExpress.getMobilePhone(),
                        backExpress.getStrProvince() + backExpress.getStrCity() + backExpress.getStrArea() + backExpress.getStrAddress());
                mTvDeliveryAddress.setText(address);//寄件地址信息
                // With no number yet, the row shows a prompt and its arrow and is clickable, so
                // onClick can open the input screen; once a number exists, the row only displays
                // it and ignores clicks.
                mClrDeliveryNo.setStatusText(TextUtils.isEmpty(response.getBackExpress().getExpressNo()) ? "自寄请填写运单号" : response.getBackExpress().getExpressNo());
                mClrDeliveryNo.setArrowVisible(TextUtils.isEmpty(response.getBackExpress().getExpressNo()));
                mClrDeliveryNo.setClickable(TextUtils.isEmpty(response.getBackExpress().getExpressNo()));
            }
            // Any backType other than 1 gets the self-send label here.
            setColoredLabel(mTvDeliveryType, "寄货方式:  ", response.getBackType() == 1 ? "上门取件" : "用户自寄"); //寄货方式
        } else {
            // For types 1 and 2, the express row, the delivery type and the address are all
            // hidden.
            mLlDeliveryNo.setVisibility(View.GONE);
            mTvDeliveryType.setVisibility(View.GONE);
            mTvDeliveryAddress.setVisibility(View.GONE);
        }
    }

    /**
     * 根据每个不同的订单状态展示不同的描述信息
     */
    private void updateDescAndCountdown(BackOrderDetailResponse data) {
        CLog.log("OverDtm = " + data.getOverDtm() + "  nowDtm = " + data.getNowDtm());
        // Status 1, and statuses 2 to 4 of a refund-only order (type 2), show the countdown. Statuses
        // 2 to 4 of the other types take the return-processing branch below.
        if (data.getStatusCode() == 1 || data.getBackOrderType() == 2 && (data.getStatusCode() == 2  || data.getStatusCode() == 3  || data.getStatusCode() == 4))   {  //退款申请,商家处理中
            // Both timestamps are epoch-millisecond strings from the same response, so the
            // difference is relative to the server and not to the device clock; for example,
            // overDtm 1,000,000 and nowDtm 400,000 leave 600,000 ms, which is a ten-minute
            // countdown.
            long coundDown = Long.parseLong(data.getOverDtm()) - Long.parseLong(data.getNowDtm()); //获取剩余的毫秒数
            // An expired deadline shows a zero duration in red, with no timer started.
            if (coundDown <= 0){  //剩余时间耗尽时显示00:00
                String text = String.format(getString(R.string.backorder_detail_desc_refund_applying), Utils.formatDuration(0L));
                Utils.highlightText(mTvBackorderDesc, text, Utils.formatDuration(0L), Color.RED);
            }else {
                // The interval is 60,000 ms, so the remaining time shown updates about once a
                // minute; Utils.highlightText reddens the duration inside the formatted sentence.
                countDownTimer = new CountDownTimer(coundDown, 60 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks can arrive after the fragment is detached; isAdded guards
                        // getString, which throws IllegalStateException on a fragment that is not
                        // attached.
                        if (isAdded()) {
                            String text = String.format(getString(R.string.backorder_detail_desc_refund_applying), Utils.formatDuration(millisUntilFinished));
                            Utils.highlightText(mTvBackorderDesc, text, Utils.formatDuration(millisUntilFinished), Color.RED);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the deadline passes, the detail is fetched again and the screen is
                        // rebuilt from whatever status the server now returns, which may start a
                        // new countdown.
                        countDownTimer.cancel();
                        loadDetail(backOrderId);
                    }
                };
                countDownTimer.start();
            }

        }else if ( data.getStatusCode() == 2 || data.getStatusCode() == 3 || data.getStatusCode() == 4) { //同意申请,寄货中
            // Reached for statuses 2 to 4 of types 1, 3 and 4, because type 2 with those statuses
            // is taken by the countdown branch above.
            mTvBackorderDesc.setText(getString(R.string.backorder_detail_desc_return_processing));

        } else if ( data.getStatusCode() == 6){  //退款成功

            // Only types 2 and 3 get the success sentence, filled with the refunded amount and
            // with lastDtm parsed as epoch milliseconds.
            if (data.getBackOrderType() == 2 || data.getBackOrderType() == 3){ //仅退款,退款并退货
            mTvBackorderDesc.setText(String.format(getString(R.string.backorder_detail_desc_refund_success),
                    Utils.formatDecimal2(data.getActualRefundAmount()),
                    DateUtils.formatMillis(Long.parseLong(data.getLastDtm()), "yyyy-MM-dd HH:mm"))); //退款成功描述

            }else { //其余情况不需要显示描述信息
                mTvBackorderDesc.setVisibility(View.GONE);
                mViewDivider.setVisibility(View.VISIBLE);
            }
        }else {
            // Statuses outside 1 to 4 and 6, such as 5, hide the description and show the divider
            // in its place.
            mTvBackorderDesc.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 根据订单状态类型设置描述信息
     */
    private void updateStatusByType(BackOrderDetailResponse response) {
        // Fills the shared display fields from the pair of type and status; both are plain ints
        // from the response, with no constants in this class.
        int backOrderType = response.getBackOrderType();
        int statusCode = response.getStatusCode();
        // There is no default case: an unknown type leaves every shared field at its previous
        // value, or at 0, null and false on first load, and setImageResource(0) then shows no
        // icon.
        switch (backOrderType){
            // For type 1, only statuses 1, 5 and 6 assign the icon and status text; isRefund and
            // typeText are set whatever the status.
            case 1: //退款申请
                if (statusCode == 1) {//商家处理中
                    statusIconRes = R.drawable.icon_backorder_processing;
                    statusText = "商家处理中";
                } else if (statusCode == 5) { //退款失败
                    statusIconRes = R.drawable.icon_backorder_failed;
                    statusText = "退款失败";
                    descText = "";
                } else if (statusCode == 6) {//退款成功
                    statusIconRes = R.drawable.icon_backorder_succeed;
                    statusText = "退款成功";
                    descText = String.format(getString(R.string.backorder_detail_desc_refund_success), "", "");
                }
                isRefund = true;
                typeText = "取消";
                break;
            // Type 2 treats every status other than 5 and 6 as merchant handling, which matches
            // the countdown branch in updateDescAndCountdown for statuses 1 to 4.
            case 2://仅退款
                if (statusCode == 5) {  //退款失败
                    statusIconRes = R.drawable.icon_backorder_failed;
                    statusText = "退款失败";
                    descText = "";
                } else if (statusCode == 6) { //退款成功
                    statusIconRes = R.drawable.icon_backorder_succeed;
                    statusText = "退款成功";
                    descText = String.format(getString(R.string.backorder_detail_desc_refund_success), "", "");
                } else {  //其余状态为商家处理中
                    statusIconRes = R.drawable.icon_backorder_processing;
                    statusText = "商家处理中";
                    descText = String.format(getString(R.string.backorder_detail_desc_return_applying), "");
                }
                isRefund = true;
                typeText = "仅退款";
                break;
            case 3://退货申请
                // Types 3 and 4 separate status 1 (merchant handling) from the remaining non-final
                // statuses, which show the return-processing text.
                if (statusCode == 1) {//商家处理中
                    statusIconRes = R.drawable.icon_backorder_processing;
                    statusText = "商家处理中";
                    descText = String.format(getString(R.string.backorder_detail_desc_return_applying), "");
                } else if (statusCode == 5) { //退货退款失败
                    statusIconRes = R.drawable.icon_backorder_failed;
                    statusText = "退款退货失败";
                    descText = "";
                } else if (statusCode == 6) {//退货退款成功
                    statusIconRes = R.drawable.icon_backorder_succeed;
                    statusText = "退款退货成功";
                    descText = String.format(getString(R.string.backorder_detail_desc_refund_success), "", "");
                } else { //其余状态为寄货中
                    statusIconRes = R.drawable.icon_backorder_processing;
                    statusText = "退款退货中";
                    descText = getString(R.string.backorder_detail_desc_return_processing);
                }
                isRefund = true;
                typeText = "退款退货";
                break;
            case 4://换货申请
                if (statusCode == 1) {//商家处理中
                    statusIconRes = R.drawable.icon_backorder_processing;
                    statusText = "商家处理中";
                    descText = String.format(getString(R.string.backorder_detail_desc_return_applying), "");
                } else if (statusCode == 5) { //换货失败
                    statusIconRes = R.drawable.icon_backorder_failed;
                    statusText = "换货失败";
                    descText = "";
                } else if (statusCode == 6) {//换货成功
                    statusIconRes = R.drawable.icon_backorder_succeed;
                    statusText = "换货成功";
                    descText = "";
                } else { //其余状态为换货中
                    statusIconRes = R.drawable.icon_backorder_processing;
                    statusText = "换货中";
                    descText = getString(R.string.backorder_detail_desc_return_processing);
                }
                // Exchange is the only type with isRefund false, which turns the labels in
                // showDetail to exchange wording.
                isRefund = false;
                typeText = "换货";
                break;
        }

    }

    /**
     * 拼接特殊的信息
     * @param textView 要去显示的TextView
     * @param prefix 前缀
     * @param msg 值
     */
    private void setColoredLabel(TextView textView, String prefix, String msg) {
        // Builds prefix plus msg and colors only the msg part; for example, prefix "订单编号:  " (7
        // characters) and msg "A1" give a span from 7 to 9, and SPAN_EXCLUSIVE_INCLUSIVE extends
        // the color to text later inserted at the end but not at the start.
        String text = prefix + msg;
        SpannableStringBuilder spb = SpannableStringBuilder.valueOf(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_333333));
        spb.setSpan(colorSpan, prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spb);

    }

    @Override
    protected void initViews() {
        // The title is set when the views are initialised, independent of the loaded data.
        setToolbarTitle("售后详情");
    }

    @OnClick(R.id.clr_delivery_no)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clr_delivery_no: //添加运单号
                // Opens the express-number input for this order; updateDeliveryInfo makes the row
                // clickable only while no express number is recorded.
                start(AddExpressNoFragment.newInstance(backOrderId));
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        // Opts this fragment into onEventReceived callbacks, which carry the updated express
        // number.
        return true;
    }

    /**
     * 事件总线回调
     */
    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        switch (event.getType()){
            case 1395: //更新运单号
                // The event data is cast to String, so the sender must supply the express number
                // as a String; the row is then locked the same way as when the loaded order
                // already had a number, and the description is hidden.
                mClrDeliveryNo.setStatusText((String) event.getData());
                mClrDeliveryNo.setArrowVisible(false);
                mClrDeliveryNo.setClickable(false);
                mTvBackorderDesc.setVisibility(View.GONE); //隐藏描述信息
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no countdown was started, for example when the order was not awaiting the
        // merchant or the deadline had already passed.
        if (countDownTimer != null) {//取消掉定时器计数
            countDownTimer.cancel();
        }
    }

}
