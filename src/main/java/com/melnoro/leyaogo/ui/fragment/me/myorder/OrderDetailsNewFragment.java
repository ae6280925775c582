/*
 * Shows one order's details and runs the actions allowed for it. It reads the user and order ids
 * from the arguments, fetches the order, and binds the address, item list, invoice, payment
 * breakdown and a bottom bar that depends on the order's status. Each of the three bottom buttons
 * is dispatched by its label text to a service, cancel, delete, confirm-receipt, after-sales or
 * payment flow. Payment opens a bottom-sheet picker for WeChat, Alipay or balance; balance payment
 * fetches the available balance, then routes to a password-checked balance page, a recharge
 * prompt, or a confirm dialog that can mix balance with WeChat or Alipay. The loaded order sits in
 * a field that every handler reads, and changes that succeed reload it and post EventBus events.
 */
package com.melnoro.leyaogo.ui.fragment.me.myorder;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.statetypelayout.AnimationStateTypeLayout;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.DateUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.NumberUtlis;
import com.taldavio.utils.ThreadPool;
import com.taldavio.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.alipay.AliPayUtil;
import com.melnoro.leyaogo.alipay.IPayCallBack;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.constants.IntentConfig;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.PayApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.http.convert.GsonConvert;
import com.melnoro.leyaogo.model.response.address.AdJson;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.model.response.me.PayMentBackResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.MyBalance;
import com.melnoro.leyaogo.model.response.shoppingcart.WXPay;
import com.melnoro.leyaogo.ui.activity.backorder.CustomerServiceActivity;
import com.melnoro.leyaogo.ui.activity.backorder.GoodsToCommentListActivity;
import com.melnoro.leyaogo.ui.activity.me.ServiceAndHelpActivity;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.adapter.me.OrderItemAdapter;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.ui.fragment.group.SpellGroupPaySuccessFragment;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.PayByBalanceFragment;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.PaySuccessFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.WXPayUtils;
import com.melnoro.leyaogo.utils.XTipsDialog;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.countdown.CountdownView;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.dialog.ConfirmPayDialog;
import com.melnoro.leyaogo.view.dialog.PayTypeSelectDialog;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the payment picker's icons and buttons; bottom-bar buttons get
 * their own lambda listeners in setBottomButtons.
 */
public class OrderDetailsNewFragment extends BaseOkHttpFragment implements View.OnClickListener {

    /**
     * 用户id
     */
    private long userId;

    /**
     * 订单id
     */
    private long orderId;

    /**
     * Index order matters: setBottomButtons reads its visibility and text arrays by position, so
     * index 0 is the first normal button, 1 the second and 2 the red one.
     */
    @BindViews({R.id.tv_one_normal, R.id.tv_two_normal, R.id.tv_three_red})
    public List<RoundTextView> mBottomButtonList;


