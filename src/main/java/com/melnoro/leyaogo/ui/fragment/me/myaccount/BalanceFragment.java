/*
 * Shows the user's available balance above a paged list of recharge offers and runs the whole
 * recharge flow, from choosing an offer to paying with WeChat or Alipay. A tap on an offer first
 * sets the hasGiftItem and stockEmpty flags in showRechargeDialog. It then builds a bottom pay
 * dialog whose address section and pay button read those flags. Offers with gift items need an
 * address and a successful express check before the order is created. Otherwise
 * AccountApi.rechargeGoods creates the order directly, and its result feeds the chosen payment
 * SDK. Payment results, address picks and stock changes come back as EventBus events, which
 * onEventReceived turns into dialog, balance and stock updates.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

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
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.recyclerview.swipe.SwipeMenuAdapter;
import com.taldavio.recyclerview.swipe.SwipeMenuCreator;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.SystemBarUtils;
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
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.model.response.me.BalanceResponse;
import com.melnoro.leyaogo.model.response.me.RechargeResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.Express;
import com.melnoro.leyaogo.model.response.shoppingcart.MyBalance;
import com.melnoro.leyaogo.model.response.shoppingcart.WXPay;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.adapter.me.BalanceAdapter;
import com.melnoro.leyaogo.ui.fragment.address.ReceiveAddressFragment;
import com.melnoro.leyaogo.ui.fragment.base.SwipeRefreshAndLoadFragment;
import com.melnoro.leyaogo.utils.SystemBarHelper;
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

/**
 * The base class owns mDataList, mPageIndex, mPageSize and setPageData; this subclass supplies the
 * adapter, decoration and layout manager. It also listens for both plain view clicks and the
 * adapter's recharge-button clicks.
 */
