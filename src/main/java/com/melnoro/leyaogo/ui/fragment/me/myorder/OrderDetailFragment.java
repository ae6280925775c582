/*
 * Shows one order's detail page and runs the actions its state allows: pay, cancel, delete,
 * confirm receipt or open help. initViews reads the ids and loadData fetches the order. The
 * success callback stores the order in orderResponse, fills the header, address, price and payment
 * views, and lists the items; every action later reads orderResponse, so none can work before that
 * load finishes. The left button's text, set per order code, picks which dialog it opens. Balance
 * payment fetches the balance first and then goes to a balance-pay page, a recharge prompt, or a
 * mixed-payment dialog whose choices live in the selectedPayType, balanceChecked, balanceDeduction
 * and balance fields.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.NumberUtlis;
import com.taldavio.utils.ThreadPool;
import com.taldavio.utils.ToastUtils;
import com.taldavio.variousdialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.alipay.AliPayUtil;
import com.melnoro.leyaogo.alipay.IPayCallBack;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.PayApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.address.AdJson;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.model.response.me.OrderItemJson;
import com.melnoro.leyaogo.model.response.me.PayMentBackResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.MyBalance;
import com.melnoro.leyaogo.model.response.shoppingcart.WXPay;
import com.melnoro.leyaogo.ui.activity.me.ServiceAndHelpActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.adapter.me.OrderDetailListAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.PayByBalanceFragment;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.PaySuccessFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.WXPayUtils;
import com.melnoro.leyaogo.utils.XTipsDialog;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.dialog.ConfirmPayDialog;
import com.melnoro.leyaogo.view.dialog.PayTypeSelectDialog;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.view.widgets.SelectPayMethodView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailFragment extends BaseOkHttpFragment {
    @BindView(R.id.tv_invoice_start)
    TextView tvInvoiceStart;
    @BindView(R.id.rl_send_time)
    RelativeLayout rlSendTime;
    @BindView(R.id.tv_goods_send_time)
    TextView tvGoodsSendTime;
    /**
     * Read from the arguments' "user_id" and "order_id" for the detail request.
     */
    private long userId;
    private long orderId;
    @BindView(R.id.tv_balance_minus)
    TextView tvBalanceMinus;
    @BindView(R.id.tv_credits_minus)
    TextView tvCreditsMinus;
    @BindView(R.id.tv_coupon_minus)
    TextView tvCouponMinus;
    @BindView(R.id.detail_order_num)
    TextView mDetailOrderNum;
    @BindView(R.id.tv_ad_name)
    TextView mTvAdName;
    @BindView(R.id.tv_ad_phone_num)
    TextView mTvAdPhoneNum;
    @BindView(R.id.tv_str_address)
    TextView mStrAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_name_address)
    LinearLayout mLlNameAddress;
    @BindView(R.id.order_detail_listview)
    ListView mOrderDetailListView;
    @BindView(R.id.tv_pay_goods_total)
    MoneyTextView mTvPayGoodsTotal;
    @BindView(R.id.tv_pay_logistic)
    MoneyTextView mTvPayLogistic;
    @BindView(R.id.tv_coupon)
    MoneyTextView mTvCoupon;
    @BindView(R.id.tv_credits)
    MoneyTextView mTvCredits;
    @BindView(R.id.tv_balance)
    MoneyTextView mTvBalance;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_pay_total)
    MoneyTextView mTvPayTotal;
    @BindView(R.id.detail_order_state)
    TextView mDetailOrderState;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    @BindView(R.id.view_pay_method)
    SelectPayMethodView mViewPayMethod;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_type_all)
    TextView tvPayTypeAll;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    /**
     * Pay type used by the mixed-payment dialog: 1 pays by WeChat and 2 by Alipay in onConfirmPay.
     * checkBalancePay resets it to 1 each time, and the type-select dialog changes it.
     */
    int selectedPayType = 1;
    /**
     * Whether the balance is included in a mixed payment; checkBalancePay resets it to true and
     * the confirm dialog's checkbox updates it.
     */
    boolean balanceChecked = true;
    private static int lastPayType;
    /**
     * Amount still owed after the balance, as the payment price minus the available balance; it is
     * only passed back into the confirm dialog's arguments.
     */
    double balanceDeduction;
    private PayTypeSelectDialog payTypeDialog;
    private ConfirmPayDialog confirmPayDialog;
    /**
     * Method preselected in the pay-method view: the last saved pay type, or -1 (nothing selected)
     * for the order types handled in showOrderInfo.
     */
    private int payMethod;
    /**
     * Set only by the detail load; the click handlers and dialog callbacks read it, so they need
     * that load to have succeeded first.
     */
    MyOrderResponse orderResponse;
    /**
     * Set by checkBalancePay; setSelectedPayType reads it, which is safe only because the
     * type-select dialog is reachable only from a confirm dialog opened after a balance fetch.
     */
    MyBalance balance;
    /**
     * Holds whichever confirm dialog is showing; its button callbacks dismiss it through this
     * field.
     */
    private CommonDialog commonDialog;

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.order_detail_page));
        Bundle arguments = getArguments();
        // Keys that are absent fall back to 0.
        userId = arguments.getLong("user_id", 0);
        orderId = arguments.getLong("order_id", 0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // The loading-view callback draws its states over this fragment's root view, and a retry
        // simply repeats the same request.
        AccountApi.getOrderDetail(mActivity, orderId, userId, new LoadingViewCallback<MyOrderResponse>(mActivity, getView(), false) {

            @Override
            public void onRetryClick(View view) {
                loadOrderDetail();
            }

            @Override
            public void onLoadSuccess(MyOrderResponse o, Response response, LoadingViewCallback loadingCallback) {
                orderResponse = o;
                showOrderInfo(o);
                // The item list comes from the JSON string in orderItemJson, not from the
                // getOrderItem list that the item count further down uses.
                List<OrderItemJson> items = GsonConvert.fromJson(o.getOrderItemJson(),
                        new TypeToken<List<OrderItemJson>>() {
                        }.getType());
                showOrderItems(items);
            }
        });
    }

    private void showOrderInfo(MyOrderResponse o) {
        mDetailOrderNum.setText("订单编号:" + o.getOrderNo());
        // This runs before the payment-type block below, which can show llPayType again after this
        // call has hidden it.
        updateOrderState(o);
        mTvAdName.setVisibility(CheckUtils.isBlank(o.getAdName()) ? View.GONE : View.VISIBLE);
        mTvAdName.setText(o.getAdName());
        mTvAdPhoneNum.setVisibility(CheckUtils.isBlank(o.getAdPhone()) ? View.GONE : View.VISIBLE);
        mTvAdPhoneNum.setText(o.getAdPhone());
        // The address JSON may arrive as the literal text "null", so that is treated the same as
        // blank.
        if (CheckUtils.isBlank(o.getAdJson()) || o.getAdJson().equals("null")) {
            mLlNameAddress.setVisibility(View.GONE);
        } else {
            mLlNameAddress.setVisibility(View.VISIBLE);
            AdJson adJson = GsonConvert.fromJson(o.getAdJson(), AdJson.class);
            // Avoids printing the same place twice. If the region text already contains the
            // detail, the order's own strAddress is shown; if the detail contains the region, the
            // detail alone is shown; otherwise the region is followed by the detail. For example,
            // region "X City" and detail "X City 5 Road" shows only the detail. An empty detail
            // always takes the first branch, because contains("") is true.
            if(adJson.getStrAddress().contains(adJson.getAddress())) {
                mStrAddress.setText(o.getStrAddress());
            } else if(adJson.getAddress().contains(adJson.getStrAddress())){
                mStrAddress.setText(adJson.getAddress());
            } else {
                mStrAddress.setText(adJson.getStrAddress() + adJson.getAddress());
            }
            //拼接省市区和详细地址
        }

        mTvPayGoodsTotal.setAmount(o.getTotalPrice());
        mTvPayLogistic.setAmount(o.getPostPrice());
        mTvCoupon.setAmount(o.getCouponsPrice());

        //发货时间
        if (o.getStrVal1() == null || o.getStrVal1().equals("")) {
            rlSendTime.setVisibility(View.GONE);
        } else {
            rlSendTime.setVisibility(View.VISIBLE);
            tvGoodsSendTime.setText(o.getStrVal1());
        }
        //发票抬头
        if (o.getHasInvoice() == 0) {//0不开发票
            tvInvoiceStart.setText("不开发票");
        } else if (o.getHasInvoice() == 1) {
            tvInvoiceStart.setText(o.getInvoiceTitle());
        }

        if(o.getPayType() == 0){//在线支付
            // paymentBack lists which channels carried amounts. Balance together with Alipay or
            // WeChat shows "balance" plus the second channel; a single channel shows just that
            // one; none hides the row. For example, ACCOUNT and WEIXIN both set gives "balance +
            // WeChat". If ACCOUNT is blank and both ALIPAY and WEIXIN are set, only Alipay is
            // shown.
            String paymentBack = o.getPaymentBack();
            if(paymentBack == null){
                llPayType.setVisibility(View.GONE);
            }else {
                llPayType.setVisibility(View.VISIBLE);
                PayMentBackResponse result = new Gson().fromJson(paymentBack, PayMentBackResponse.class);
                String account = result.getPayItems() .getACCOUNT();
                String alipay = result.getPayItems() .getALIPAY();
                String weixin = result.getPayItems() .getWEIXIN();


                if(!CheckUtils.isBlank(account)&& !CheckUtils.isBlank(alipay)){
                    tvPayType.setText("余额支付");
                    tvPayTypeAll.setVisibility(View.VISIBLE);
                    tvPayTypeAll.setText("+ " +"支付宝支付");
                }else if(!CheckUtils.isBlank(account)&& !CheckUtils.isBlank(weixin)){
                    tvPayType.setText("余额支付");
                    tvPayTypeAll.setVisibility(View.VISIBLE);
                    tvPayTypeAll.setText("+ " +"微信支付");
                }else if(!CheckUtils.isBlank(account)){
                    tvPayTypeAll.setVisibility(View.GONE);
                    tvPayType.setText("余额支付");
                }else if(!CheckUtils.isBlank(alipay)){
                    tvPayTypeAll.setVisibility(View.GONE);
                    tvPayType.setText("支付宝支付");
                }else if(!CheckUtils.isBlank(weixin)){
                    tvPayTypeAll.setVisibility(View.GONE);
                    tvPayType.setText("微信支付");
                }else {
                    llPayType.setVisibility(View.GONE);
                }
            }
        }else if (o.getPayType() == 1){//货到付款
            tvPayType.setText("货到付款");
        }
        // These minus signs are only hidden when their amount is zero; nothing in this class shows
        // them again.
        if(o.getCouponsPrice() == 0.0){
            tvCouponMinus.setVisibility(View.GONE);
        }


        mTvCredits.setAmount(o.getRechargeCardPrice());
        if(o.getRechargeCardPrice() == 0.0){
            tvCreditsMinus.setVisibility(View.GONE);
        }

        mTvBalance.setAmount(o.getActivityPrice());
        if(o.getActivityPrice() == 0.0){
            tvBalanceMinus.setVisibility(View.GONE);
        }

        mTvGoodsCount.setText("共" + (CheckUtils.isEmptyList(o.getOrderItem()) ? "0" :
                o.getOrderItem().size()) + "件商品");
        // Amount shown as payable is goods plus postage minus coupon, recharge-card and activity
        // discounts, computed with NumberUtlis to avoid double rounding. For example, 100 + 10 −
        // (5 + 20 + 0) = 85. The pay button instead reads the server's paymentPrice field.
        double paymentPrice =
                NumberUtlis.subtract(NumberUtlis.add(o.getTotalPrice(), o.getPostPrice()),
                        NumberUtlis.add(NumberUtlis.add(o.getCouponsPrice(), o.getRechargeCardPrice()), o.getActivityPrice()));
        mTvPayTotal.setAmount(paymentPrice);

        // The last saved pay type preselects a method. Order type 6 always clears the choice, and
        // type 7 clears it when the saved type is 0. Types 2 and 6 also hide the wallet option.
        payMethod = Utils.getLastPayType();
        if (o.getOrderType() == 6 || (o.getOrderType() == 7 && payMethod == 0)) payMethod = -1;
        if (o.getOrderType() == 2 || o.getOrderType() == 6) mViewPayMethod.hideWallet();
        mViewPayMethod.setPayMethod(payMethod);

    }

    /**
     * Maps the order code to a label, the two buttons, and the pay-method and paid-type rows.
     * Codes 1 to 3 are all pending payment; any code not listed leaves the views as they were.
     */
    private void updateOrderState(MyOrderResponse o) {
        switch (o.getOrderCode()) {
            case 1:
            case 2:
            case 3:
                mDetailOrderState.setText("待付款");
                setButtonsVisibility(View.VISIBLE, View.VISIBLE);
                setButtonTexts("取消订单", "立即支付");
                mViewPayMethod.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.GONE);

                break;
            case 4:
                mDetailOrderState.setText("待发货");
                setButtonsVisibility(View.VISIBLE, View.GONE);
                setButtonTexts("客服帮助", null);
                mViewPayMethod.setVisibility(View.GONE);
                llPayType.setVisibility(View.VISIBLE);
                break;
            case 5:
                mDetailOrderState.setText("待收货");
                setButtonsVisibility(View.VISIBLE, View.GONE);
                setButtonTexts("确认收货", null);
                mViewPayMethod.setVisibility(View.GONE);
                llPayType.setVisibility(View.VISIBLE);
                break;
            case 6:
                mDetailOrderState.setText("已完成");
                setButtonsVisibility(View.VISIBLE, View.GONE);
                setButtonTexts("客服帮助", null);
                mViewPayMethod.setVisibility(View.GONE);
                llPayType.setVisibility(View.VISIBLE);
                break;
            case 99://取消订单
                mDetailOrderState.setText("已取消");
                // The left button's text set here is what onClick compares against, so changing
                // these labels changes which action runs.
                setButtonsVisibility(View.VISIBLE, View.GONE);
                mViewPayMethod.setVisibility(View.GONE);
                setButtonTexts("删除订单", null);
                llPayType.setVisibility(View.GONE);
                break;
        }
    }

    private void setButtonsVisibility(int buttonLeftVisibility, int buttonRightVisibility) {
        tvCancelOrder.setVisibility(buttonLeftVisibility);
        tvPayNow.setVisibility(buttonRightVisibility);
    }

    private void setButtonTexts(String leftText, String rightText) {
        tvCancelOrder.setText(leftText);
        tvPayNow.setText(rightText);
    }

    private void showOrderItems(List<OrderItemJson> o) {
        // A new adapter is built on every load, replacing any earlier list.
        mOrderDetailListView.setAdapter(new OrderDetailListAdapter(mActivity, o));
        mOrderDetailListView.setDividerHeight(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @OnClick({R.id.tv_pay_now, R.id.tv_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_now://去支付
                // A zero payment price skips every payment channel and goes straight to the
                // success page.
                if (orderResponse.getPaymentPrice() == 0.0) {
                    this.start(PaySuccessFragment.newInstance(orderResponse.getOrderId()));
                    return;
                }
                if (mViewPayMethod.getPayMethod() == -1) {
                    XToastUtils.showToast(getString(R.string.please_select_pay_type));
                    return;
                }
                // Given the outer test, this stops only when WeChat is selected and WeChat pay is
                // unavailable, and it shows no message.
                if (mViewPayMethod.getPayMethod() == 1 && (mViewPayMethod.getPayMethod() != 1 || !WXPayUtils.isWxPayAvailable(mActivity))) {
                    return;
                }

                if (mViewPayMethod.getPayMethod() == 1) {//选中微信支付
                    payByWechat(orderResponse, orderResponse.getPaymentPrice(), null);
                } else if (mViewPayMethod.getPayMethod() == 2) {//选中支付宝支付
                    payByAlipay(orderResponse, orderResponse.getPaymentPrice(), null);
                } else if (mViewPayMethod.getPayMethod() == 3) {
                    checkBalancePay(orderResponse);
                }
                break;
            case R.id.tv_cancel_order:
                // Dispatch is by the button's current text, which updateOrderState or a dialog
                // callback set, so the texts here must match those exactly.
                String text = tvCancelOrder.getText().toString().trim();
                if ("取消订单".equals(text)) {
                    showCancelDialog();
                } else if ("删除订单".equals(text)) {
                    showDeleteOrderDialog();
                } else if ("确认收货".equals(text)) {
                    showReceiveDialog();
                } else if ("客服帮助".equals(text)) {
                    Utils.openActivity(mActivity, ServiceAndHelpActivity.class);
                }
                break;
        }
    }

    private void showDeleteOrderDialog() {
        commonDialog = CommonDialog.newTwoButtonDialog(getString(R.string
                .confirm), getString(R.string.cancel), "删除后无法恢复,确定要删除吗?");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // The ids come from the loaded order rather than from the fragment arguments; the
                // delete dialog sends operation 0.
                long orderId = orderResponse.getOrderId();
                long userId = orderResponse.getUserId();
                AccountApi.setOrder(mActivity, orderId, userId, 0,
                        new DialogCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o, Call call, Response
                                    response) {
                                // Posts the event with the static lastPayType, which nothing in
                                // this class assigns, and then closes the whole host activity
                                // instead of just this fragment.
                                EventBus.getDefault().post(new EventManager<>(783, lastPayType));
                                mActivity.finish();
                            }
                        });
                // The dialog is dismissed right after the request is sent, without waiting for the
                // response.
                commonDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {
            }

            @Override
            public void onRightClick() {
                commonDialog.dismiss();
            }
        });

        commonDialog.show(getFragmentManager(), "delete");
    }


    /**
     * 取消订单
     */
    private void showCancelDialog() {
        commonDialog = CommonDialog.newTwoButtonDialog(getString(R.string
                .confirm), getString(R.string.cancel), "确定取消订单吗?");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                long orderId = orderResponse.getOrderId();
                long userId = orderResponse.getUserId();
                // Cancel sends operation 1. On success the page is patched in place to the
                // cancelled state rather than reloaded, so later clicks see code 99 and the
                // "delete" label.
                AccountApi.setOrder(mActivity, orderId, userId, 1,
                        new DialogCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o, Call call, Response
                                    response) {
                                ToastUtils.showToast(mActivity, "取消订单成功");
                                orderResponse.setOrderCode(99);
                                mDetailOrderState.setText("已取消");
                                tvCancelOrder.setText("删除订单");
                                tvPayNow.setVisibility(View.GONE);
                                mViewPayMethod.setVisibility(View.GONE);
                                EventBus.getDefault().post(new EventManager<>(780));
                            }
                        });
                commonDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {
            }

            @Override
            public void onRightClick() {
                commonDialog.dismiss();
            }
        });

        commonDialog.show(getFragmentManager(), "cancel");
    }

    /**
     * 确认收货
     */
    private void showReceiveDialog() {
        commonDialog = CommonDialog.newTwoButtonDialog(getString(R.string
                .confirm), getString(R.string.cancel), "确认收货后," +
                "资金将转入卖家,确认收货吗?");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                long orderId = orderResponse.getOrderId();
                long userId = orderResponse.getUserId();
                // Confirm receipt sends operation 2. On success the order becomes code 6 locally
                // and the left button switches to help; the pay-method views are not touched.
                AccountApi.setOrder(mActivity, orderId, userId, 2,
                        new DialogCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o, Call call, Response
                                    response) {
                                XToastUtils.showToast("收货完成");
                                orderResponse.setOrderCode(6);
                                mDetailOrderState.setText("已完成");
                                tvCancelOrder.setText("客服帮助");
                                EventBus.getDefault().post(new EventManager<>(786));
                            }
                        });
                commonDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {
            }

            @Override
            public void onRightClick() {
                commonDialog.dismiss();
            }
        });

        commonDialog.show(getFragmentManager(), "sure_receive");
    }

    /**
     * Requests signed WeChat payment parameters and hands them to the WeChat SDK. Order type 2
     * sends flag 1 and every other type sends 0. A null availableBalance means no balance share;
     * the plain pay button always passes null. The result arrives later as an event handled in
     * onEventReceived.
     */
    private void payByWechat(MyOrderResponse response, double totalPrice, Double availableBalance) {
        PayApi.weixinPay(mActivity, response.getSupplierId(), response.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(), response.getOrderType() == 2 ? 1 : 0,
                totalPrice, availableBalance, response.getOrderId(), response.getOrderNo(),
                new DialogCallback<WXPay>(mActivity, getString(R.string.get_wxpay_info)) {
                    @Override
                    public void onSuccess(WXPay o, Call call, Response response) {
                        WXPayUtils.startWxPay(o);
                    }
                });
    }

    /**
     * Same request shape as payByWechat, but the server returns an order string that startAlipay
     * passes to the Alipay SDK.
     */
    private void payByAlipay(MyOrderResponse response, double totalPrice, Double availableBalance) {
        PayApi.alipay(mActivity, response.getSupplierId(), response.getUserId(), Utils.getUserLoginInfo().getUserAlias()
                , response.getOrderType() == 2 ? 1 : 0, totalPrice,
                availableBalance, response.getOrderId(), response.getOrderNo(), new DialogCallback<String>(mActivity, getString(R.string.get_alipay_info)) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        startAlipay(s);
                    }
                });
    }

    /**
     * Fetches the current balance and picks one of three paths. For example, with a price of 50
     * and a balance of 80, the deduction is −30 and the balance covers it. With a balance of 0, a
     * recharge prompt is shown. With a balance of 20, the deduction is 30 and a mixed-payment
     * dialog follows a short tip. The shared payment fields are reset first, so every mixed flow
     * starts with WeChat and the balance checked.
     */
    private void checkBalancePay(MyOrderResponse response) {
        PayApi.getMyBalance(mActivity, response.getSupplierId(), response.getUserId(), new DialogCallback<MyBalance>(mActivity, getString(R.string.get_available_balance)) {

            @Override
            public void onSuccess(final MyBalance o, Call call, Response response1) {
                selectedPayType = 1;
                balance = o;
                balanceChecked = true;
                balanceDeduction = NumberUtlis.subtract(response.getPaymentPrice(), o.getAvailableBalance());
                if (o.getAvailableBalance() >= response.getPaymentPrice()) {
                    // The pay-password check is delayed 300 ms after the balance dialog.
                    ThreadPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayApi.hasSetPayPassword(mActivity, new DialogCallback<String>(mActivity, getString(R.string.verify_pay_environment)) {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // The server reply "10046" means no pay password is set, so
                                    // the user is sent to set one instead of paying.
                                    if (CheckUtils.isEqual(s, "10046")) {
                                        //未设置密码,需要提示用户设置密码, 然后跳页面, 设置密码
                                        XTipsDialog.showIconTipDialog(mActivity, getString(R.string.set_pay_pwd_first), new BaseDialog.IDelayDismissEnd() {
                                            @Override
                                            public void onDelayDismissEnd() {
                                                Utils.openActivity(mActivity, SetPwdActivity.class);
                                            }
                                        });
                                    } else {
                                        // Order type 5 opens balance payment in mode 2 and all
                                        // other types in mode 1.
                                        start(PayByBalanceFragment.newInstance(orderResponse,orderResponse.getOrderType() == 5 ? 2 : 1));
                                    }
                                }
                            });
                        }
                    }, 300);

                } else if (o.getAvailableBalance() == 0) {
                    //显示去充值提示框
                    showRechargeDialog();
                } else {
                    balanceDeduction = NumberUtlis.subtract(response.getPaymentPrice(), o.getAvailableBalance());
                    XTipsDialog.showIconTipDialog(mActivity, getString(R.string.balance_not_enough), new BaseDialog.IDelayDismissEnd() {
                        @Override
                        public void onDelayDismissEnd() {
                            // The confirm dialog reads selectedPayType and balanceChecked when the
                            // tip ends, so it picks up any changes made before then.
                            showConfirmPayDialog(selectedPayType,
                                    response.getPaymentPrice(),
                                    o.getAvailableBalance(),
                                    balanceDeduction,
                                    balanceChecked);
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the mixed-payment dialog. Confirming pays totalPrice through the pay type held in
     * selectedPayType at that moment, with availableBalance only while balanceChecked is true. The
     * tracked balanceDeduction goes only into the dialog's arguments.
     */
    final void showConfirmPayDialog(int payType, double totalPrice, double availableBalance, double needToPay, boolean checked) {
        confirmPayDialog = new ConfirmPayDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("pay_type", payType);
        bundle.putDouble("pay_total_price", totalPrice);
        bundle.putDouble("pay_available_balance", availableBalance);
        bundle.putDouble("pay_need_to_pay_price", needToPay);
        bundle.putBoolean("balance_checkbox_state", checked);
        confirmPayDialog.setArguments(bundle);
        confirmPayDialog.setOnMultiClickListener(new ConfirmPayDialog.OnMultiClickListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onBalanceChecked(AnimationCheckBox checkBox, boolean isChecked, double deduction) {
                // Keeps the checkbox choice so a reopened dialog, after the pay type changes,
                // starts from the same state.
                balanceChecked = isChecked;
                balanceDeduction = deduction;
            }

            @Override
            public void onConfirmPay() {
                confirmPayDialog.dismiss();
                // The pay type is read when confirm is pressed, not when the dialog opened. Only 1
                // and 2 pay; any other value just closes the dialog. The balance share is sent
                // only while the checkbox is on.
                switch (selectedPayType) {
                    case 1:
                        // If WeChat pay is unavailable, confirming closes the dialog and does
                        // nothing else.
                        if (WXPayUtils.isWxPayAvailable(mActivity)) {
                            payByWechat(orderResponse,
                                    totalPrice,
                                    balanceChecked ? availableBalance : null);
                        }
                        break;
                    case 2:
                        payByAlipay(orderResponse,
                                totalPrice,
                                balanceChecked ? availableBalance : null);
                        break;
                }
            }

            @Override
            public void onPayMethodClick() {
                // Swapping the pay type closes this dialog. Picking a type opens a new one through
                // setSelectedPayType with the current shared fields.
                confirmPayDialog.dismiss();
                showPayTypeSelectDialog();
            }
        });
        confirmPayDialog.show(getFragmentManager(), "ConfirmPayDialog");

    }

    private void showPayTypeSelectDialog() {
        payTypeDialog = new PayTypeSelectDialog();
        Bundle bundle = new Bundle();
        // Preselects the type currently held so the list opens on it.
        bundle.putInt("pay_type", selectedPayType);
        payTypeDialog.setArguments(bundle);
        payTypeDialog.setOnPayItemClickListener(new PayTypeSelectDialog.OnPayItemClickListener() {
            @Override
            public void onPaySelected(int payType) {
                setSelectedPayType(payType);
            }
        });
        payTypeDialog.show(getFragmentManager(), "PayTypeSelectDialog");
    }

    /**
     * Rebuilds the confirm dialog from the stored balance and the order's paymentPrice. It needs
     * balance to be non-null, which the flow through checkBalancePay guarantees.
     */
    private void setSelectedPayType(int payType) {
        selectedPayType = payType;

        showConfirmPayDialog(selectedPayType,
                orderResponse.getPaymentPrice(),
                balance.getAvailableBalance(),
                balanceDeduction,
                balanceChecked);
    }

    final void showRechargeDialog() {
        // Only the middle button does anything; it opens the balance screen for recharging.
        CommonDialog dialog = CommonDialog.newMiddleDialog(getString(R.string.go_recharge), getString(R.string.yue_not_enough));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onMiddleClick() {
                Utils.openActivity(mActivity, BalanceActivity.class);
            }

            @Override
            public void onRightClick() {
            }
        });
        dialog.show(getFragmentManager(), "confirm_leave");
    }

    /**
     * Runs the Alipay SDK with the server's order string. Only success leads anywhere: after the
     * tip, it opens the success page, posts an event and saves 2 so the next detail page
     * preselects Alipay. Failure, processing and cancel only show a tip.
     */
    private void startAlipay(String s) {
        AliPayUtil aliPayUtil = AliPayUtil.newInstance(mActivity, s);
        aliPayUtil.setCallBack(new IPayCallBack() {
            @Override
            public void onSuccess() {
                XTipsDialog.showTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_success), new BaseDialog.IDelayDismissEnd() {
                    @Override
                    public void onDelayDismissEnd() {
                        OrderDetailFragment.this.start(PaySuccessFragment.newInstance(orderResponse.getOrderId()));
                        EventBus.getDefault().post(new EventManager<>(765));
                        Utils.setLastPayType(2);
                    }
                });

            }

            @Override
            public void onFailure() {
                XTipsDialog.showTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_failed));
            }

            @Override
            public void onProcessing() {
                XTipsDialog.showTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_wait_to_confirm));
            }

            @Override
            public void onCancel() {
                XTipsDialog.showTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_cancel));
            }
        });
        aliPayUtil.pay();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager eventManager) {
        super.onEventReceived(eventManager);
        // Event 768 saves pay type 1, the WeChat code in onClick, and opens the success page for
        // the loaded order; other events are only passed to the base class.
        switch (eventManager.getType()) {
            case 768:
                Utils.setLastPayType(1);
                start(PaySuccessFragment.newInstance(orderResponse.getOrderId()));
                break;
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "POrderDetail";
    }
}