    @BindView(R.id.stateLayout)
    AnimationStateTypeLayout mStateLayout;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_left_time)
    TextView mTvLeftTime;
    @BindView(R.id.tv_place_order_time)
    TextView mTvPlaceOrderTime;
    @BindView(R.id.ll_name_address)
    LinearLayout mLlNameAddress;
    @BindView(R.id.tv_ad_name)
    TextView mTvAdName;
    @BindView(R.id.tv_ad_phone)
    TextView mTvAdPhone;
    @BindView(R.id.tv_str_address)
    TextView mTvStrAddress;
    @BindView(R.id.rcv_goods)
    RecyclerView mRcvGoods;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_goods_total)
    MoneyTextView mTvPayGoodsTotal;
    @BindView(R.id.tv_pay_logistic)
    MoneyTextView mTvPayLogistic;
    @BindView(R.id.tv_coupon)
    MoneyTextView mTvCoupon;
    @BindView(R.id.tv_coupon_minus)
    TextView mTvCouponMinus;
    @BindView(R.id.tv_credits)
    MoneyTextView mTvCredits;
    @BindView(R.id.tv_credits_minus)
    TextView mTvCreditsMinus;
    @BindView(R.id.tv_balance)
    MoneyTextView mTvBalance;
    @BindView(R.id.tv_balance_minus)
    TextView mTvBalanceMinus;
    @BindView(R.id.tv_pay_total)
    MoneyTextView mTvPayTotal;
    @BindView(R.id.ll_order_handle_status)
    LinearLayout mLlOrderHandleStatus;
    @BindView(R.id.tv_handle_status)
    TextView mTvHandleStatus;
    @BindView(R.id.tv_handle_time)
    TextView mTvHandleTime;
    @BindView(R.id.tv_send_time)
    TextView mTvSendTime;
    @BindView(R.id.ll_send_time)
    LinearLayout mLlSendTime;
    @BindView(R.id.tv_ticket_title)
    TextView mTvTicketTitle;
    @BindView(R.id.ll_ticket_title)
    LinearLayout mLlTicketTitle;



    /**
     * 订单
     */
    MyOrderResponse order;

    /**
     * 余额信息
     */
    MyBalance balance;

    /**
     * 确认付款时选择的支付方式
     */
    int confirmPayType = 1;

    /**
     * 实付金额
     */
    double needToPayPrice;

    /**
     * 是否勾选余额
     */
    boolean balanceChecked = true;

    /**
     * Recreated on each showConfirmPayDialog call; onConfirmPay and onPayMethodClick dismiss it
     * through this field.
     */
    private ConfirmPayDialog confirmPayDialog;
    private PayTypeSelectDialog payTypeDialog;
    /**
     * Built anew by showPayDialog; onClick dismisses it when "dismiss" or "pay now" is tapped.
     */
    private AlertDialog payDialog;
    private ImageView wxPayIcon, aliPayIcon, balancePayIcon;
    private TextView payNowText;
    private LinearLayout balancePayLayout;
    private ImageView dismissIcon;
    /**
     * Holds 1 for WeChat, 2 for Alipay and 3 for balance, the mapping used by updatePayIcons and
     * the tv_pay_now branch of onClick.
     */
    private int selectedPayMethod;   // 当前选择的支付方式
    /**
     * Read only in the cancelled case (99) of bindOrderData, where it decides between the delete
     * button and the contact-service button.
     */
    private boolean fromGroup; //是否来自拼团
    /**
     * Callers put "user_id", "order_id" and "is_from_group" in the bundle; initViews reads them
     * back with defaults 0, 0 and false.
     */
    public static OrderDetailsNewFragment newInstance(Bundle bundle) {
        OrderDetailsNewFragment fragment = new OrderDetailsNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData(Bundle arguments) {
        // The first load passes false for checkEmpty; reloads after order changes or events pass
        // true.
        loadOrder(false);
    }

    /**
     * Fetches the order for the stored orderId and userId and hands loading and retry state to
     * LoadingViewCallback.
     */
    private void loadOrder(boolean checkEmpty) {
        AccountApi.getOrderDetail(mActivity, orderId, userId, new LoadingViewCallback<MyOrderResponse>(mActivity, getView(),checkEmpty) {
            @Override
            public void onRetryClick(View v) {
                // Retry always reloads with checkEmpty false, whatever flag the failed call used.
                loadOrder(false);
            }

            @Override
            public void onLoadSuccess(MyOrderResponse response, Response rawResponse, LoadingViewCallback loadingViewCallback) {
                // Stored before binding because the click, dialog and payment handlers all read
                // this field rather than the response.
                OrderDetailsNewFragment.this.order = response;
                bindOrderData(response);
            }
        });
    }

    /**
     * Builds the payment picker as a full-width dialog fixed to the bottom of the screen, wires
     * its views to onClick, and preselects a method.
     */
    private void showPayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.Dialog);
        View view = View.inflate(mActivity, R.layout.dialog_select_pay, null);
        builder.setView(view);
        payDialog = builder.create();
        // show() runs before the window attributes are changed, so the width, gravity and
        // animation below are applied to the window that is already shown.
        payDialog.show();

        Window window = payDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = Utils.getScreenWidth();
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);

        wxPayIcon = (ImageView) view.findViewById(R.id.iv_wx_pay);
        aliPayIcon = (ImageView) view.findViewById(R.id.iv_ali_pay);
        balancePayIcon = (ImageView) view.findViewById(R.id.iv_yue_pay);
        payNowText = (TextView) view.findViewById(R.id.tv_pay_now);
        balancePayLayout = (LinearLayout) view.findViewById(R.id.ll_pay_yue);
        dismissIcon = (ImageView) view.findViewById(R.id.iv_dismiss);

        wxPayIcon.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        balancePayIcon.setOnClickListener(this);
        payNowText.setOnClickListener(this);
        dismissIcon.setOnClickListener(this);


        // When no last pay type is stored (-1), WeChat (1) is preselected; otherwise the last
        // method used is preselected.
        selectedPayMethod = Utils.getLastPayType() == -1 ? 1 : Utils.getLastPayType();

        //这些订单类型不支持余额支付
        if (order.getOrderType() == 2 || order.getOrderType() == 6) {
            balancePayLayout.setVisibility(View.GONE);
            selectedPayMethod = selectedPayMethod == 3 ? 1 : selectedPayMethod;  // 防止上次支付方式为balance
        }

        updatePayIcons();
    }

    /**
     * Switches the three icons between their selected ("_p") and normal ("_n") drawables; any
     * value other than 1, 2 or 3 leaves the icons unchanged.
     */
    private void updatePayIcons() {
        if (selectedPayMethod == 1) {
            wxPayIcon.setImageResource(R.drawable.pay_wechat_p);
            aliPayIcon.setImageResource(R.drawable.pay_alipay_n);
            balancePayIcon.setImageResource(R.drawable.pay_card_n);
        } else if (selectedPayMethod == 2) {
            aliPayIcon.setImageResource(R.drawable.pay_alipay_p);
            wxPayIcon.setImageResource(R.drawable.pay_wechat_n);
            balancePayIcon.setImageResource(R.drawable.pay_card_n);
        } else if (selectedPayMethod == 3) {
            balancePayIcon.setImageResource(R.drawable.pay_card_p);
            aliPayIcon.setImageResource(R.drawable.pay_alipay_n);
            wxPayIcon.setImageResource(R.drawable.pay_wechat_n);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the picker's views are registered with this listener, so the ids below all belong
        // to dialog_select_pay.
        switch (v.getId()) {
            case R.id.iv_dismiss:
                payDialog.dismiss();
                break;

            case R.id.iv_wx_pay:
                selectedPayMethod = 1;
                updatePayIcons();
                break;

            case R.id.iv_ali_pay:
                selectedPayMethod = 2;
                updatePayIcons();
                break;

            case R.id.tv_pay_now:
                payDialog.dismiss();
                // Choosing WeChat when WXPayUtils reports it unavailable closes the dialog and
                // does nothing else.
                if (!(selectedPayMethod == 1 && !WXPayUtils.isWxPayAvailable(mActivity))) {
                    if (selectedPayMethod == 1) {
                        // Passing null for the balance amount asks for the whole payment price to
                        // go through WeChat alone.
                        payByWechat(order, order.getPaymentPrice(), null);
                    } else if (selectedPayMethod == 2) {
                        payByAlipay(order, order.getPaymentPrice(), null);
                    } else if (selectedPayMethod == 3) {
                        // Balance payment starts by fetching the balance; payByBalance decides
                        // what comes next.
                        payByBalance(order);
                    }
                }
                break;

            case R.id.iv_yue_pay:
                selectedPayMethod = 3;
                updatePayIcons();
                break;
        }
    }

    /**
     * 绑定订单数据到View
     */
    private void bindOrderData(MyOrderResponse order) {
        // 姓名、手机号、地址
        mTvAdName.setVisibility(CheckUtils.isBlank(order.getAdName()) ? View.GONE : View.VISIBLE);
        mTvAdName.setText(order.getAdName());
        mTvAdPhone.setVisibility(CheckUtils.isBlank(order.getAdPhone()) ? View.GONE : View.VISIBLE);
        mTvAdPhone.setText(order.getAdPhone());
        mTvStrAddress.setVisibility(CheckUtils.isBlank(order.getStrAddress()) ? View.GONE : View.VISIBLE);
        // The address block is shown only when adJson holds real JSON; a blank value or the
        // literal text "null" hides the whole name/address block.
        if (!CheckUtils.isBlank(order.getAdJson()) && !order.getAdJson().equals("null")) {
            mLlNameAddress.setVisibility(View.VISIBLE);
            AdJson adJson = GsonConvert.fromJson(order.getAdJson(), AdJson.class);
            StringBuilder addressStr = new StringBuilder();
            // The region part comes from adJson's strAddress, falling back to the order's own
            // strAddress, and the detailed address is appended with no separator; for example
            // "Region A" and "No. 5 Road" give "Region ANo. 5 Road".
            if (!CheckUtils.isBlank(adJson.getStrAddress())) {
                addressStr.append(adJson.getStrAddress());
            } else if (!CheckUtils.isBlank(order.getStrAddress())) {
                addressStr.append(order.getStrAddress());
            }

            if (!CheckUtils.isBlank(adJson.getAddress())) {
                addressStr.append(adJson.getAddress());
            }

            mTvStrAddress.setText(addressStr.toString());
        } else {
            mLlNameAddress.setVisibility(View.GONE);
        }


        // 商品列表
        List<MyOrderResponse.OrderItemBean> orderItem = GsonConvert.fromJson(order.getOrderItemJson(), new TypeToken<List<MyOrderResponse.OrderItemBean>>() {
        }.getType());
        // The item list is parsed from orderItemJson; the adapter also gets the order type and
        // order code.
        OrderItemAdapter orderItemAdapter = new OrderItemAdapter(mActivity, orderItem, true, order.getOrderType(), order.getOrderCode());
        mRcvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        mRcvGoods.setAdapter(orderItemAdapter);

        // 送货时间
        if (CheckUtils.isBlank(order.getStrVal1())) {
            mLlSendTime.setVisibility(View.GONE);
        } else {
            mLlSendTime.setVisibility(View.VISIBLE);
            mTvSendTime.setText(order.getStrVal1());
        }


        // 发票信息
        if (order.getHasInvoice() == 0) {
            mTvTicketTitle.setText("不开发票");
        } else if (order.getHasInvoice() == 1) {
            mTvTicketTitle.setText(order.getInvoiceTitle());
        }

        // 订单信息
        mTvOrderNo.setVisibility(CheckUtils.isBlank(order.getOrderNo()) ? View.GONE : View.VISIBLE);
        mTvOrderNo.setText(getString(R.string.order_no_format, order.getOrderNo()));
        // A creation time of 0 hides the order-time line, though the formatted text is still set.
        mTvPlaceOrderTime.setVisibility(order.getCreatedDtm() == 0 ? View.GONE : View.VISIBLE);
        mTvPlaceOrderTime.setText(getString(R.string.order_time, DateUtils.formatMillis(order.getCreatedDtm(), "yyyy-MM-dd HH:mm:ss")));
        // Pay type 0 builds the label from the paymentBack JSON, 1 shows pay-on-delivery, and any
        // other value hides the row.
        if (order.getPayType() == 0) {
            // 在线支付
            String paymentBack = order.getPaymentBack();
            if (CheckUtils.isBlank(paymentBack)) {
                mTvPayType.setVisibility(View.GONE);
            } else {
                mTvPayType.setVisibility(View.VISIBLE);
                // Each non-blank entry in payItems adds one label, in the order balance, Alipay,
                // WeChat, recharge card, joined with "+"; for example account and weixin set gives
                // "支付方式:" + balance label + "+" + WeChat label.
                PayMentBackResponse paymentBackResponse = new Gson().fromJson(paymentBack, PayMentBackResponse.class);
                String account = paymentBackResponse.getPayItems().getACCOUNT();
                String alipay = paymentBackResponse.getPayItems().getALIPAY(); //支付宝
                String weixin = paymentBackResponse.getPayItems().getWEIXIN();  //微信
                String rechargecard = paymentBackResponse.getPayItems().getRECHARGECARD(); //充值卡
                StringBuilder stringBuilder = new StringBuilder();
                // If all four entries are blank the row is hidden, even though paymentBack itself
                // was not blank.
                if (CheckUtils.isBlank(account) && CheckUtils.isBlank(alipay) && CheckUtils.isBlank(weixin) && CheckUtils.isBlank(rechargecard)) {
                    mTvPayType.setVisibility(View.GONE);
                } else {
                    if (!CheckUtils.isBlank(account)) {
                        stringBuilder.append(getString(R.string.pay_by_yue));
                    }
                    if (!CheckUtils.isBlank(alipay)) {
                        stringBuilder.append(CheckUtils.isBlank(stringBuilder.toString()) ? getString(R.string.pay_by_ali) : "+" + getString(R.string.pay_by_ali));
                    }
                    if (!CheckUtils.isBlank(weixin)) {
                        stringBuilder.append(CheckUtils.isBlank(stringBuilder.toString()) ? getString(R.string.pay_by_wx) : "+" + getString(R.string.pay_by_wx));
                    }

                    if (!CheckUtils.isBlank(rechargecard)) {
                        stringBuilder.append(CheckUtils.isBlank(stringBuilder.toString()) ? getString(R.string.pay_credits_discount) : "+" + getString(R.string.pay_credits_discount));
                    }
                    mTvPayType.setText("支付方式:" + stringBuilder.toString());
                }
            }

        } else if (order.getPayType() == 1) {
            // 货到付款
            mTvPayType.setText(R.string.pay_on_delivery);
        } else {
            mTvPayType.setVisibility(View.GONE);
        }


        mTvPayGoodsTotal.setAmount(order.getTotalPrice());
        mTvPayLogistic.setAmount(order.getPostPrice());
        mTvCoupon.setAmount(order.getCouponsPrice());
        // A zero coupon amount hides its leading minus sign; the same rule follows for the
        // recharge-card and activity amounts.
        if (order.getCouponsPrice() == 0) {
            mTvCouponMinus.setVisibility(View.GONE);  // 不显示减号"-"
        }

        mTvCredits.setAmount(order.getRechargeCardPrice());
        if (order.getRechargeCardPrice() == 0) {
            mTvCreditsMinus.setVisibility(View.GONE);  // 不显示减号"-"
        }

        // The row bound to the balance views shows the order's activityPrice.
        mTvBalance.setAmount(order.getActivityPrice());
        if (order.getActivityPrice() == 0) {
            mTvBalanceMinus.setVisibility(View.GONE);
        }

        // Total = (goods + postage) − (coupon + recharge card + activity); for example 100 + 10 −
        // (5 + 3 + 2) = 100.
        double totalAmount = NumberUtlis.subtract(NumberUtlis.add(order.getTotalPrice(), order.getPostPrice()),
                NumberUtlis.add(NumberUtlis.add(order.getCouponsPrice(), order.getRechargeCardPrice()), order.getActivityPrice()));
        mTvPayTotal.setAmount(totalAmount);

        // Rereads the remembered pay type; showPayDialog sets selectedPayMethod again when the
        // picker opens.
        selectedPayMethod = Utils.getLastPayType();

        // Because && binds tighter than ||, this clears the choice for every type-6 order, and for
        // a type-7 order only when the remembered method is balance (3).
        if (order.getOrderType() == 6 || order.getOrderType() == 7 && selectedPayMethod == 3) {
            selectedPayMethod = -1;
        }
        // -- 底部操作栏
        switch (order.getOrderCode()) {
            case 1://待付款
            case 2://待付款
            case 3://待付款
                mTvLeftTime.setVisibility(View.VISIBLE);
                // Time left is the server's close time minus the server's "now", both from the
                // response, so the device clock plays no part.
                startCountdown(order.getOverDtm() - order.getNowDtm(), "自动关闭");
                mTvOrderStatus.setText(R.string.wait_buyer_to_pay);
                mLlOrderHandleStatus.setVisibility(View.GONE);
                // Unpaid orders show contact-service, cancel and pay, all visible.
                setBottomButtons(mBottomButtonList, new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE},
                        new String[]{getString(R.string.contact_service), getString(R.string.order_canel), getString(R.string.pay_order)});
                break;

            case 4://已付款
                mTvLeftTime.setVisibility(View.GONE);
                mTvOrderStatus.setText(order.getOrderType() == 5 ? R.string.buyer_have_payed_have_group : R.string.buyer_have_payed);
                mLlOrderHandleStatus.setVisibility(View.GONE);
                mTvHandleStatus.setText(R.string.order_have_handled);
                // The cancel button is hidden when the supplier flag from Utils is 0 or the order
                // type is 2, 3, 6 or 7; the third button is labelled check-logistics but hidden.
                setBottomButtons(mBottomButtonList, new int[]{View.VISIBLE, Utils.getSupplierIntVal1() == 0 || order.getOrderType() == 2 || order.getOrderType() == 3 || order.getOrderType() == 6 || order.getOrderType() == 7 ? View.GONE : View.VISIBLE, View.GONE},
                        new String[]{getString(R.string.contact_service), getString(R.string.order_canel), getString(R.string.check_logistics)});
                break;

            case 5://已发货
                mTvLeftTime.setVisibility(View.VISIBLE);
                // Shipped orders count down to automatic receipt confirmation, using the same
                // over/now difference.
                startCountdown(order.getOverDtm() - order.getNowDtm(), "自动确认");
                mTvOrderStatus.setText(R.string.seller_have_delivered);
                mLlOrderHandleStatus.setVisibility(View.GONE);
                mTvHandleStatus.setText(R.string.order_have_handled);
                // After-sales shows under the same supplier-flag and order-type rule as cancel in
                // case 4; contact-service and confirm-receipt are always visible.
                setBottomButtons(mBottomButtonList, new int[]{Utils.getSupplierIntVal1() == 0 || order.getOrderType() == 2 || order.getOrderType() == 3 || order.getOrderType() == 6 || order.getOrderType() == 7 ? View.GONE : View.VISIBLE, View.VISIBLE, View.VISIBLE},
                        new String[]{getString(R.string.apply_for_service), getString(R.string.contact_service), getString(R.string.sure_to_receive)});
                break;

            case 6://已完成
                mTvLeftTime.setVisibility(View.GONE);
                mTvOrderStatus.setText(R.string.deal_success);
                mLlOrderHandleStatus.setVisibility(View.GONE);
                mTvHandleStatus.setText(R.string.order_have_handled);
                setBottomButtons(mBottomButtonList, new int[]{Utils.getSupplierIntVal1() == 0 || order.getOrderType() == 2 || order.getOrderType() == 3 || order.getOrderType() == 6 || order.getOrderType() == 7 ? View.GONE : View.VISIBLE, View.VISIBLE, View.GONE},
                        new String[]{getString(R.string.apply_for_service), getString(R.string.contact_service), getString(R.string.check_logistics)});
                break;

            case 7://拼团已付款
                mTvLeftTime.setVisibility(View.GONE);
                mTvOrderStatus.setText(R.string.buyer_have_payed_wait_to_group);
                mLlOrderHandleStatus.setVisibility(View.GONE);
                mTvHandleStatus.setText(R.string.order_have_handled);
                // Empty strings are passed for the hidden buttons so that setBottomButtons still
                // finds three entries to read.
                setBottomButtons(mBottomButtonList, new int[]{View.VISIBLE, View.GONE, View.GONE},
                        new String[]{getString(R.string.contact_service), "", ""});
                break;

            case 99://已取消
                mTvLeftTime.setVisibility(View.GONE);
                mTvOrderStatus.setText(R.string.deal_cancel);
                mLlOrderHandleStatus.setVisibility(View.GONE);
                setBottomButtons(mBottomButtonList,
                        new int[]{fromGroup ? View.GONE : View.VISIBLE, fromGroup ? View.VISIBLE : View.GONE, View.GONE},
                        new String[]{getString(R.string.del_order), getString(R.string.contact_service), ""});
                break;
        }
    }

    /**
     * 开始倒计时
     *
     * @param leftTime 剩余时间
     * @param suffix   后缀
     */
    private void startCountdown(long leftTime, String suffix) {
        //先刷新一次剩余时间
        if (mTvLeftTime != null)
            mTvLeftTime.setText("剩" + Utils.formatCountdown(leftTime) + suffix);

        // With zero time left, only the static text above is shown.
        if (leftTime != 0) {
            CountdownView mDownTimer = new CountdownView(mActivity);
            mDownTimer.start(leftTime);
            // Each one-second tick rewrites the label with the time left from the CountdownView.
            mDownTimer.setOnCountdownIntervalListener(1000L, (countdown, millisUntilFinished) ->
                    updateCountdown(suffix, countdown, millisUntilFinished));
        }
    }

    /**
     * Checked for null so that a tick arriving when the bound view is absent does nothing.
     */
    private void updateCountdown(String suffix, CountdownView countdown, long millisUntilFinished) {
        if (mTvLeftTime != null) {
            mTvLeftTime.setText("剩" + Utils.formatCountdown(millisUntilFinished) + suffix);
        }

    }

    /**
     * 设置底部按钮
     *
     * @param bottomButtons 底部按钮
     * @param visibilitys   可见性
     * @param txt           按钮名称
     */
    private void setBottomButtons(List<RoundTextView> bottomButtons, int[] visibilitys, String[] txt) {
        // An empty button list or a null array skips the whole update.
        if (CheckUtils.isEmptyList(bottomButtons) || visibilitys == null || txt == null) return;
        for (int i = 0; i < bottomButtons.size(); i++) {
            bottomButtons.get(i).setVisibility(visibilitys[i]);
            bottomButtons.get(i).setText(CheckUtils.isBlank(txt[i]) ? "" : txt[i]);

            // Only a third button labelled check-logistics gets the white background, grey border
            // and dark text; other labels keep whatever style they already have.
            if (i == 2 && CheckUtils.isEqual(txt[2], getString(R.string.check_logistics))) {
                bottomButtons.get(i).getDelegate().setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                bottomButtons.get(i).getDelegate().setStrokeColor(getResources().getColor(R.color.color_bbbbbb));
                bottomButtons.get(i).setTextColor(getResources().getColor(R.color.color_333333));
            }
            // Listeners are set again on each bind; the action is decided later from the button's
            // text, not from its position.
            bottomButtons.get(i).setOnClickListener(v -> onBottomButtonClicked(v));
        }
    }

    /**
     * Dispatches on the button's trimmed label, so these labels must match the texts given in
     * bindOrderData exactly.
     */
    private void onBottomButtonClicked(View v) {
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString().trim();
            if (CheckUtils.isEqual(text, getString(R.string.contact_service))) {
                //联系客服
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_service_from_order", true);
                // The shop id is passed under the key "is_service_from_detail" along with a flag
                // marking the request as coming from an order.
                bundle.putInt("is_service_from_detail", order.getShopId());
                Utils.openActivityWithBundle(mActivity, ServiceAndHelpActivity.class, bundle);
            } else if (CheckUtils.isEqual(text, getString(R.string.order_canel))) {
                //取消订单
                if (order.getOrderCode() == 4) {
                    //已付款，退款
                    Utils.openCancelOrder(mActivity, order.getOrderId(), order.getShopId(), order.getPaymentPrice());
                } else {
                    //未付款，普通取消
                    showCancelOrderDialog();
                }

            } else if (CheckUtils.isEqual(text, getString(R.string.pay_order))) {
                //支付订单
                if (order.getPaymentPrice() == 0d) {
                    // Nothing is owed, so the success page opens at once: type-5 orders open the
                    // group success page by order number, others the normal one by order id.
                    start(order.getOrderType() == 5 ? SpellGroupPaySuccessFragment.newInstance(order.getOrderNo()) : PaySuccessFragment.newInstance(order.getOrderId()));
                } else {
                    showPayDialog();
                }
            } else if (CheckUtils.isEqual(text, getString(R.string.sure_to_receive))) {
                //确认收货
                showConfirmReceiptDialog();
            } else if (CheckUtils.isEqual(text, getString(R.string.del_order))) {
                //删除订单
                showDeleteOrderDialog();
            } else if (CheckUtils.isEqual(text, getString(R.string.check_logistics))) {
                //查看物流
                XToastUtils.showToast("功能暂未开放");
            } else if (CheckUtils.isEqual(text, getString(R.string.evaluate))) {
                //评价
                Bundle bundle = new Bundle();
                // The whole order object is passed to the comment list as a Serializable extra.
                bundle.putSerializable(IntentConfig.goodsToCommentExtra, order);
                Utils.openActivityWithBundle(mActivity, GoodsToCommentListActivity.class, bundle);
            } else if (CheckUtils.isEqual(text, getString(R.string.apply_for_service))) {
                //申请售后
                Bundle bundle = new Bundle();
                // This uses the orderId from the arguments, not the id inside the loaded order.
                bundle.putLong("order_id", orderId);
                Utils.openActivityWithBundle(mActivity, CustomerServiceActivity.class, bundle);
            }
        }
    }

    /**
     * 显示删除订单的对话框
     */
    private void showDeleteOrderDialog() {
        CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.confirm), getString(R.string.cancel), "删除后无法恢复,确定要删除吗?");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // The left (confirm) button sends operation 0 for the order; on success it toasts,
                // posts event type 783 and finishes the hosting activity.
                AccountApi.setOrder(mActivity, order.getOrderId(), order.getUserId(), 0, new DialogCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        XToastUtils.showToast("订单删除成功");
                        EventBus.getDefault().post(new EventManager<>(783));
                        mActivity.finish();
                    }
                });
                // The dialog closes as soon as the request starts, not when it finishes.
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
        dialog.show(getFragmentManager(), "delete");
    }

    /**
     * 显示确认收货的对话框
     */
    private void showConfirmReceiptDialog() {
        CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.confirm), getString(R.string.cancel), "确认收货后,资金将转入卖家,确认收货吗?");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // Operation 2 marks the order received; on success the order is reloaded with
                // checkEmpty true and event type 786 is posted.
                AccountApi.setOrder(mActivity, order.getOrderId(), order.getUserId(), 2, new DialogCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object response, Call call, Response rawResponse) {
                        XToastUtils.showToast("收货完成");
                        loadOrder(true);
                        EventBus.getDefault().post(new EventManager<>(786));
                    }
                });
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
        dialog.show(getFragmentManager(), "sure_receive");
    }



    /**
     * 微信支付
     */
    private void payByWechat(MyOrderResponse item, double payTotalPrice, Double useBalance) {
        // Order type 2 sends flag 1, other types 0; useBalance is null for a WeChat-only payment,
        // or the balance amount when paying partly from balance.
        PayApi.weixinPay(mActivity, item.getSupplierId(), item.getUserId(), Utils.getUserLoginInfo().getUserAlias(),
                item.getOrderType() == 2 ? 1 : 0, payTotalPrice, useBalance, item.getOrderId(), item.getOrderNo(), new DialogCallback<WXPay>(mActivity, getString(R.string.get_wxpay_info)) {
                    @Override
                    public void onSuccess(WXPay wxPay, Call call, Response rawResponse) {
                        // Only launches WeChat; the outcome is handled elsewhere, and event type
                        // 768 in onEventReceived opens the success page and remembers pay type 1.
                        WXPayUtils.startWxPay(wxPay);
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(MyOrderResponse item, double paytotoalPrice, Double useBalance) {
        // Same request shape as payByWechat; on success the response string is handed to the
        // Alipay SDK wrapper.
        PayApi.alipay(mActivity, item.getSupplierId(), item.getUserId(), Utils.getUserLoginInfo().getUserAlias(),
                item.getOrderType() == 2 ? 1 : 0, paytotoalPrice, useBalance, item.getOrderId(), item.getOrderNo(), new DialogCallback<String>(mActivity, getString(R.string.get_alipay_info)) {
                    @Override
                    public void onSuccess(String response, Call call, Response rawResponse) {
                        startAliPay(response);
                    }
                });
    }

    /**
     * 调起支付宝支付
     *
     * @param alipayInfo 支付宝支付信息
     */
    private void startAliPay(String alipayInfo) {
        AliPayUtil util = AliPayUtil.newInstance(mActivity, alipayInfo);
        util.setCallBack(new IPayCallBack() {
            @Override
            public void onSuccess() {
                // The success tip runs jumpToPaySuccess as its follow-up action.
                XTipsDialog.showTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_success), () -> jumpToPaySuccess());
            }

            // Opens the matching success page, posts event type 765 and remembers Alipay (2) so
            // the next picker preselects it.
            final void jumpToPaySuccess() {
                start(order.getOrderType() == 5 ? SpellGroupPaySuccessFragment.newInstance(order.getOrderNo()) : PaySuccessFragment.newInstance(order.getOrderId()));
                EventBus.getDefault().post(new EventManager<>(765));
                Utils.setLastPayType(2);
            }

            @Override
            public void onFailure() {
                // Failure, processing and cancel only show a tip; the order stays on this page as
                // it was.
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
        util.pay();
    }

    /**
     * 余额支付
     */
    private void payByBalance(MyOrderResponse view) {
        // Fetches the available balance and picks one of three paths: enough balance, no balance,
        // or partial balance.
        PayApi.getMyBalance(mActivity, view.getSupplierId(), view.getUserId(), new DialogCallback<MyBalance>(mActivity, getString(R.string.get_available_balance)) {
            @Override
            public void onSuccess(MyBalance response, Call call, Response rawResponse) {
                // The confirm-dialog state is reset on each attempt: WeChat (1) as the default
                // top-up method and the balance box checked.
                confirmPayType = 1;
                balance = response;
                balanceChecked = true;
                // needToPayPrice can go negative here; for example a price of 50 with 80 available
                // gives −30, and that case takes the enough-balance branch.
                needToPayPrice = NumberUtlis.subtract(view.getPaymentPrice(), response.getAvailableBalance());
                if (response.getAvailableBalance() >= view.getPaymentPrice()) {
                    // 余额无需充值，校验是否设置了支付密码等
                    ThreadPool.postDelayed(() -> verifyPayEnvironment(), 300);
                } else {
                    if (response.getAvailableBalance() == 0) {
                        showRechargeDialog();
                    } else {
                        // For example a price of 50 with 20 available gives 30 still to pay; after
                        // the "not enough" tip, the confirm dialog offers to cover it with WeChat
                        // or Alipay.
                        needToPayPrice = NumberUtlis.subtract(view.getPaymentPrice(), response.getAvailableBalance());
                        XTipsDialog.showIconTipDialog(mActivity, getString(R.string.balance_not_enough), () -> payWithBalance(view, response));
                    }
                }
            }

            private void verifyPayEnvironment() {
                PayApi.hasSetPayPassword(mActivity, new DialogCallback<String>(mActivity, getString(R.string.verify_pay_environment)) {
                    @Override
                    public void onSuccess(String response, Call call, Response rawResponse) {
                        // A response equal to "10046" sends the user to set a pay password first;
                        // any other response opens the balance payment page.
                        if (CheckUtils.isEqual(response, "10046")) {
                            XTipsDialog.showIconTipDialog(mActivity, getString(R.string.set_pay_pwd_first), () -> openSetPwdActivity());
                        } else {
                            // 通过，跳转到支付页面
                            start(PayByBalanceFragment.newInstance(order, order.getOrderType() == 5 ? 2 : 1));
                        }
                    }

                    private void openSetPwdActivity() {
                        Utils.openActivity(mActivity, SetPwdActivity.class);
                    }
                });
            }

            private void payWithBalance(MyOrderResponse mOrder, MyBalance balance) {
                // Uses confirmPayType and balanceChecked from the fields just reset in onSuccess.
                showConfirmPayDialog(confirmPayType, mOrder.getPaymentPrice(), balance.getAvailableBalance(), needToPayPrice, balanceChecked);
            }
        });
    }

    /**
     * 显示充值框
     */
    final void showRechargeDialog() {
        CommonDialog dialog = CommonDialog.newMiddleDialog(getString(R.string.go_recharge), getString(R.string.yue_not_enough));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onMiddleClick() {
                Utils.openActivity(mActivity, BalanceActivity.class);
            }
        });
        dialog.show(getFragmentManager(), "confirm_leave");
    }

    /**
     * 二次确认付款
     */
    final void showConfirmPayDialog(int payType, double payTotalPrice, double availableBalance, double needToPayPrice, boolean balanceChecked) {
        confirmPayDialog = new ConfirmPayDialog();
        Bundle args = new Bundle();
        args.putInt("pay_type", payType);
        args.putDouble("pay_total_price", payTotalPrice);
        args.putDouble("pay_available_balance", availableBalance);
        args.putDouble("pay_need_to_pay_price", needToPayPrice);
        args.putBoolean("balance_checkbox_state", balanceChecked);
        confirmPayDialog.setArguments(args);
        confirmPayDialog.setOnMultiClickListener(new ConfirmPayDialog.OnMultiClickListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onBalanceChecked(AnimationCheckBox buttonView, boolean isChecked, double needToPayPrice) {
                // Saving the checkbox state and the recomputed amount lets onPayTypeChanged reopen
                // the dialog with the same values.
                OrderDetailsNewFragment.this.balanceChecked = isChecked;
                OrderDetailsNewFragment.this.needToPayPrice = needToPayPrice;
            }

            @Override
            public void onConfirmPay() {
                confirmPayDialog.dismiss();
                // The full payment price is sent together with the balance amount when the box is
                // checked, or null when it is not; any pay type other than 1 or 2 does nothing.
                switch (confirmPayType) {
                    case 1:
                        // 微信支付
                        if (!WXPayUtils.isWxPayAvailable(mActivity))     // 微信不可用
                            return;
                        payByWechat(order, payTotalPrice, OrderDetailsNewFragment.this.balanceChecked ? availableBalance : null);
                        break;
                    case 2:
                        // 支付宝支付
                        payByAlipay(order, payTotalPrice, OrderDetailsNewFragment.this.balanceChecked ? availableBalance : null);
                        break;
                }
            }

            @Override
            public void onPayMethodClick() {
                // The confirm dialog is closed while the user picks a method; onPayTypeChanged
                // opens it again.
                confirmPayDialog.dismiss();
                showPayTypeSelectDialog();
            }
        });
        confirmPayDialog.show(getFragmentManager(), "ConfirmPayDialog");
    }

    /**
     * 选择支付方式
     */
    private void showPayTypeSelectDialog() {
        // Opens with the current confirmPayType selected; choosing an item calls onPayTypeChanged.
        payTypeDialog = new PayTypeSelectDialog();
        Bundle args = new Bundle();
        args.putInt("pay_type", confirmPayType);
        payTypeDialog.setArguments(args);
        payTypeDialog.setOnPayItemClickListener(payType -> onPayTypeChanged(payType));
        payTypeDialog.show(getFragmentManager(), "PayTypeSelectDialog");
    }

    private void onPayTypeChanged(int payType) {
        confirmPayType = payType;
        // Needs balance to be set; it is, because this dialog is reached only through
        // payByBalance, which stores the balance first.
        showConfirmPayDialog(confirmPayType, order.getPaymentPrice(), balance.getAvailableBalance(), needToPayPrice, balanceChecked);
    }

    /**
     * 显示取消订单的对话框
     */
    private void showCancelOrderDialog() {
        CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.confirm), getString(R.string.cancel), "优惠不等人，确定要取消吗?");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // Operation 1 cancels the order; on success it toasts, reloads with checkEmpty
                // true and posts event type 780.
                AccountApi.setOrder(mActivity, order.getOrderId(), order.getUserId(), 1, new DialogCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object object, Call call, Response response) {
                        ToastUtils.showToast(mActivity, "订单取消成功");
                        loadOrder(true);
                        EventBus.getDefault().post(new EventManager<>(780));
                    }
                });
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


    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.order_detail_page));
        Bundle arguments = getArguments();
        userId = arguments.getLong("user_id", 0);
        orderId = arguments.getLong("order_id", 0);
        fromGroup = arguments.getBoolean("is_from_group",false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_details_new;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Event type 768 remembers pay type 1 and opens the success page for the loaded order; type
     * 1479 reloads the order.
     */
    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        switch (event.getType()) {
            case 768:
                Utils.setLastPayType(1);
                start(order.getOrderType() == 5 ? SpellGroupPaySuccessFragment.newInstance(order.getOrderNo()) : PaySuccessFragment.newInstance(order.getOrderId()));
                break;

            case 1479:
                loadOrder(true);
                break;
        }
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    /**
     * Page name reported for page statistics, which isPageStatEnabled turns on.
     */
    @Override
    public String getPageName() {
        return "POrderDetail";
    }

}