public class BalanceFragment extends SwipeRefreshAndLoadFragment<BalanceResponse>
        implements View.OnClickListener, BalanceAdapter.OnRechargeClickListener {
    @BindView(R.id.balance_back)
    ImageView balanceBack;
    @BindView(R.id.balance_history)
    TextView balanceHistory;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    BalanceAdapter adapter;
    @BindView(R.id.balance)
    MoneyTextView mBalance;

    /**
     * Replaced by every successful page load, so selectedPosition always indexes into the most
     * recently loaded page of offers.
     */
    List<BalanceResponse> balanceList;

    private UserLoginInfo loginInfo;
    private long supplierId;
    /**
     * 1 means WeChat and 2 means Alipay, as refreshPayMethodIcons, onPayClick and payByMethod read
     * it; any other value only reaches their default branches.
     */
    int payMethod;
    private MyBalance myBalance;
    private AlertDialog payDialog;
    private LinearLayout addressSelectLayout;
    private ImageView dismissIcon;
    private ImageView wxPayIcon;
    private ImageView aliPayIcon;
    private TextView payNowText;
    private LinearLayout addNameLayout;
    private LinearLayout notSetAddressLayout;
    private TextView adNameText;
    private TextView adPhoneText;
    private TextView strAddressText;
    /**
     * Set from balanceList in refreshAddressInfo each time the pay dialog is built; the address
     * attached to it is what placeOrder checks and what buyGoods sends.
     */
    private BalanceResponse selectedResponse;
    /**
     * Both flags are recomputed by showRechargeDialog for the chosen offer and decide whether the
     * address section shows and whether confirmPay runs the express check.
     */
    private boolean hasGiftItem = false;
    private boolean stockEmpty;
    private int selectedPosition;

    public static BalanceFragment newInstance() {
        return new BalanceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // Offers that carry goods items open their goods page by goodsId instead of the pay
        // dialog; only the recharge button always goes through showRechargeDialog.
        selectedPosition = position;
        List<BalanceResponse.RechargeGoodsItemListBean> items = balanceList.get(position).getRechargeGoodsItemList();
        if (items != null && !items.isEmpty()) {
            Utils.openRechargeGoods(mActivity, balanceList.get(position).getGoodsId());
        } else {
            showRechargeDialog(position);
        }
    }

    @Override
    public SwipeMenuAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(mActivity, 20, 12, 12, 12, true, true);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        return null;
    }

    @Override
    public void onSwipeMenuPositive(int position, int menuPosition) {

    }

    @Override
    public void onSwipeMenuNegative(int position, int menuPosition) {

    }

    @Override
    public boolean canRefreshContent() {
        return false;
    }

    @Override
    public void refreshData() {
        loadData(1, true);
    }

    @Override
    public void loadData(int pageIndex, boolean useCache) {
        // Stores the page index, then fires the balance request and the list request
        // independently; neither waits for the other.
        this.mPageIndex = pageIndex;
        loadMyBalance();
        requestRecords(useCache);
    }

    private void requestRecords(boolean useCache) {
        AccountApi.getRechargeGoodsList(mActivity, supplierId, mPageIndex, mPageSize, new RefreshAndLoadCallback<List<BalanceResponse>>(useCache) {
            @Override
            public void onRetryClick(View view) {
                // Retrying always restarts from page 1 with the cache allowed.
                BalanceFragment.this.loadData(1, true);
            }

            @Override
            public void onLoadSuccess(List<BalanceResponse> balanceResponses, Response response, LoadingViewCallback callback) {
                // balanceList must be replaced before setPageData so that positions later clicked
                // in the adapter match this list.
                balanceList = balanceResponses;
                setPageData(mPageIndex, callback, balanceResponses);
            }
        });
    }

    final void loadMyBalance() {
        // The history button stays disabled until the balance arrives, because its click reads
        // myBalance; only the success path turns it back on.
        balanceHistory.setEnabled(false);
        PayApi.getMyBalance(mActivity, supplierId, loginInfo.getUserId(), new JsonCallback<MyBalance>(mActivity) {
                    @Override
                    public void onSuccess(MyBalance myBalance, Call call, Response response) {
                        BalanceFragment.this.myBalance = myBalance;
                        showBalance(myBalance);
                        balanceHistory.setEnabled(true);
                    }
                }
        );
    }

    private void showBalance(MyBalance myBalance) {
        mBalance.setAmount(myBalance.getAvailableBalance());
    }

    @Override
    public void onLoadMore() {
        loadData(mPageIndex, true);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        SystemBarHelper.setDefaultStatusBarStyle(mActivity);
        // The adapter is built over the base class's mDataList, so rows appear when setPageData
        // fills that list.
        adapter = new BalanceAdapter(mActivity, mDataList);
        adapter.setOnRechargeClickListener(this);
        // loginInfo and supplierId are read here, and every request on this screen passes them.
        loadUserInfo();
        // Returns early when Utils.checkLogin(false) is false, so no address prefetch is
        // attempted.
        if (!Utils.checkLogin(false)) {
            return;
        }
        // Passes false because showAddress touches pay-dialog views that exist only after
        // showPayDialog has run.
        loadDefaultAddress(false);
    }

    private void loadUserInfo() {
        loginInfo = Utils.getUserLoginInfo();
        supplierId = Utils.getSupplierId();
    }

    private void loadDefaultAddress(boolean autoShowAddress) {
        Address defaultAddress = Utils.getDefaultAddress();
        // Only fetches when nothing is cached. The first address of page 1 is saved as the
        // default, so refreshAddressInfo finds it later without another request.
        if (defaultAddress == null) {
            AddressApi.getUserAddressList(mActivity, loginInfo.getUserId(), supplierId, 1, new JsonCallback<List<Address>>(mActivity) {
                @Override
                public void onSuccess(List<Address> addresses, Call call, Response response) {
                    if (addresses == null || addresses.size() == 0) {
                        return;
                    }
                    Address address = addresses.get(0);
                    Utils.saveDefaultAddress(address);
                    if (autoShowAddress){
                        showAddress(address);
                    }
                }
            });
        }
    }


    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarAlpha(mActivity, 0);
    }

    @OnClick({R.id.balance_back, R.id.balance_history})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                payDialog.dismiss();
                break;
            case R.id.ll_add_name:
                // When this offer already has an address, its id is passed so the picker opens on
                // that address.
                if (selectedResponse != null && selectedResponse.getAddress() != null) {
                    start(ReceiveAddressFragment.newInstance(true, selectedResponse.getAddress().getAddressId()));
                } else {
                    start(ReceiveAddressFragment.newInstance(true));
                }
                payDialog.dismiss();
                break;
            case R.id.ll_not_set_ad_name:
                start(ReceiveAddressFragment.newInstance(true));
                payDialog.dismiss();
                break;
            case R.id.iv_wx_pay:
                // Choosing a method only changes the icons; it is persisted by saveRechargeType
                // only after a payment succeeds.
                payMethod = 1;
                refreshPayMethodIcons();
                break;
            case R.id.iv_ali_pay:
                payMethod = 2;
                refreshPayMethodIcons();
                break;
            case R.id.tv_pay_now:
                onPayClick();
                break;
            case R.id.balance_back:
                getActivity().finish();
                break;
            case R.id.balance_history:
                HistoryFragment fragment = HistoryFragment.newInstance(myBalance.getAvailableBalance());
                start(fragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRechargeClick(View v, int position) {
        selectedPosition = position;
        showRechargeDialog(position);
    }

    private void showRechargeDialog(int position) {
        CLog.log("recharge position= " + position);
        // Both flags are reset first so values from a previously chosen offer cannot leak into
        // this one.
        hasGiftItem = false;
        stockEmpty = false;
        List<BalanceResponse.RechargeGoodsItemListBean> items = balanceList.get(position).getRechargeGoodsItemList();
        // An offer with no items skips the scan and goes straight to a pay dialog without an
        // address section.
        if (items == null || items.size() <= 0) {
            hasGiftItem = false;
            showPayDialog();
            return;
        }
        // Any type-1 item sets hasGiftItem, and the scan stops at the first type-1 item whose
        // stock is 0. For example, items [type 1 stock 3, type 1 stock 0] give hasGiftItem true
        // and stockEmpty true, leading to the low-stock dialog. Items [type 2 stock 0] set neither
        // flag.
        for (int i = 0; i < items.size(); i++) {
            BalanceResponse.RechargeGoodsItemListBean item = items.get(i);
            // 1: gift item
            if (item.getItemType() == 1) {
                hasGiftItem = true;
                if (item.getStockNumber() == 0) {
                    stockEmpty = true;
                    break;
                }
            }
        }
        if (stockEmpty) {
            showLowStockDialog();
            return;
        }
        showPayDialog();
    }

    private void showLowStockDialog() {
        // Confirming continues to the pay dialog with stockEmpty still true, so the address
        // section stays hidden and confirmPay skips the express check.
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(getString(R.string.cancel),
                getString(R.string.buy_recharge_warn_confirm), getString(R.string.refund_recharge_gift_low_stocks));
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

    private void onPayClick() {
        // Both methods share confirmPay; the method-specific branching happens later in
        // payByMethod and dispatchRecharge.
        switch (payMethod) {
            case 1:
                confirmPay();
                break;
            case 2:
                confirmPay();
                break;
            default:
                XToastUtils.showToast("请选择充值方式");
                break;
        }
    }


    private void showPayDialog() {
        // A new dialog is created on every call, replacing payDialog and all dialog view fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.Dialog);
        View view = View.inflate(mActivity, R.layout.dialog_balance_confirm_select_pay_method, null);
        builder.setView(view);
        payDialog = builder.create();
        payDialog.show();
        // The window is stretched to the full screen width, pinned to the bottom and given a slide
        // animation so it behaves as a bottom sheet.
        Window window = payDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = Utils.getScreenWidth();
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        // These fields must be assigned before refreshPayMethodIcons and refreshAddressInfo, which
        // write to them.
        addressSelectLayout = (LinearLayout) view.findViewById(R.id.ll_select_receive_address);
        addNameLayout = (LinearLayout) view.findViewById(R.id.ll_add_name);
        notSetAddressLayout = (LinearLayout) view.findViewById(R.id.ll_not_set_ad_name);
        adNameText = (TextView) view.findViewById(R.id.tv_ad_name);
        adPhoneText = (TextView) view.findViewById(R.id.tv_ad_phone_num);
        strAddressText = (TextView) view.findViewById(R.id.tv_str_address);
        dismissIcon = (ImageView) view.findViewById(R.id.iv_dismiss);
        wxPayIcon = (ImageView) view.findViewById(R.id.iv_wx_pay);
        aliPayIcon = (ImageView) view.findViewById(R.id.iv_ali_pay);
        payNowText = (TextView) view.findViewById(R.id.tv_pay_now);
        wxPayIcon.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        dismissIcon.setOnClickListener(this);
        payNowText.setOnClickListener(this);
        // Default to WeChat pay when no recharge type was saved yet
        payMethod = Utils.getLastRechargeType() == 0 ? 1 : Utils.getLastRechargeType();
        refreshPayMethodIcons();
        refreshAddressInfo();
    }

    private void refreshPayMethodIcons() {
        // Any value other than 1 or 2 leaves the icons as inflated.
        if (payMethod == 1) {
            wxPayIcon.setImageResource(R.drawable.pay_wechat_p);
            aliPayIcon.setImageResource(R.drawable.pay_alipay_n);
        } else if (payMethod == 2) {
            aliPayIcon.setImageResource(R.drawable.pay_alipay_p);
            wxPayIcon.setImageResource(R.drawable.pay_wechat_n);
        }
    }

    private void refreshAddressInfo() {
        // selectedResponse is set before the early return, so it tracks the chosen offer even when
        // no address is needed.
        selectedResponse = balanceList.get(selectedPosition);
        if (!hasGiftItem || stockEmpty) {
            addressSelectLayout.setVisibility(View.GONE);
            return;
        }
        addressSelectLayout.setVisibility(View.VISIBLE);
        Address defaultAddress = Utils.getDefaultAddress();
        if (defaultAddress == null) {
            notSetAddressLayout.setVisibility(View.VISIBLE);
            notSetAddressLayout.setOnClickListener(this);
            addNameLayout.setVisibility(View.GONE);
        } else {
            notSetAddressLayout.setVisibility(View.GONE);
            addNameLayout.setOnClickListener(this);
            addNameLayout.setVisibility(View.VISIBLE);
            // Attaching the default address to the offer is what makes buyGoods send its id
            // instead of 0.
            selectedResponse.setAddress(defaultAddress);
            showAddress(defaultAddress);
        }
    }

    private void confirmPay() {
        // Gift orders go through placeOrder, which dismisses the dialog itself on each outcome;
        // other orders pay immediately.
        if (hasGiftItem && !stockEmpty) {
            placeOrder();
        } else {
            payByMethod();
            payDialog.dismiss();
        }
    }

    private void showAddress(Address defaultAddress) {
        // If the not-set panel is visible, the panels are swapped so the filled address row shows
        // and becomes clickable.
        if (notSetAddressLayout.isShown()) {
            notSetAddressLayout.setVisibility(View.GONE);
            addNameLayout.setOnClickListener(this);
            addNameLayout.setVisibility(View.VISIBLE);
        }
        adNameText.setText(defaultAddress.getAdName());
        adPhoneText.setText(defaultAddress.getAdPhone());
        // The displayed line is getStrAddress() followed directly by getAddress(), with nothing in
        // between.
        strAddressText.setText(defaultAddress.getStrAddress() + defaultAddress.getAddress());
    }

    private void placeOrder() {
        // Takes the shopId of the first type-1 item; it stays 0 only if the list holds no type-1
        // item.
        long giftShopId = 0;
        List<BalanceResponse.RechargeGoodsItemListBean> items = selectedResponse.getRechargeGoodsItemList();
        for (int i = 0; i < items.size(); i++) {
            BalanceResponse.RechargeGoodsItemListBean item = items.get(i);
            if (item.getItemType() == 1) {
                giftShopId = item.getShopId();
                break;
            }
        }
        // Without an address the user is sent to the address prompt and no express request is
        // made.
        if (selectedResponse.getAddress() == null) {
            showGoToAddressDialog();
            payDialog.dismiss();
            return;
        }
        // Payment starts only when the express request succeeds for this address and gift shop; an
        // error instead offers to choose another address.
        OrderApi.getExpress(mActivity, loginInfo.getUserId(), supplierId,
                selectedResponse.getAddress().getAddressId(), giftShopId, new JsonCallback<Express>(mActivity, false) {
                    @Override
                    public void onSuccess(Express o, Call call, Response response) {
                        payByMethod();
                        payDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showNotExpressDialog();
                        payDialog.dismiss();
                    }
                });
    }

    private void showGoToAddressDialog() {
        // Only the middle button acts: it closes both dialogs and opens the address picker.
        final CommonDialog dialog = CommonDialog.newMiddleDialog(getString(R.string.go_sel_address), "您还没有设置收货地址");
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
                start(ReceiveAddressFragment.newInstance(true));
                payDialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "address");
    }

    private void showNotExpressDialog() {
        // The middle button reopens the picker on the current address when one is attached, so the
        // user can change it.
        final CommonDialog dialog = CommonDialog.newMiddleDialog(getString(R.string.go_sel_address), getString(R.string.address_not_express));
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
                if (selectedResponse != null && selectedResponse.getAddress() != null) {
                    start(ReceiveAddressFragment.newInstance(true, selectedResponse.getAddress().getAddressId()));
                } else {
                    start(ReceiveAddressFragment.newInstance(true));

                }
                payDialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "address");
    }

    private void payByMethod() {
        switch (payMethod) {
            case 1:
                // When WXPayUtils.isWxPayAvailable reports false, no order is created at all;
                // Alipay has no such pre-check.
                if (!WXPayUtils.isWxPayAvailable(mActivity)) {
                    return;
                }
                buyGoods();
                break;
            case 2:
                buyGoods();
                break;
            default:
                break;
        }
    }

    private void buyGoods() {
        final BalanceResponse balance = balanceList.get(selectedPosition);
        long addressId;
        // Offers without an attached address, such as those without gift items, are ordered with
        // addressId 0.
        if (balance.getAddress() == null) {
            addressId = 0;
        } else {
            addressId = balance.getAddress().getAddressId();
        }
        CLog.log("buy balance addressId = " + addressId);
        AccountApi.rechargeGoods(mActivity, Utils.getUserLoginInfo().getUserId(),
                balance.getGoodsId(), addressId, new DialogCallback<RechargeResponse>(mActivity, getString(R.string.submitting_order)) {
                    @Override
                    public void onSuccess(RechargeResponse rechargeResponse, Call call, Response response) {
                        // The event is received by this fragment itself, where it triggers
                        // decreaseStock for the selected offer.
                        EventBus.getDefault().post(new EventManager<>(1203));
                        // dispatchRecharge is handed to the tip dialog as its callback rather than
                        // called directly.
                        XTipsDialog.showTipDialog(mActivity, getString(R.string.submit_order_suc),
                                () -> dispatchRecharge(rechargeResponse));
                    }

                    private void dispatchRecharge(RechargeResponse rechargeResponse) {
                        if (payMethod == 1) {
                            // The amount comes from the server's getPaymentPrice, and
                            // cashPoolPrice is passed as null for both methods.
                            wxRecharge(rechargeResponse, rechargeResponse.getPaymentPrice(), null);
                        } else if (payMethod == 2) {
                            aliRecharge(rechargeResponse, rechargeResponse.getPaymentPrice(), null);
                        }
                    }
                });
    }

    /**
     * Lowers the stock of every item of the selected offer by one, clamped at zero (3 becomes 2, 0
     * stays 0). Only the local list changes, so the next showRechargeDialog sees the reduced stock
     * until the list is reloaded.
     */
    final void decreaseStock() {
        List<BalanceResponse.RechargeGoodsItemListBean> items = balanceList.get(selectedPosition).getRechargeGoodsItemList();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            BalanceResponse.RechargeGoodsItemListBean item = items.get(i);
            int stockNumber = item.getStockNumber();
            item.setStockNumber(stockNumber == 0 ? 0 : stockNumber - 1);
        }
    }


    /**
     * Fetches WeChat payment parameters for the created order and launches the payment; the result
     * comes back as EventBus event 768, not through this callback.
     */
    private void wxRecharge(RechargeResponse rechargeResponse, double orderAmount, Double cashPoolPrice) {
        PayApi.weixinPay(mActivity, rechargeResponse.getSupplierId(), rechargeResponse.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(), 1, orderAmount, cashPoolPrice,
                rechargeResponse.getOrderId(), rechargeResponse.getOrderNo(), new DialogCallback<WXPay>(mActivity,
                        getString(R.string.get_wxpay_info)) {
                    @Override
                    public void onSuccess(WXPay wxPay, Call call, Response response) {
                        WXPayUtils.startWxPay(wxPay);
                    }
                });
    }

    /**
     * The server returns an order-info string, which is handed unchanged to AliPayUtil.
     */
    final void aliRecharge(RechargeResponse rechargeResponse, double orderAmount, Double cashPoolPrice) {
        PayApi.alipay(mActivity, rechargeResponse.getSupplierId(), rechargeResponse.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(), 1, orderAmount, cashPoolPrice,
                rechargeResponse.getOrderId(), rechargeResponse.getOrderNo(),
                new DialogCallback<String>(mActivity, getString(R.string.get_alipay_info)) {
                    @Override
                    public void onSuccess(String orderInfo, Call call, Response response) {
                        startAliPay(orderInfo);
                    }
                });
    }

    private void startAliPay(String orderInfo) {
        AliPayUtil pay = AliPayUtil.newInstance(mActivity, orderInfo);
        // A successful payment follows the same steps as event 768, but saves type 2. The
        // pay-password check is posted 300 ms later, after the balance reload has been started.
        pay.setCallBack(new IPayCallBack() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new EventManager<>(3003));
                saveRechargeType(2);
                loadMyBalance();
                ThreadPool.postDelayed(() -> verifyPayEnvironment(), 300);
            }

            // Same check as checkPayEnvironment, kept inside the callback: a response equal to
            // "10046" leads to the set-password prompt, and anything else to the plain success
            // dialog.
            final void verifyPayEnvironment() {
                PayApi.hasSetPayPassword(mActivity, new DialogCallback<String>(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.verify_pay_environment)) {
                    @Override
                    public void onSuccess(String payPassword, Call call, Response response) {
                        if (CheckUtils.isEqual(payPassword, "10046")) {
                            showSetPwdDialog();
                        } else {
                            showRechargeSuccessDialog();
                        }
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
                XTipsDialog.showTipDialog(mActivity, getString(R.string.pay_cancel));
            }
        });
        pay.pay();
    }


    private void saveRechargeType(int type) {
        // The saved type is read back by showPayDialog to preselect a method.
        Utils.setLastRechargeType(type);

    }

    private void showSetPwdDialog() {
        // The left button only closes the dialog; the right one opens SetPwdActivity.
        final CommonDialog dialog = CommonDialog.newWarningDialog("稍后", "前往设置",
                "您还未设置支付密码,前往设置", "充值成功");
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                Utils.openActivity(mActivity, SetPwdActivity.class);
                dialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }
        });
        dialog.show(getFragmentManager(), "goto_set_pwd");
    }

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
            }
        });
        dialog.show(getFragmentManager(), "goto_set_pwd");
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager manager) {
        super.onEventReceived(manager);
        switch (manager.getType()) {
            // receive address selected
            case 324:
                Address address = null;
                // Non-Address payloads are ignored, so the dialog is only re-shown when a real
                // address was picked.
                if (manager.getData() != null && manager.getData() instanceof Address) {
                    address = ((Address) manager.getData());
                }
                if (address != null) {
                    // The existing pay dialog is re-shown rather than rebuilt, so the chosen
                    // method and flags are kept and the picked address is attached to the same
                    // offer.
                    payDialog.show();
                    selectedResponse.setAddress(address);
                    showAddress(address);
                }
                break;
            // WeChat pay succeeded
            case 768:
                // Mirrors the Alipay success path with type 1 saved. Here the password check is
                // posted before the balance reload is started.
                EventBus.getDefault().post(new EventManager<>(3003));
                saveRechargeType(1);
                ThreadPool.postDelayed(() -> checkPayEnvironment(), 300);
                loadMyBalance();
                break;
            // recharge goods bought
            case 1203:
                decreaseStock();
                break;
            // default address changed
            case 2700:
                // Re-shows the existing dialog if it was closed when the address picker opened,
                // then redraws the address section from the cached default.
                if (!payDialog.isShowing()) {
                    payDialog.show();
                }
                Address defaultAddress = Utils.getDefaultAddress();
                if (defaultAddress != null) {
                    notSetAddressLayout.setVisibility(View.GONE);
                    addNameLayout.setVisibility(View.VISIBLE);
                    addNameLayout.setOnClickListener(this);
                    selectedResponse.setAddress(defaultAddress);
                    showAddress(defaultAddress);
                } else {
                    notSetAddressLayout.setVisibility(View.VISIBLE);
                    addNameLayout.setVisibility(View.GONE);
                    notSetAddressLayout.setOnClickListener(this);
                }
                break;
            default:
                break;
        }
    }

    final void checkPayEnvironment() {
        // Asks the server whether a pay password exists: a response equal to "10046" shows the
        // set-password prompt, and anything else shows the recharge-success dialog.
        PayApi.hasSetPayPassword(mActivity, new DialogCallback<String>(mActivity,
                getString(R.string.verify_pay_environment)) {
            @Override
            public void onSuccess(String payPassword, Call call, Response response) {
                if (CheckUtils.isEqual(payPassword, "10046")) {
                    showSetPwdDialog();
                } else {
                    showRechargeSuccessDialog();
                }
            }
        });
    }

    @Override
    public boolean useSpringView() {
        return true;
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PViewBalance";
    }
}
