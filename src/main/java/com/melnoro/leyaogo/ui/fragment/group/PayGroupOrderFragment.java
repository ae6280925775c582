/*
 * Confirms and pays for a group-buy order built from the groupon detail passed in the arguments.
 * It shows the goods, the delivery address, the card discount and the amount to pay. Tapping pay
 * first asks the server whether the chosen address can be shipped to. The order is created once
 * and kept in `order`, so a later attempt pays it without creating it again. Payment then runs
 * through WeChat, Alipay or balance, using the shared fields payType, payTotal, cardDiscount and
 * the balance-confirm state. Event-bus messages update the address and report WeChat payment
 * results back to this screen.
 */
package com.melnoro.leyaogo.ui.fragment.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.roundview.RoundTextView;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.NumberUtlis;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.alipay.AliPayUtil;
import com.melnoro.leyaogo.alipay.IPayCallBack;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.AddressApi;
import com.melnoro.leyaogo.http.api.OrderApi;
import com.melnoro.leyaogo.http.api.PayApi;
import com.melnoro.leyaogo.http.api.SpellGroupApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.response.Coupon.CanUseCard;
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.model.response.category.GrouponDetailReponse;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.Express;
import com.melnoro.leyaogo.model.response.shoppingcart.MyBalance;
import com.melnoro.leyaogo.model.response.shoppingcart.WXPay;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.fragment.address.ModifyAddressFragment;
import com.melnoro.leyaogo.ui.fragment.address.ReceiveAddressFragment;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.PayByBalanceFragment;
import com.melnoro.leyaogo.ui.fragment.shoppingcart.PaySuccessFragment;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.WXPayUtils;
import com.melnoro.leyaogo.utils.XTipsDialog;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.CardDialog;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.dialog.ConfirmPayDialog;
import com.melnoro.leyaogo.view.dialog.PayTypeSelectDialog;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the click listener for the views inside the bottom pay-method dialog, so onClick
 * handles both layout buttons and dialog icons.
 */
public class PayGroupOrderFragment extends BaseOkHttpFragment implements View.OnClickListener {

