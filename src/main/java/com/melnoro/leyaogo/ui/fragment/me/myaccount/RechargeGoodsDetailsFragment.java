/*
 * Shows one recharge product and runs its purchase flow: the detail loads into the header views
 * and a non-scrolling item list, and the buy button leads to a bottom sheet where the user picks a
 * payment method and, when needed, a delivery address. The sheet's controls and this fragment's
 * own buy button all send clicks to one onClick. When the product has deliverable items in stock,
 * the order is only placed after the chosen address is confirmed for express delivery; otherwise
 * it is placed at once. A placed order then goes to WeChat Pay or Alipay, and a successful payment
 * leads to a payment-password check, a result dialog and a delayed close of the host activity.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.alipay.AliPayUtil;
import com.melnoro.leyaogo.alipay.IPayCallBack;
import com.melnoro.leyaogo.app.LeYaoGoApplication;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.AddressApi;
import com.melnoro.leyaogo.http.api.OrderApi;
import com.melnoro.leyaogo.http.api.PayApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.http.callback.LoadingViewCallback;
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.model.response.me.BalanceResponse;
import com.melnoro.leyaogo.model.response.me.RechargeResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.Express;
import com.melnoro.leyaogo.model.response.shoppingcart.WXPay;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.adapter.me.CardDetailAdapter;
import com.melnoro.leyaogo.ui.fragment.address.ReceiveAddressFragment;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.ImageUtils;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.WXPayUtils;
import com.melnoro.leyaogo.utils.XTipsDialog;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.decoration.SpaceItemDecoration;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RechargeGoodsDetailsFragment extends BaseOkHttpFragment implements View.OnClickListener, CardDetailAdapter.OnItemClickListener {
    @BindView(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;
    @BindView(R.id.tv_details_card_name)
    TextView mTvDetailsCardName;
    @BindView(R.id.tv_details_card_price)
    MoneyTextView mTvDetailsCardPrice;
    @BindView(R.id.tv_buy_card_now)
    TextView mTvBuyCardNow;
    @BindView(R.id.rcv_detail)
    RecyclerView mRcvDetail;
    @BindView(R.id.rl_detail_container)
    RelativeLayout mRlDetailContainer;

    /**
     * Read from the arguments in loadData; defaults to 0 when the key is absent, and is sent as is
     * to the detail request.
     */
    private long goodsId;
    /**
     * Rebuilt on every showPayDialog call; the click handlers, event handler and order steps all
     * dismiss or reshow the latest instance.
     */
    private AlertDialog payDialog;
    private LinearLayout addressLayout;
    private TextView adNameText;
    private LinearLayout selectAddressLayout;
    private LinearLayout noAddressLayout;
    private TextView adPhoneText;
    private ImageView closeButton;
    private TextView addressText;
    private ImageView wxPayIcon;
    private ImageView aliPayIcon;
    private TextView payNowText;
    /**
     * 1 selects WeChat Pay and 2 selects Alipay; any other value (such as the initial 0) makes the
     * pay-now button ask for a method instead of paying.
     */
    int payType;
    /**
     * Set by checkStock when at least one item of type 1 exists; together with outOfStock it
     * decides whether an address is needed.
     */
    private boolean hasRechargeItem;
    /**
     * True once any type-1 item has a stock of 0; it then stays true until checkStock runs again
     * on a non-empty list.
     */
    private boolean outOfStock;
    private BalanceResponse goodsDetail;
    /**
     * The same list object given to the adapter, so onItemClick can index it with the adapter
     * position.
     */
    private List<BalanceResponse.RechargeGoodsItemListBean> rechargeItems;
    /**
     * The address the order ships to; a user pick arriving by event takes priority, then a fetched
     * first address, then the saved default.
     */
    private Address address;
    /**
     * Shop of the type-1 item found last by checkStock, sent with the express check.
     */
    private long shopId;


    public static RechargeGoodsDetailsFragment newInstance(Bundle argsBundle) {
        RechargeGoodsDetailsFragment fragment = new RechargeGoodsDetailsFragment();
        fragment.setArguments(argsBundle);
        return fragment;
    }

    /**
     * Fetching the address first, only for a logged-in user and without showing it, lets the field
     * be filled before the pay sheet ever opens.
     */
    @Override
    protected void loadData(Bundle bundle) {
        goodsId = getArguments().getLong("bundle_goods_id", 0);
        if (Utils.checkLogin(false)) {
            loadDefaultAddress(false);
        }
        loadGoodsDetail();
    }

    private void loadGoodsDetail() {
        // The loading-view callback manages the page's loading and retry states; a retry simply
        // reissues this same request.
        AccountApi.getRechargeGoodsDetail(mActivity, goodsId, new LoadingViewCallback<BalanceResponse>(mActivity, getView(), false) {
            @Override
            public void onRetryClick(View retryView) {
                loadGoodsDetail();
            }

            @Override
            public void onLoadSuccess(BalanceResponse response, Response rawResponse, LoadingViewCallback loadingViewCallback) {
                goodsDetail = response;
                initDetailList();
            }
        });
    }

    private void initDetailList() {
        // Vertical scrolling is turned off on the list's own layout manager, so the list does not
        // scroll by itself.
        mRcvDetail.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        bindGoodsViews();
    }

    private void bindGoodsViews() {
        CardDetailAdapter adapter = new CardDetailAdapter(mActivity);
        mRcvDetail.setAdapter(adapter);
        // The decoration adds spacing around each row; the booleans and sizes are passed as the
        // decoration class expects.
        mRcvDetail.addItemDecoration(new SpaceItemDecoration(mActivity, 8,
                12, 12, 12,
                true, true));
        rechargeItems = goodsDetail.getRechargeGoodsItemList();
        adapter.resetData(rechargeItems);
        adapter.setOnItemClickListener(this);
        // The stored picture path is turned into a full URL before loading it as a rounded image.
        ImageUtils.loadRoundImage(Utils.toFullImageUrl(goodsDetail.getGoodsPic()), mIvGoodsPic);
        mTvDetailsCardName.setText(goodsDetail.getGoodsDesc());
        mTvDetailsCardPrice.setAmount(goodsDetail.getTopUpAmount());
        mTvBuyCardNow.setOnClickListener(this);
    }

    /**
     * Opens the normal goods page for the tapped item, using its goods and SKU ids and false for
     * the last flag.
     */
    @Override
    public void onItemClick(View view, int position) {
        BalanceResponse.RechargeGoodsItemListBean bean = rechargeItems.get(position);
        Utils.openGoodsDetail(mActivity, bean.getGoodsGoodsId(), bean.getGoodsSkuId(), false);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.goods_detail));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_goods_details;
    }

    /**
     * Handles both the buy button and every control in the pay sheet, since showPayDialog
     * registers this fragment on those views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_card_now:
                // When login is needed, a callback is left on LogicCodeBlock that resumes
                // submitRecharge only when the result matches the AddToCart code passed here, so
                // the purchase continues after login.
                if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.AddToCart.value)) {
                    submitRecharge();
                } else {
                    LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                        @Override
                        public void onLogicResult(int result) {
                            if (result == LogicCodeBlock.LogicState.AddToCart.value) {
                                submitRecharge();
                            }
                        }
                    });
                }
                break;
            case R.id.iv_dismiss:
                payDialog.dismiss();
                break;
            // Opens the address picker with the current address preselected when it has a real id,
            // and hides the sheet; the picked address comes back through event 324, which shows
            // the sheet again.
            case R.id.ll_add_name:
                if (address != null && address.getAddressId() != 0) {
                    start(ReceiveAddressFragment.newInstance(true, address.getAddressId()));
                } else {
                    start(ReceiveAddressFragment.newInstance(true));
                }
                payDialog.dismiss();
                break;
            case R.id.ll_not_set_ad_name:
                // The picker opens only after the login check passes, but the sheet is dismissed
                // either way.
                if (Utils.checkLogin(true)) {
                    start(ReceiveAddressFragment.newInstance(true));
                }
                payDialog.dismiss();
                break;
            // Each method icon only changes the selection and its highlight; nothing is paid until
            // the pay-now button.
            case R.id.iv_wx_pay:
                payType = 1;
                updatePayMethodIcons();
                break;
            case R.id.iv_ali_pay:
                payType = 2;
                updatePayMethodIcons();
                break;
            case R.id.tv_pay_now:
                onPayNowClicked();
                break;
        }
    }

    /**
     * Both valid methods share one path; the method is only consulted again in payByChannel and
     * after the order is placed.
     */
    private void onPayNowClicked() {
        switch (payType) {
            case 1:
                payOrSubmit();
                break;
            case 2:
                payOrSubmit();
                break;
            default:
                XToastUtils.showToast("请选择充值方式");
                break;
        }
    }

    /**
     * Worked case: items [type 1 stock 3 shop 7, type 0, type 1 stock 0 shop 9] give
     * hasRechargeItem true, shopId 9 and outOfStock true, and the loop stops at the third item.
     * Items of other types are ignored. With an empty or null list hasRechargeItem becomes false
     * while outOfStock keeps its earlier value.
     */
    private void checkStock() {
        List<BalanceResponse.RechargeGoodsItemListBean> rechargeGoodsItemList = goodsDetail.getRechargeGoodsItemList();
        if (rechargeGoodsItemList == null || rechargeGoodsItemList.size() <= 0) {
            hasRechargeItem = false;
        } else {
            outOfStock = false;
            for (int i = 0; i < rechargeGoodsItemList.size(); i++) {
                BalanceResponse.RechargeGoodsItemListBean bean = rechargeGoodsItemList.get(i);
                if (bean.getItemType() == 1) {
                    hasRechargeItem = true;
                    shopId = bean.getShopId();
                    if (bean.getStockNumber() == 0) {
                        outOfStock = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 提交充值
     */
    private void submitRecharge() {
        // Stock is re-evaluated on every attempt, because decrementStock changes the local counts
        // after each successful order.
        checkStock();
        if (outOfStock) {
            showStockWarningDialog();
        } else {
            showPayDialog();
        }
    }

    private void showStockWarningDialog() {
        String buyWarnConfirm = getString(R.string.buy_card_warn_confirm);
        String buyCardWarn = getString(R.string.buy_recharge_warn_confirm);
        String giftLowStock = getString(R.string.refund_card_gift_low_stocks);
        String giftCardWarn = getString(R.string.refund_recharge_gift_low_stocks);

        // The right button continues to the pay sheet even though stock is short; outOfStock stays
        // true, so the sheet then hides the address section and the order is sent without an
        // address.
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.cancel), buyCardWarn, giftCardWarn);
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                showPayDialog();
                dialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }
        });
        dialog.show(getFragmentManager(), "cancel");
    }

    private void showPayDialog() {
        // The sheet is built from a fresh layout each time, so all view fields below are re-bound
        // to the new views.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.Dialog);
        View mRootView = View.inflate(mActivity, R.layout.dialog_balance_confirm_select_pay_method, null);
        builder.setView(mRootView);
        payDialog = builder.create();
        payDialog.show();
        // Attributes are changed after show(), once the dialog has a window, to stretch it to
        // screen width and anchor it at the bottom.
        Window window = payDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = Utils.getScreenWidth();
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);

        selectAddressLayout = (LinearLayout) mRootView.findViewById(R.id.ll_select_receive_address);
        addressLayout = (LinearLayout) mRootView.findViewById(R.id.ll_add_name);
        noAddressLayout = (LinearLayout) mRootView.findViewById(R.id.ll_not_set_ad_name);
        adNameText = (TextView) mRootView.findViewById(R.id.tv_ad_name);
        adPhoneText = (TextView) mRootView.findViewById(R.id.tv_ad_phone_num);
        addressText = (TextView) mRootView.findViewById(R.id.tv_str_address);
        closeButton = (ImageView) mRootView.findViewById(R.id.iv_dismiss);
        wxPayIcon = (ImageView) mRootView.findViewById(R.id.iv_wx_pay);
        aliPayIcon = (ImageView) mRootView.findViewById(R.id.iv_ali_pay);
        payNowText = (TextView) mRootView.findViewById(R.id.tv_pay_now);
        payNowText.setText(getString(R.string.recharge_now));

        wxPayIcon.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        payNowText.setOnClickListener(this);

        // Preselects the method that last completed a payment; a stored 0 means none yet and falls
        // back to WeChat Pay (1).
        payType = Utils.getLastRechargeType() == 0 ? 1 : Utils.getLastRechargeType();
        updatePayMethodIcons();
        refreshAddressView();
    }

    private void updatePayMethodIcons() {
        if (payType == 1) {
            wxPayIcon.setImageResource(R.drawable.pay_wechat_p);
            aliPayIcon.setImageResource(R.drawable.pay_alipay_n);
        } else if (payType == 2) {
            aliPayIcon.setImageResource(R.drawable.pay_alipay_p);
            wxPayIcon.setImageResource(R.drawable.pay_wechat_n);
        }
    }

    /**
     * The address section is shown only when an in-stock deliverable item exists. In that case a
     * background fetch may fill it later, and the current address is preferred over the saved
     * default when either exists.
     */
    private void refreshAddressView() {
        if (!hasRechargeItem || outOfStock) {
            selectAddressLayout.setVisibility(View.GONE);
        } else {
            loadDefaultAddress(true);
            selectAddressLayout.setVisibility(View.VISIBLE);
            Address defaultAddress = Utils.getDefaultAddress();
            if (defaultAddress == null && address == null) {
                noAddressLayout.setVisibility(View.VISIBLE);
                noAddressLayout.setOnClickListener(this);
                addressLayout.setVisibility(View.GONE);
            } else {
                address = address != null ? address : defaultAddress;
                noAddressLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                addressLayout.setOnClickListener(this);
                adNameText.setText(address.getAdName());
                adPhoneText.setText(address.getAdPhone());
                addressText.setText(address.getStrAddress() + address.getAddress());
            }
        }
    }

    /**
     * The network is queried only when no default address is stored locally. The first returned
     * address becomes both the current and the saved default, and it is drawn into the sheet only
     * when show is true. An empty or null list leaves everything unchanged.
     */
    private void loadDefaultAddress(final boolean show) {
        Address defaultAddress = Utils.getDefaultAddress();
        if (defaultAddress == null) {//本地无默认收货地址取线上的
            AddressApi.getUserAddressList(mActivity, Utils.getUserLoginInfo().getUserId(),
                    Utils.getSupplierId(), 1, new JsonCallback<List<Address>>(mActivity) {
                        @Override
                        public void onSuccess(List<Address> addresses, Call call, Response response) {
                            if (addresses == null || addresses.size() == 0) {
                                return;
                            }
                            address = addresses.get(0);
                            Utils.saveDefaultAddress(address);
                            if (show) {
                                showAddress(address);
                            }
                        }
                    });
        }
    }

    /**
     * 判断是否是快递地址,是进行支付,不是退出下单
     */
    private void payOrSubmit() {
        // Only orders with deliverable, in-stock items need the express check; all others are
        // placed directly and the sheet closes.
        if (hasRechargeItem && !outOfStock) {
            createExpressOrder();
        } else {
            payByChannel();
            payDialog.dismiss();
        }
    }

    /**
     * 提交订单前校验收货地址是否支持快递
     */
    private void createExpressOrder() {
        // With no address, or one whose id is 0, the user is sent to pick one instead of calling
        // the express check.
        long supplierId = goodsDetail.getSupplierId();
        if (address == null || address.getAddressId() == 0) {
            showNoAddressDialog();
            payDialog.dismiss();
        } else {
            // A successful reply is only used as a signal that the address can receive express;
            // any error shows the address dialog, and both outcomes close the sheet.
            OrderApi.getExpress(mActivity, Utils.getUserLoginInfo().getUserId(), supplierId, address.getAddressId(),
                    shopId, new JsonCallback<Express>(mActivity, false) {
                        @Override
                        public void onSuccess(Express response, Call call, Response rawResponse) {
                            payByChannel();
                            payDialog.dismiss();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showAddressNotExpressDialog();
                            payDialog.dismiss();
                        }
                    });
        }
    }


    /**
     * Switches from the empty-address row to the filled row only if the empty row is currently
     * visible, then writes name, phone, and region text joined to the street text.
     */
    private void showAddress(Address address) {
        if (noAddressLayout.isShown()) {
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setOnClickListener(this);
            addressLayout.setVisibility(View.VISIBLE);
        }

        adNameText.setText(address.getAdName());
        adPhoneText.setText(address.getAdPhone());
        addressText.setText(address.getStrAddress() + address.getAddress());
    }


    /**
     * Only the middle button is wired; it opens the address picker and closes both this dialog and
     * the sheet.
     */
    private void showNoAddressDialog() {
        final String addressWarn = "您还没有设置收货地址";

        final CommonDialog dialog = CommonDialog.newMiddleDialog(getString(R.string.go_sel_address), addressWarn);
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onMiddleClick() {
                dialog.dismiss();
                //跳到地址选择页
                start(ReceiveAddressFragment.newInstance(true));
                payDialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "address");
    }

    /**
     * Like the no-address dialog, but the picker opens with the rejected address preselected when
     * it has a real id.
     */
    private void showAddressNotExpressDialog() {
        final String addressWarn = getString(R.string.address_not_express);
        final CommonDialog dialog = CommonDialog.newMiddleDialog(getString(R.string.go_sel_address), addressWarn);
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onMiddleClick() {
                dialog.dismiss();
                //跳到地址选择页
                if (address != null && address.getAddressId() != 0) {
                    start(ReceiveAddressFragment.newInstance(true, address.getAddressId()));
                } else {
                    start(ReceiveAddressFragment.newInstance(true));
                }

                payDialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "address");
    }

    /**
     * WeChat Pay first needs the availability check to pass, otherwise no order is placed; Alipay
     * places the order at once. Any other payType does nothing.
     */
    private void payByChannel() {
        switch (payType) {
            case 1:
                boolean wxPayAvailable = WXPayUtils.isWxPayAvailable(mActivity);
                if (wxPayAvailable) {
                    submitRechargeOrder();
                }
                break;
            case 2:
                submitRechargeOrder();
                break;
        }
    }

    private void submitRechargeOrder() {
        // A real address id is sent only for orders that need delivery, which createExpressOrder
        // has already checked is non-null and non-zero; other orders send 0.
        long addressId = hasRechargeItem && !outOfStock ? address.getAddressId() : 0;
        AccountApi.rechargeGoods(mActivity, Utils.getUserLoginInfo().getUserId(), goodsDetail.getGoodsId(),
                addressId, new DialogCallback<RechargeResponse>(mActivity, getString(R.string.submitting_order)) {
                    @Override
                    public void onSuccess(final RechargeResponse response, Call call, Response rawResponse) {
                        // Local stock is reduced before the next purchase, so a later checkStock
                        // can see a count reach 0 without reloading the detail.
                        decrementStock();
                        //order_submitted
                        EventBus.getDefault().post(new EventManager<>(1203));
                        // Payment starts only after the user closes the order-submitted tip, using
                        // the order data and price from the server reply.
                        XTipsDialog.showTipDialog(mActivity, getString(R.string.submit_order_suc),
                                () -> payByPaymentType(response));
                    }

                    private void payByPaymentType(RechargeResponse response) {
                        if (payType == 1) {
                            payWithWechat(response, response.getPaymentPrice(), null);
                        } else if (payType == 2) {
                            payWithAlipay(response, response.getPaymentPrice(), null);
                        }
                    }
                });
    }

    /**
     * Reduces every item's stock by one with a floor at 0, whatever its type: 3 becomes 2 and 0
     * stays 0.
     */
    final void decrementStock() {
        List<BalanceResponse.RechargeGoodsItemListBean> rechargeGoodsItemList = goodsDetail.getRechargeGoodsItemList();
        for (int i = 0; i < rechargeGoodsItemList.size(); i++) {
            BalanceResponse.RechargeGoodsItemListBean bean = rechargeGoodsItemList.get(i);
            bean.setStockNumber(bean.getStockNumber() != 0 ? bean.getStockNumber() - 1 : 0);
        }
    }

    /**
     * Asks the server for WeChat Pay parameters for the placed order and hands them to the WeChat
     * SDK helper; callers here pass null for the Double argument. The WeChat result is not
     * received here but arrives later as event 768.
     */
    final void payWithWechat(RechargeResponse response, double paymentPrice, Double orderNo) {
        PayApi.weixinPay(mActivity, response.getSupplierId(), response.getUserId(), Utils.getUserLoginInfo().getUserAlias(),
                1, paymentPrice, orderNo, response.getOrderId(),
                response.getOrderNo(), new DialogCallback<WXPay>(mActivity, getString(R.string.get_wxpay_info)) {
                    @Override
                    public void onSuccess(WXPay response, Call call, Response rawResponse) {
                        WXPayUtils.startWxPay(response);
                    }
                });
    }

    /**
     * Asks the server for the Alipay order string, then startAlipay runs the Alipay SDK with it;
     * callers here pass null for the Double argument.
     */
    final void payWithAlipay(RechargeResponse response, double paymentPrice, Double orderNo) {
        PayApi.alipay(mActivity, response.getSupplierId(), response.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(), 1, paymentPrice,
                orderNo, response.getOrderId(), response.getOrderNo(),
                new DialogCallback<String>(mActivity, getString(R.string.get_alipay_info)) {
                    @Override
                    public void onSuccess(String response, Call call, Response rawResponse) {
                        startAlipay(response);
                    }
                });
    }

    private void startAlipay(String payInfo) {
        // Only a successful payment records method 2 as the last used; failure, processing and
        // cancel just show a tip and leave the fragment open.
        AliPayUtil aliPayUtil = AliPayUtil.newInstance(mActivity, payInfo);
        aliPayUtil.setCallBack(new IPayCallBack() {
            @Override
            public void onSuccess() {
                //pay_success
                EventBus.getDefault().post(new EventManager<>(1377));
                // The password check runs after 300 ms, and the activity finishes once the dialog
                // shown for its reply is closed.
                verifyPayAfterDelay();
                saveRechargeStatus(2);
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
                XTipsDialog.showTipDialog(mActivity, getString(R.string.pay_cancel));
            }
        });
        aliPayUtil.pay();
    }

    /**
     * The stored value is what showPayDialog reads to preselect the method next time.
     */
    private void saveRechargeStatus(int status) {
        Utils.setLastRechargeType(status);
    }

    /**
     * Returning true makes the base class deliver events to onEventReceived.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        // This local variable shadows the field, so each case assigns this.address explicitly when
        // it keeps the result.
        Address address;
        switch (event.getType()) {
            // Carries the address chosen in the picker; data of any other type is ignored. The
            // sheet, which was dismissed before the picker opened, is shown again with that
            // address.
            case 324:
                address = null;
                if (event.getData() != null && event.getData() instanceof Address) {
                    address = (Address) event.getData();
                }
                if (address != null) {//当前地址接收
                    payDialog.show();
                    this.address = address;
                    CLog.debug("defaultAddress === " + this.address.getStrAddress());
                    showAddress(address);
                }
                break;
            // Handles a WeChat payment result in the same way as the Alipay success callback, but
            // records method 1 as the last used.
            case 768:
                //pay_success
                EventBus.getDefault().post(new EventManager<>(1377));
                verifyPayAfterDelay();
                saveRechargeStatus(1);
                break;
            // Reloads the saved default address into the sheet, showing the sheet if it is hidden,
            // and switches to the empty-address row when there is no default.
            case 2700:
                if (!payDialog.isShowing()) {
                    payDialog.show();
                }
                address = Utils.getDefaultAddress();
                if (address != null) {
                    noAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    addressLayout.setOnClickListener(this);
                    this.address = address;
                    showAddress(address);
                } else {
                    noAddressLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                    noAddressLayout.setOnClickListener(this);
                }
                break;
        }
    }

    /**
     * The 300 ms delay is applied through the shared thread pool before the payment-password check
     * runs.
     */
    private void verifyPayAfterDelay() {
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                verifyPayEnvironment();
            }
        }, 300);
    }

    /**
     * When the server reply equals the code compared here, the user is asked to set a payment
     * password; any other reply shows plain success. If the request fails, the activity closes
     * after the usual delay with no dialog.
     */
    final void verifyPayEnvironment() {
        PayApi.hasSetPayPassword(mActivity, new DialogCallback<String>(mActivity, getString(R.string.verify_pay_environment)) {
            @Override
            public void onSuccess(String response, Call call, Response rawResponse) {
                if (CheckUtils.isEqual(response, "10046")) {
                    showSetPwdDialog();
                } else {
                    showRechargeSuccessDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                finishDelayed();
            }
        });
    }

    /**
     * Both buttons close the host activity after a delay; the right one first opens the
     * password-setting screen, which is started before the finish is scheduled.
     */
    private void showSetPwdDialog() {
        final CommonDialog dialog = CommonDialog.newWarningDialog("稍后", "前往设置", "您还未设置支付密码,前往设置", "充值成功");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
                finishDelayed();
            }

            @Override
            public void onRightClick() {
                Utils.openActivity(mActivity, SetPwdActivity.class);
                dialog.dismiss();
                finishDelayed();
            }

            @Override
            public void onMiddleClick() {

            }
        });
        dialog.show(getFragmentManager(), "goto_set_pwd");
    }

    /**
     * Its single button both dismisses the dialog and schedules the host activity to close.
     */
    private void showRechargeSuccessDialog() {
        final CommonDialog dialog = CommonDialog.newMiddleDialog("完成", "充值成功");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onMiddleClick() {
                dialog.dismiss();
                finishDelayed();
            }
        });
        dialog.show(getFragmentManager(), "goto_set_pwd");
    }

    /**
     * The Handler binds to the calling thread's looper, so this must be called on a thread that
     * has one; the activity finishes 500 ms later.
     */
    public void finishDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        }, 500);
    }
}