    @BindView(R.id.view_select_address)
    LinearLayout mViewSelectAddress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_sale_price)
    MoneyTextView mTvSalePrice;
    @BindView(R.id.view_address)
    RelativeLayout mViewAddress;
    @BindView(R.id.iv_goods_img)
    ImageView mIvGoodsImg;
    @BindView(R.id.rv_label)
    RoundTextView mRvLabel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_origin_price)
    MoneyTextView mTvOriginPrice;
    @BindView(R.id.tv_pay_goods_total)
    MoneyTextView mTvPayGoodsTotal;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_credits)
    MoneyTextView mTvCredits;
    @BindView(R.id.tv_card_ticket)
    TextView mTvCardTicket;
    @BindView(R.id.tv_credits_minus)
    TextView mTvCreditsMinus;
    @BindView(R.id.tv_pay_total)
    MoneyTextView mTvPayTotal;
    @BindView(R.id.tv_go_pay_now)
    TextView mTvGoPayNow;

    /**
     * Current delivery address; null means the "select address" row is shown and paying is blocked
     * with a toast.
     */
    private Address address;
    /**
     * Set only by loadAddress; decides whether tapping the empty address row opens the address
     * list or the new-address form.
     */
    private boolean hasAddress;
    /**
     * Bottom sheet built in showSelectPayDialog; the icon fields below point into its view and are
     * replaced each time it is shown.
     */
    private AlertDialog payDialog;
    private ImageView wxPayIcon;
    private ImageView aliPayIcon;
    private ImageView yuePayIcon;
    private TextView payNowView;
    private ImageView dismissIcon;
    //1:微信 2:支付宝 3:余额
    int payType;
    /**
     * Sum of the selected cards' deductions, rounded to two decimals by calculateCards; 0 when no
     * card is selected.
     */
    private double cardDiscount = 0.0;
    /**
     * Goods total minus cardDiscount, clamped at 0 by refreshPriceView; 0 makes the pay button
     * skip method selection entirely.
     */
    double payTotal = 0.0;

    /**
     * Read from the "groupon_details" argument in loadData; most price and submit code
     * dereferences it, and only showGoodsInfo guards against null.
     */
    private GrouponDetailReponse groupon;
    /**
     * Cards offered by the server; appended to on each successful load, and its size decides
     * whether the card dialog can open.
     */
    private List<CanUseCard> couponCards = new ArrayList<>();
    /**
     * Cards chosen in CardDialog, replaced wholesale by onCardsConfirmed and passed back into the
     * dialog as the preselection.
     */
    private List<CanUseCard> selectedCards = new ArrayList<>();
    /**
     * Comma-joined card item ids and matching deductions built together by calculateCards, sent
     * with the order; null until a card choice is confirmed.
     */
    private StringBuilder cardItemIds;
    private StringBuilder cardDeductions;
    private ConfirmPayDialog confirmPayDialog;
    /**
     * Order created by the first successful submit; while set, payOrder pays this order instead of
     * creating another.
     */
    MyOrderResponse order;
    /**
     * Pay method used inside the balance-confirm flow (1 WeChat, 2 Alipay), separate from payType;
     * reset to 1 whenever the balance is loaded.
     */
    int selectedPayType = 1;
    /**
     * Whether the confirm dialog's balance checkbox is ticked; when true the available balance is
     * sent as the balance part of a combined payment.
     */
    boolean balanceCheckState = true;
    /**
     * Amount still owed after the balance, e.g. payment 100 and balance 30 give 70; updated again
     * by the confirm dialog's checkbox callback.
     */
    double needPayPrice;
    /**
     * Last balance response, reused when the pay-method dialog reopens the confirm dialog.
     */
    MyBalance balance;
    private PayTypeSelectDialog payTypeSelectDialog;
    /**
     * Cleared just before the confirm dialog is dismissed in code, so its onDismiss knows not to
     * leave the page; onDismiss sets it back to true.
     */
    private boolean confirmDismissEnabled = true;

    public static PayGroupOrderFragment newInstance(Bundle args) {
        PayGroupOrderFragment fragment = new PayGroupOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_group_order;
    }

    @Override
    protected void loadData(Bundle data) {
        // getArguments() must be non-null and carry this key; a missing entry leaves groupon null
        // and later price code will fail.
        groupon = (GrouponDetailReponse) getArguments().getSerializable("groupon_details");
        // May return -1 when no method was saved; showSelectPayDialog maps that to WeChat before
        // the icons are drawn.
        payType = Utils.getLastPayType();
        address = Utils.getDefaultAddress();
        // A cached default address is shown at once; only when none is cached is the list fetched
        // from the server.
        if (address == null) {
            loadAddress();
        } else {
            refreshAddressView();
        }
        loadCanUseCards();

        showGoodsInfo();
    }

    private void showSelectPayDialog() {
        // Each call builds a fresh dialog and rebinds the icon fields, so refreshPayTypeIcons must
        // only run after this method has shown the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.Dialog);
        View view;
        view = View.inflate(mActivity, R.layout.dialog_select_pay, null);
        builder.setView(view);
        payDialog = builder.create();
        payDialog.show();
        Window window = payDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Widening to screen width and gravity BOTTOM must follow show(), because getWindow
        // attributes are only applied to a created dialog.
        attributes.width = Utils.getScreenWidth();
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        wxPayIcon = (ImageView) view.findViewById(R.id.iv_wx_pay);
        aliPayIcon = (ImageView) view.findViewById(R.id.iv_ali_pay);
        yuePayIcon = (ImageView) view.findViewById(R.id.iv_yue_pay);
        payNowView = (TextView) view.findViewById(R.id.tv_pay_now);
        dismissIcon = (ImageView) view.findViewById(R.id.iv_dismiss);
        wxPayIcon.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        yuePayIcon.setOnClickListener(this);
        payNowView.setOnClickListener(this);
        dismissIcon.setOnClickListener(this);
        // Re-reads the saved method every time the sheet opens, so a choice tapped earlier but not
        // paid is discarded; -1 falls back to 1 (WeChat).
        payType = Utils.getLastPayType() == -1 ? 1 : Utils.getLastPayType();
        refreshPayTypeIcons();
    }

    /**
     * Highlights exactly one of the three icons ("_p" image) and shows the others as "_n"; any
     * payType other than 1, 2 or 3 leaves the icons unchanged.
     */
    private void refreshPayTypeIcons() {
        if (payType == 1) {
            wxPayIcon.setImageResource(R.drawable.pay_wechat_p);
            aliPayIcon.setImageResource(R.drawable.pay_alipay_n);
            yuePayIcon.setImageResource(R.drawable.pay_card_n);
        } else if (payType == 2) {
            aliPayIcon.setImageResource(R.drawable.pay_alipay_p);
            wxPayIcon.setImageResource(R.drawable.pay_wechat_n);
            yuePayIcon.setImageResource(R.drawable.pay_card_n);
        } else if (payType == 3) {
            yuePayIcon.setImageResource(R.drawable.pay_card_p);
            aliPayIcon.setImageResource(R.drawable.pay_alipay_n);
            wxPayIcon.setImageResource(R.drawable.pay_wechat_n);
        }
    }

    private void showGoodsInfo() {
        if (groupon != null) {
            ImageUtils.loadGoodsImage(Utils.toFullImageUrl(groupon.getGoodsPic()), mIvGoodsImg);
            // A positive SKU id means a specific variant was chosen, so its name is shown instead
            // of the generic goods name.
            mTvTitle.setText(groupon.getGoodSkuId() > 0 ? groupon.getGoodSkuName() : groupon.getGoodsName());
            mTvSubTitle.setText(groupon.getGoodsDesc());
            mTvSalePrice.setAmount(groupon.getLeaderPrice());
            mTvOriginPrice.setAmount(groupon.getSalePrice());
            mTvNum.setText("x" + groupon.getCheckItem().getBuyNumber());
            // Line total is leader price times quantity, e.g. 30 × 2 = 60; refreshPriceView then
            // derives the payable amount from the same product.
            mTvPayGoodsTotal.setAmount(NumberUtlis.multiply(groupon.getLeaderPrice(), groupon.getCheckItem().getBuyNumber()));
            refreshPriceView();
        }
    }

    private void loadCanUseCards() {
        //取出可用卡券金额
        DialogCallback<List<CanUseCard>> cardHttpCallback = new DialogCallback<List<CanUseCard>>(mActivity) {
            @Override
            public void onSuccess(List<CanUseCard> response, Call call, Response httpResponse) {
                // The empty-list check guards addAll against a null response as well as an empty
                // one.
                if (!CheckUtils.isEmptyList(response)) {
                    couponCards.addAll(response);
                }
                // The label doubles as load state: if an earlier attempt failed and showed the
                // error text, a success restores the "please select" prompt.
                if (getString(R.string.get_error).equals(mTvCardTicket.getText().toString())) {
                    mTvCardTicket.setText(getString(R.string.pl_select));
                }
            }

            @Override
            public void onError(Call call, Response httpResponse, Exception e) {
                super.onError(call, httpResponse, e);
                // Setting this exact string is what makes the card row retry the load on its next
                // tap instead of opening the dialog.
                mTvCardTicket.setText(getString(R.string.get_error));
            }
        };
        AccountApi.getMyRechargeCard(mActivity,
                Utils.getUserLoginInfo().getUserId(),
                Utils.getSupplierId(), 1, 0, 0, cardHttpCallback);
    }

    private void loadAddress() {
        AddressApi.getUserAddressList(mActivity,
                Utils.getUserLoginInfo().getUserId(),
                Utils.getSupplierId(),
                0, new DialogCallback<List<Address>>(mActivity) {
                    @Override
                    public void onSuccess(List<Address> response, Call call, Response httpResponse) {
                        // hasAddress is true as soon as any address exists, even if none is
                        // flagged default; in that case address stays null and the empty row is
                        // shown.
                        if (response == null || response.size() <= 0) {
                            hasAddress = false;
                        } else {
                            hasAddress = true;
                            for (Address address : response) {
                                // Only the first default address is taken and cached, so the next
                                // visit can skip this request.
                                if (address.getIsDefault() == 1) {
                                    PayGroupOrderFragment.this.address = address;
                                    Utils.saveDefaultAddress(PayGroupOrderFragment.this.address);
                                    break;
                                }
                            }
                        }
                        refreshAddressView();
                    }

                    @Override
                    public void onError(Call call, Response httpResponse, Exception e) {
                        super.onError(call, httpResponse, e);
                        // Redraws with whatever address is already set, leaving the select-address
                        // row visible if none was found.
                        refreshAddressView();
                    }
                });
    }

    private void submitOrder() {
        // Does nothing without an address; the pay button already blocks this case with a toast.
        if (address != null) {
            long shopId = groupon.getShopId();
            DialogCallback expressCallback = new DialogCallback<Express>(mActivity, true) {
                @Override
                public Express convertSuccess(Response httpResponse) throws Exception {
                    // Parsing is delegated so the helper can turn the raw response into an Express
                    // object, or null, which onSuccess reports as an express error.
                    return Utils.parseExpressResponse(httpResponse,mActivity);
                }

                @Override
                public void onSuccess(Express express, Call call, Response httpResponse) {
                    //根据地址来判断是否可发货,若不可发货,提示;
                    if (CheckUtils.isNull(express)) {
                        XToastUtils.showToast(getString(R.string.express_error));
                    } else {
                        // A non-shippable address stops the flow with a dialog that leads to
                        // address selection; only a shippable address reaches payOrder.
                        if (!express.isExpress()) {
                            showExpressUnavailableDialog();
                        } else {//物流发货
                            payOrder();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response httpResponse, Exception e) {
                    super.onError(call, httpResponse, e);
                }

                @Override
                public boolean shouldDismissOnError() {
                    return super.shouldDismissOnError();
                }
            };
            OrderApi.getExpress(mActivity, Utils.getUserLoginInfo().getUserId(),
                    Utils.getSupplierId(), address.getAddressId(), shopId, expressCallback);
        }
    }

    private void showExpressUnavailableDialog() {
        // Single middle-button dialog; the left and right handlers are empty because only the
        // middle button exists.
        final CommonDialog dialog = CommonDialog.newMiddleDialog(getString(R.string.go_sel_address),
                getString(R.string.address_not_express));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onMiddleClick() {
                gotoSelectAddress();
                dialog.dismiss();
            }

        });
        dialog.show(getFragmentManager(), "address");
    }


    private void gotoSelectAddress() {
        // Passes the current address id so the list can mark it, or -1 when no address is set.
        start(ReceiveAddressFragment.newInstance(true, CheckUtils.isNull(address) ? -1 : address.getAddressId()));
    }

    private void refreshAddressView() {
        if (address != null) {
            mViewAddress.setVisibility(View.VISIBLE);
            mViewSelectAddress.setVisibility(View.GONE);
            mTvName.setText(address.getAdName());
            mTvPhone.setText(address.getAdPhone());
            // Avoids printing the same text twice: if one string already contains the other only
            // the longer is shown, e.g. "City District Road 5" and "Road 5" show just the first,
            // otherwise both are joined.
            if (address.getStrAddress().contains(address.getAddress())) {
                mTvAddress.setText(address.getStrAddress());
            } else if (address.getAddress().contains(address.getStrAddress())) {
                mTvAddress.setText(address.getAddress());
            } else {
                mTvAddress.setText(address.getStrAddress() +
                        address.getAddress());
            }
        } else {
            //显示选择地址
            mViewAddress.setVisibility(View.GONE);
            mViewSelectAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.pay_group));

    }

    @OnClick({R.id.view_select_address, R.id.view_address,
            R.id.view_card, R.id.tv_go_pay_now})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_pay_now:
                // Paying needs an address because submitOrder checks shipping for it.
                if (address == null) {
                    XToastUtils.showToast(getString(R.string.pay_select_address));
                } else {
                    //如果实际支付不为0，需要弹出选择支付方式
                    if (payTotal == 0) {
                        submitOrder();
                    } else {
                        showSelectPayDialog();
                    }
                }
                break;
            case R.id.iv_dismiss:
                // These ids live in the pay dialog, so payDialog is non-null whenever they are
                // clicked.
                payDialog.dismiss();
                break;
            case R.id.iv_wx_pay:
                payType = 1;
                refreshPayTypeIcons();
                break;
            case R.id.iv_ali_pay:
                payType = 2;
                refreshPayTypeIcons();
                break;
            case R.id.iv_yue_pay:
                payType = 3;
                refreshPayTypeIcons();
                break;
            case R.id.tv_pay_now:
                payDialog.dismiss();
                // For WeChat the order is only submitted when WeChat Pay is available, so no order
                // is created that cannot be paid that way.
                if (payType == 1) {
                    if (WXPayUtils.isWxPayAvailable(mActivity)) {
                        submitOrder();
                    }
                } else {
                    submitOrder();
                }
                break;
            case R.id.view_select_address:
                // With saved addresses the user picks from the list; with none they go straight to
                // the form to create one (false with a null address).
                if (hasAddress) {
                    gotoSelectAddress();
                } else {
                    start(ModifyAddressFragment.newInstance(false,(Address) null));
                }
                break;
            case R.id.view_address:
                gotoSelectAddress();
                break;
            case R.id.view_card:
                //先判断load状态
                if (getString(R.string.get_error).equals(mTvCardTicket.getText().toString())) {
                    loadCanUseCards();
                } else {
                    if (couponCards.size() == 0) {
                        XToastUtils.showToast(getString(R.string.no_card));
                    } else {
                        showCardDialog();
                    }

                }
                break;
        }
    }

    private void payOrder() {
        // First attempt: create the group order with the chosen item, quantity, address and card
        // data, then pay it; later attempts reuse the stored order.
        if (order == null) {
            DialogCallback<MyOrderResponse> payHttpCallback = new DialogCallback<MyOrderResponse>(mActivity, getString(R.string.opening_group)) {
                @Override
                public void onSuccess(MyOrderResponse response, Call call, Response httpResponse) {
                    // Broadcasts event type 354 on the bus once the order exists, before the user
                    // is routed to payment.
                    EventBus.getDefault().post(new EventManager<>(354));
                    final MyOrderResponse myOrderResponse = response;
                    // Stored before the tip dialog so retries, balance flows and finishPayAndExit
                    // can all use the created order.
                    order = response;
                    XTipsDialog.showTipDialog(mActivity, getString(R.string.submit_order_suc), () -> {
                        // The route is chosen only after the user closes the success tip; payTotal
                        // 0 skips payment and goes straight to the group success page.
                        if (payTotal == 0) {
                            //实付为0直接跳转到支付成功
                            start(SpellGroupPaySuccessFragment.newInstance(myOrderResponse.getOrderNo()));
                        } else {
                            if (payType == 1) {//微信
                                // null useBalance sends the whole payment price through the
                                // third-party channel with no balance part.
                                payByWeChat(myOrderResponse, myOrderResponse.getPaymentPrice(), null);
                            } else if (payType == 2) { //支付宝
                                payByAlipay(myOrderResponse, myOrderResponse.getPaymentPrice(), null);
                            } else if (payType == 3) {//余额支付
                                payByBalance(myOrderResponse);
                            }
                        }
                    });

                }
            };
            // Blank card builders, including the null ones from before any card was chosen, are
            // sent as empty strings.
            SpellGroupApi.setGroupon(mActivity, groupon.getActivityId(), 0L, (int) groupon.getCheckItem().getItemId(),
                    groupon.getGoodsId(), groupon.getGoodSkuId(),
                    groupon.getCheckItem().getBuyNumber(), address.getAddressId(),
                    CheckUtils.isBlank(cardItemIds) ? "" : cardItemIds.toString(),
                    CheckUtils.isBlank(cardDeductions) ? "" : cardDeductions.toString(), payHttpCallback);
        } else {
            // Reached when the order already exists, for example after the shipping check is
            // repeated; it routes straight to payment without creating the order again.
            if (payTotal == 0) {
                //实付为0直接跳转到支付成功
                start(PaySuccessFragment.newInstance(order.getOrderId()));
            } else {
                if (payType == 1) {//微信
                    payByWeChat(order, order.getPaymentPrice(), null);
                } else if (payType == 2) { //支付宝
                    payByAlipay(order, order.getPaymentPrice(), null);
                } else if (payType == 3) {//余额支付
                    payByBalance(order);
                }
            }
        }
    }

    private void payByBalance(MyOrderResponse response) {
        DialogCallback<MyBalance> balanceDialogCallback = new DialogCallback<MyBalance>(mActivity, getString(R.string.get_available_balance)) {
            @Override
            public void onSuccess(MyBalance b, Call call, Response httpResponse) {
                // Each balance load starts the confirm flow fresh: WeChat preselected, balance
                // checkbox ticked.
                selectedPayType = 1;
                balance = b;
                balanceCheckState = true;
                needPayPrice = NumberUtlis.subtract(response.getPaymentPrice(), b.getAvailableBalance());
                // Three outcomes, e.g. payment 100: balance 120 pays fully by balance, balance 0
                // offers recharge, balance 30 offers a combined payment with 70 left to pay.
                if (b.getAvailableBalance() >= response.getPaymentPrice()) {
                    // The 300 ms delay lets the loading dialog of the balance request close before
                    // the next request opens its own.
                    ThreadPool.postDelayed(() -> verifyPayEnvironment(), 300);
                } else if (b.getAvailableBalance() == 0) {
                    //如果没有余额显示窗口
                    showRechargeDialog();
                } else {
                    //如果不足的钱显示窗口，询问是否使用第三方共同支付
                    needPayPrice = NumberUtlis.subtract(response.getPaymentPrice(), b.getAvailableBalance());
                    // Only after the user closes the "balance not enough" tip is the
                    // combined-payment confirm dialog opened.
                    XTipsDialog.showIconTipDialog(mActivity, getString(R.string.balance_not_enough),
                            () -> showConfirmPay(response, b));
                }
            }

            void verifyPayEnvironment() {
                PayApi.hasSetPayPassword(mActivity, new DialogCallback<String>(mActivity, getString(R.string.verify_pay_environment)) {
                    @Override
                    public void onSuccess(String response, Call call, Response httpResponse) {
                        // When the server answers with this exact code the user is sent to set a
                        // payment password first; any other answer opens the balance payment page.
                        if (CheckUtils.isEqual(response, "10046")) {
                            XToastUtils.showToast(getString(R.string.set_pay_pwd_first));
                            Utils.openActivity(mActivity, SetPwdActivity.class);
                        } else {
                            // Uses the stored order field rather than the response passed into
                            // payByBalance; both hold the same order once payOrder has run.
                            start(PayByBalanceFragment.newInstance(order, 2));
                        }
                    }
                });
            }

            private void showConfirmPay(MyOrderResponse response, MyBalance b) {
                showConfirmPayDialog(selectedPayType, response.getPaymentPrice(), b.getAvailableBalance(),needPayPrice,balanceCheckState);
            }
        };
        PayApi.getMyBalance(mActivity, response.getSupplierId(),
                response.getUserId(),
                balanceDialogCallback);
    }

    /**
     * Every call replaces confirmPayDialog with a new instance, so the listener below always
     * refers to the dialog being shown.
     */
    final void showConfirmPayDialog(int payType, double payPrice, double payBalance, double needPay,boolean checkState) {
        confirmPayDialog = new ConfirmPayDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("pay_type", payType);
        bundle.putDouble("pay_total_price", payPrice);
        bundle.putDouble("pay_available_balance", payBalance);
        bundle.putDouble("pay_need_to_pay_price", needPay);
        bundle.putBoolean("balance_checkbox_state", checkState);
        confirmPayDialog.setArguments(bundle);
        confirmPayDialog.setOnMultiClickListener(new ConfirmPayDialog.OnMultiClickListener() {
            @Override
            public void onDismiss() {
                //因确认支付或更换支付方式而关闭时,不退出页面
                if (confirmDismissEnabled) {
                    finishPayAndExit();
                } else {
                    confirmDismissEnabled = true;
                }
            }

            @Override
            public void onBalanceChecked(AnimationCheckBox button, boolean checked, double needToPayPrice) {
                balanceCheckState = checked;
                needPayPrice = needToPayPrice;
            }

            //确认支付
            @Override
            public void onConfirmPay() {
                // Cleared before dismiss so onDismiss, which runs because of it, does not exit the
                // page.
                confirmDismissEnabled = false;
                confirmPayDialog.dismiss();
                // An unticked checkbox yields null, so no balance part is sent and the full price
                // goes through the chosen channel.
                Double useBalance = balanceCheckState ? payBalance : null;
                // Only methods 1 and 2 are handled here; any other selectedPayType dismisses the
                // dialog without starting a payment.
                switch (selectedPayType) {
                    case 1:
                        if (WXPayUtils.isWxPayAvailable(mActivity)) {
                            payByWeChat(order, payPrice, useBalance);
                        }
                        break;
                    case 2:
                        payByAlipay(order, payPrice, useBalance);
                        break;
                }
            }

            //更换支付方式
            @Override
            public void onPayMethodClick() {
                // Same flag handling as confirm: closing to switch method must not leave the page.
                confirmDismissEnabled = false;
                confirmPayDialog.dismiss();
                showPayTypeDialog();
            }

        });
        confirmPayDialog.show(getFragmentManager(), "ConfirmPayDialog");
    }

    private void showPayTypeDialog() {
        payTypeSelectDialog = new PayTypeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("pay_type", selectedPayType);
        payTypeSelectDialog.setArguments(bundle);
        payTypeSelectDialog.setOnPayItemClickListener(i -> onPayTypeSelected(i));
        payTypeSelectDialog.show(getFragmentManager(), "PayTypeSelectDialog");
    }

    /**
     * Reopens the confirm dialog with the new method, reusing the stored balance and remainder;
     * balance must already be loaded, as it is when this flow starts.
     */
    private void onPayTypeSelected(int i) {
        selectedPayType = i;
        showConfirmPayDialog(selectedPayType, order.getPaymentPrice(), balance.getAvailableBalance(),needPayPrice,balanceCheckState);
    }

    final void showRechargeDialog() {
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.select_pay_type)
                , getString(R.string.go_recharge),
                getString(R.string.yue_not_enough));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // The dismiss listener is attached just before dismissing so navigation happens
                // once the dialog is actually gone.
                dialog.getDialog().setOnDismissListener(di -> onFinishDismiss(di));
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                // Both buttons leave the page and open the order detail; this one also opens the
                // balance screen to top up.
                dialog.getDialog().setOnDismissListener(di -> onBalanceDismiss(di));
                dialog.dismiss();
            }

            @Override
            public void onMiddleClick() {
            }

            final void onFinishDismiss(DialogInterface di) {
                PayGroupOrderFragment.this.finishPayAndExit();
            }
            final void onBalanceDismiss(DialogInterface di) {
                PayGroupOrderFragment.this.finishPayAndExit();
                Utils.openActivity(mActivity, BalanceActivity.class);
            }

        });
        dialog.show(getFragmentManager(), "recharge");
    }

    /**
     * Needs order to be non-null; every caller is reached only after the order was created.
     */
    final void finishPayAndExit() {
        Utils.openOrderDetail(mActivity,order.getUserId(),order.getOrderId(),true);
        mActivity.finish();
    }

    /**
     * Sends the given price and optional balance amount with the order ids; the signed result is
     * handed to the WeChat SDK, and the outcome returns later as a bus event handled in
     * onEventReceived.
     */
    final void payByWeChat(MyOrderResponse response, double payPrice, Double useBalance) {
        DialogCallback<WXPay> wxPayCallback = new DialogCallback<WXPay>(mActivity, getString(R.string.get_wxpay_info)) {
            @Override
            public void onSuccess(WXPay response, Call call, Response httpResponse) {
                //拿到返回信息通知微信
                WXPayUtils.startWxPay(response);
            }
        };
        PayApi.weixinPay(mActivity, response.getSupplierId(),
                response.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(),
                0, payPrice, useBalance, response.getOrderId(), response.getOrderNo(), wxPayCallback);
    }

    /**
     * Same request shape as payByWeChat but on the Alipay endpoint; the returned string is the
     * order info passed to startAliPay.
     */
    final void payByAlipay(MyOrderResponse response, double payPrice, Double useBalance) {
        DialogCallback<String> alipayCallback = new DialogCallback<String>(mActivity, getString(R.string.get_alipay_info)) {
            @Override
            public void onSuccess(String response, Call call, Response httpResponse) {
                //拿到返回信息通知支付宝
                startAliPay(response);
            }
        };
        PayApi.alipay(mActivity, response.getSupplierId(),
                response.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(),
                0, payPrice, useBalance, response.getOrderId(), response.getOrderNo(), alipayCallback);
    }


    /**
     * Unlike WeChat, the Alipay result comes back directly through this callback.
     */
    private void startAliPay(String data) {
        AliPayUtil aliPayUtil = AliPayUtil.newInstance(mActivity, data);
        aliPayUtil.setCallBack(new IPayCallBack() {
            @Override
            public void onSuccess() {
                XTipsDialog.showTipDialog(mActivity, getString(R.string.pay_success), () -> onSuccessDismiss());
            }

            // On success the method is remembered as Alipay (2) for next time, and event type 765
            // is posted after the success page starts.
            final void onSuccessDismiss() {
                start(SpellGroupPaySuccessFragment.newInstance(order.getOrderNo()));
                EventBus.getDefault().post(new EventManager<>(765));
                Utils.setLastPayType(2);
            }

            final void onFailureDismiss() {
                finishPayAndExit();
            }

            @Override
            public void onFailure() {
                XTipsDialog.showIconTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_failed),
                        () -> onFailureDismiss());
            }

            @Override
            public void onProcessing() {
                // A pending result only shows a tip and stays on the page, unlike failure and
                // cancel, which leave to the order detail.
                XTipsDialog.showTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_wait_to_confirm));
            }

            final void onCancelDismiss() {
                finishPayAndExit();
            }

            @Override
            public void onCancel() {
                XTipsDialog.showIconTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_cancel),
                        () -> onCancelDismiss());
            }
        });
        // pay() must run after setCallBack, or results would have no listener.
        aliPayUtil.pay();
    }


    private void showCardDialog() {
        if (couponCards.size() != 0) {
            Bundle extras = new Bundle();
            // The casts assume both lists are ArrayLists; couponCards is one, and selectedCards
            // keeps whatever list CardDialog returned.
            extras.putParcelableArrayList("coupon_data", (ArrayList<? extends Parcelable>) couponCards);
            extras.putParcelableArrayList("select_card_list", (ArrayList<? extends Parcelable>) selectedCards);
            // The dialog receives the goods total before discount so it can decide how much each
            // card may deduct.
            extras.putDouble("current_order_price", getGoodsTotalPrice());
            CardDialog cardsListDialog = new CardDialog();
            cardsListDialog.setArguments(extras);
            cardsListDialog.show(getFragmentManager(), "card");
            // 监听对话框点击事件
            cardsListDialog.setOnConfirmClickListener(list -> onCardsConfirmed(list));
        }

    }

    private void onCardsConfirmed(List list) {
        // calculateCards must run before refreshPriceView, since the latter reads the cardDiscount
        // it produces.
        selectedCards = list;
        calculateCards();
        refreshPriceView();
    }

    private double getGoodsTotalPrice() {
        return NumberUtlis.multiply(groupon.getLeaderPrice(), groupon.getCheckItem().getBuyNumber());
    }

    private void refreshPriceView() {
        //计算实际支付的金额，减去卡券抵扣的金额
        payTotal = NumberUtlis.subtract(NumberUtlis.multiply(groupon.getLeaderPrice(), groupon.getCheckItem().getBuyNumber()), cardDiscount);
        if (payTotal < 0) {
            payTotal = 0;
        }
        mTvCredits.setAmount(cardDiscount);
        mTvPayTotal.setAmount(payTotal);
        // The minus sign beside the credits amount is hidden when nothing is deducted.
        mTvCreditsMinus.setVisibility(cardDiscount == 0 ? View.GONE : View.VISIBLE);
    }

    private void calculateCards() {
        BigDecimal balance;
        BigDecimal deductionPrice;
        cardItemIds = new StringBuilder();
        cardDeductions = new StringBuilder();
        double totalBalance = 0.0;
        double totalDeductions = 0.0;
        for (CanUseCard selectedCard : selectedCards) {
            // Usable balance is card balance minus frozen balance, rounded half-up to cents, e.g.
            // 50 - 10 = 40.00.
            balance = new BigDecimal(NumberUtlis.subtract(selectedCard.getCardBalance(), selectedCard.getFrozenBalance())).setScale(2, RoundingMode.HALF_UP);
            deductionPrice = new BigDecimal(selectedCard.getDeductionPrice()).setScale(2, RoundingMode.HALF_UP);
            totalBalance = NumberUtlis.add(totalBalance, balance.doubleValue());
            totalDeductions = NumberUtlis.add(totalDeductions, deductionPrice.doubleValue());
            // Builds parallel comma lists in selection order, e.g. ids "7,9" and deductions
            // "15.50,20.00"; the server matches them by position.
            if (CheckUtils.isBlank(cardItemIds.toString())) {
                cardItemIds.append(selectedCard.getCardItemId() + "");
            } else {
                cardItemIds.append("," + selectedCard.getCardItemId());
            }
            if (CheckUtils.isBlank(cardDeductions.toString())) {
                // BigDecimal with scale 2 always prints two decimals, so 20 is sent as "20.00".
                cardDeductions.append(deductionPrice + "");
            } else {
                cardDeductions.append("," + deductionPrice);
            }
        }
        // Totals are re-rounded to cents, e.g. 15.50 + 20.00 gives cardDiscount 35.5 and a label
        // starting "60.00" when the usable balances are 40 and 20.
        balance = new BigDecimal(totalBalance).setScale(2, RoundingMode.HALF_UP);
        deductionPrice = new BigDecimal(totalDeductions).setScale(2, RoundingMode.HALF_UP);
        cardDiscount = deductionPrice.doubleValue();
        // An empty selection forces the discount to 0 and restores the "please select" label; the
        // id builders stay empty and are sent as "".
        if (CheckUtils.isEmptyList(selectedCards)) {
            mTvCardTicket.setText(getString(R.string.pl_select));
            cardDiscount = 0;
        } else {
            StringBuilder builder = new StringBuilder(balance + "");
            // Appends the number of chosen cards using the card_count format string after the
            // total usable balance.
            builder.append(String.format(getString(R.string.card_count), selectedCards.size()));
            mTvCardTicket.setText(builder);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        Address eventAddr = null;
        // Only Address payloads are read; for the address event types a missing Address returns
        // early and skips the redraw below.
        if (event.getData() != null && event.getData() instanceof Address) {
            eventAddr = (Address) event.getData();
        }
        switch (event.getType()) {
            case 318:
                if (eventAddr != null) {
                    // Takes the new address if none is set, if it has the same id as the current
                    // one, or if it is flagged default.
                    if (address == null || eventAddr.getAddressId() == address.getAddressId() || eventAddr.getIsDefault() == 1) {
                        address = eventAddr;
                    }
                } else {
                    return;
                }
                break;
            case 324:
                if (eventAddr != null) {
                    // This event type always replaces the current address.
                    address = eventAddr;
                } else {
                    return;
                }
                break;
            case 321:
                if (eventAddr != null) {
                    // Clears the address only when the event's address is the one in use, which
                    // brings back the "select address" row.
                    if (address != null && eventAddr.getAddressId() == address.getAddressId()) {
                        address = null;
                    }
                } else {
                    return;
                }
                break;
            case 768:
                // Records WeChat (1) as the last method and opens the group success page; order is
                // set by then because WeChat payment starts only after the order exists.
                Utils.setLastPayType(1);
                start(SpellGroupPaySuccessFragment.newInstance(order.getOrderNo()));
                break;
            case 774:
                // 等待片刻
                ThreadPool.postDelayed(()-> onGroupPayConfirmed(),10);
                break;
            case 777:
                //弹窗提示支付取消
                XTipsDialog.showIconTipDialog(mActivity, getString(R.string.pay_cancel), () -> onPayCancelConfirmed());
                break;
            default:break;
        }
        // Runs for every event that does not return early, including payment events, so the
        // address view always matches the current field.
        refreshAddressView();
    }

    private void onGroupPayConfirmed(){
        finishPayAndExit();
    }

    private void onPayCancelConfirmed() {
        finishPayAndExit();
    }

    @Override
    public void goBack() {
        showLeaveConfirmDialog();
    }

    private void showLeaveConfirmDialog() {
        showLeaveDialog();
    }

    /**
     * Returning true consumes the back press; the page is left only through the leave dialog.
     */
    @Override
    public boolean onBackPressedSupport() {
        showLeaveConfirmDialog();
        return true;
    }

    private void showLeaveDialog() {
        CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.leave),
                getString(R.string.go_on), getString(R.string.coupon_not_wait));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                //离开直接退出
                mActivity.onBackPressedSupport();
            }

            @Override
            public void onRightClick() {
                //继续等待，只关闭对话框
                dialog.dismiss();
            }

            @Override
            public void onMiddleClick() {
            }

        });
        dialog.show(getFragmentManager(), "confirm_leave");
    }
}
