/*
 * Drives the order confirmation and payment screen for goods selected in the cart. loadData reads
 * the selection and totals from the arguments, wraps the goods list in an address header and a
 * price footer, and starts requests for the default address, shipping fee, coupons and recharge
 * cards. Every price change goes through shared double fields (goods total, express fee, coupon,
 * card credits and balance discount), which the refresh methods recompute and push to the
 * MoneyTextViews. Submitting creates the order through OrderApi.addOrder and keeps the response,
 * then routes to a zero-amount success page, a WeChat Pay or Alipay request, or a balance flow.
 * EventBus events with numeric types feed back address changes, invoice choices and payment
 * results.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldavio.animationcheckbox.AnimationCheckBox;
import com.taldavio.convenientlog.CLog;
import com.taldavio.fragmentation.anim.DefaultHorizontalAnimator;
import com.taldavio.fragmentation.anim.FragmentAnimator;
import com.taldavio.pulltorefreshandloadmore.loadmoreview.LoadMoreRecyclerView;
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
import com.melnoro.leyaogo.http.api.CouponApi;
import com.melnoro.leyaogo.http.api.OrderApi;
import com.melnoro.leyaogo.http.api.PayApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.model.response.Coupon.CanUseCard;
import com.melnoro.leyaogo.model.response.Coupon.CanUseCoupon;
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.model.response.shoppingcart.Express;
import com.melnoro.leyaogo.model.response.shoppingcart.MyBalance;
import com.melnoro.leyaogo.model.response.shoppingcart.ShoppingCartGood;
import com.melnoro.leyaogo.model.response.shoppingcart.WXPay;
import com.melnoro.leyaogo.ui.activity.me.moneyaccount.BalanceActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.adapter.shoppingcart.PayOrderGoodsAdapter;
import com.melnoro.leyaogo.ui.fragment.address.ModifyAddressFragment;
import com.melnoro.leyaogo.ui.fragment.address.ReceiveAddressFragment;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.WXPayUtils;
import com.melnoro.leyaogo.utils.XTipsDialog;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.dialog.CardDialog;
import com.melnoro.leyaogo.view.dialog.CommonDialog;
import com.melnoro.leyaogo.view.dialog.ConfirmPayDialog;
import com.melnoro.leyaogo.view.dialog.CouponDialog;
import com.melnoro.leyaogo.view.dialog.PayTypeSelectDialog;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so one onClick switch serves the bottom pay button, the header
 * address views, the footer coupon, card and invoice rows, and the views inside the pay-method
 * dialog.
 */
public class PayOrderFragment extends BaseOkHttpFragment implements View.OnClickListener {

    /**
     * Views injected by ButterKnife from fragment_pay_order. loadData uses them directly, so they
     * must be bound before it runs.
     */
    @BindView(R.id.rcv_load_more)
    public LoadMoreRecyclerView mLoadMoreRecyclerView;
    @BindView(R.id.tv_go_pay)
    public TextView mGoPayTv;
    @BindView(R.id.tv_real_pay)
    public MoneyTextView mRealPayTv;
    @BindView(R.id.tv_account_price)
    public TextView mTvAccountPrice;

    private View headerView;

    private long userId;
    /**
     * This initial value is replaced by Utils.getSupplierId() in loadData. Only code that runs
     * before that would see it.
     */
    private long supplierId = 1237L;

    /**
     * Cart lines read from the arguments and shown by the adapter. loadExpressFee prices shipping
     * using the shop id of the first line only.
     */
    private List<ShoppingCartGood> mGoods = new ArrayList<>();
    /**
     * Cart parameters. The first three entries are passed by position to the coupon query and to
     * addOrder, and loadCoupons skips its request when fewer than three are present.
     */
    private List<String> mParams = new ArrayList<>();
    /**
     * Activity JSON from the arguments, sent unchanged with addOrder.
     */
    private String mActivityStr = "";

    /**
     * Price components in currency units, combined through NumberUtlis add and subtract. The
     * payable amount is goods plus express minus coupon, credits and balance discount.
     */
    private double mGoodsTotal;
    private double mExpressFee;
    private double mCouponDiscount;
    private double mCreditsDiscount;
    private double mBalanceDiscount;

    private List<CanUseCoupon> mCoupons = new ArrayList<>();
    private List<CanUseCard> mCards = new ArrayList<>();
    /**
     * Free-shipping threshold from the arguments. A value of 0 turns off the threshold check in
     * refreshBalanceDiscount.
     */
    private double mShopFreePrice;
    /**
     * Id of the chosen coupon item, sent with the order. It is 0 when no coupon is chosen.
     */
    private long mCouponItemId;
    /**
     * Comma-joined card ids and per-card deductions, rebuilt together by refreshCardSummary so
     * their positions line up. They stay null until that method first runs, and submitOrder sends
     * an empty string when CheckUtils.isBlank reports them blank.
     */
    private StringBuilder mCardIds;
    private StringBuilder mCardDeductions;
    /**
     * Cards confirmed in CardDialog. adjustCardDeductions rewrites each card's deduction in place
     * and can remove an entry from this list.
     */
    private List<CanUseCard> mSelectedCards = new ArrayList<>();

    /**
     * Cleared when the first fee load reports that the address is outside delivery. While it is
     * false, submitOrder shows the address dialog instead of creating the order.
     */
    private boolean mExpressAvailable = true;
    /**
     * Set by loadDefaultAddress from whether the server list is non-empty. It decides whether the
     * empty address prompt opens the address list or the address form.
     */
    private boolean mHasAddress;

    private TextView nameTv;
    private TextView phoneTv;
    private TextView addressTv;
    private TextView receiveTimeTv;
    private LinearLayout selectAddressView;
    private LinearLayout deliverTimeView;
    private RelativeLayout addressView;

    private MoneyTextView goodsTotalTv;
    private MoneyTextView logisticTv;
    private MoneyTextView couponTv;
    private MoneyTextView creditsTv;
    private MoneyTextView balanceTv;
    private MoneyTextView payTotalTv;
    private TextView couponMinusTv;
    private TextView creditsMinusTv;
    private TextView balanceMinusTv;
    private TextView couponTicketTv;
    private TextView cardTicketTv;
    private TextView invoiceTv;

    private CouponDialog couponDialog;

    private Address mAddress;
    private ConfirmPayDialog confirmPayDialog;
    /**
     * When true, the shipping fee is added into mBalanceDiscount so that it cancels out in the
     * payable total.
     */
    private boolean freeExpress;
    private PayTypeSelectDialog payTypeDialog;
    private View footerView;
    /**
     * Lets ConfirmPayDialog's onDismiss tell a plain dismissal, which leaves the page, from one
     * caused by the confirm or pay-method buttons. Those buttons clear this flag before
     * dismissing.
     */
    private boolean confirmPayEnabled = true;
    /**
     * Activity discount as passed in. mBalanceDiscount is rebuilt from this value before the
     * express fee is added, so repeated fee loads do not stack fees.
     */
    private double originalBalanceDiscount;

    /**
     * Method picked in the pay dialog: 1, 2 or 3. These match the three icons in
     * refreshPayTypeIcons and the three branches in submitOrder.
     */
    int payType;
    /**
     * Set when addOrder succeeds. While it is non-null, submitOrder pays this order again instead
     * of creating a new one.
     */
    MyOrderResponse orderResponse;

    /**
     * Method used inside the balance flow's confirm dialog. loadBalance resets it and
     * PayTypeSelectDialog changes it.
     */
    int payTypeIndex = 1;// 1微信 2支付宝
    boolean balanceChecked = true;
    /**
     * Amount left after the available balance is applied; for example, a payment of 50.00 with a
     * balance of 30.00 gives 20.00. ConfirmPayDialog can replace it through onBalanceChecked.
     */
    double needPayPrice;
    MyBalance balance;
    /**
     * Last amount computed by refreshPriceViews. A value of 0 makes submitOrder open the success
     * page without sending any payment request.
     */
    double payAmount = 0;
    /**
     * True when the chosen coupon has type 0, which carries a fixed face value. Only then does
     * refreshCouponPrice cap the coupon discount.
     */
    private boolean noLimitCoupon;
    /**
     * Sum of the card deductions before capping. refreshCreditsPrice compares it with the amount
     * left to pay.
     */
    private double mCardDeductionCap;
    /**
     * Face value of a type 0 coupon, kept so its discount can be capped again when the limit
     * changes. It is 0 for other coupon types.
     */
    private double couponValue;
    /**
     * Invoice choice received with event 2400. A null value or an invoiceType of -1 means no
     * invoice is requested.
     */
    private InvoiceFragment.Invoice invoice;
    /**
     * Bottom dialog built by showPayDialog. Its views are looked up again on each show and share
     * this fragment's onClick.
     */
    private AlertDialog payDialog;
    private ImageView wxPayIv;
    private ImageView aliPayIv;
    private ImageView yuePayIv;
    private TextView payNowTv;
    private ImageView dismissIv;

    /**
     * The bundle should carry the shopping_cart_* keys read in loadData. Missing numeric keys give
     * 0, and missing lists leave the goods and parameter lists empty.
     */
    public static PayOrderFragment newInstance(Bundle bundle) {
        PayOrderFragment fragment = new PayOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_order;
    }

    @Override
    protected void initViews() {
        setToolbarTitle((CharSequence) getString(R.string.fill_order));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // User, last pay method and supplier come from Utils. They are read first because every
        // request below passes userId or supplierId.
        userId = Utils.getUserLoginInfo().getUserId();
        payType = Utils.getLastPayType();
        supplierId = Utils.getSupplierId();
        Bundle bundle = getArguments();
        // Without arguments the page shows an empty list and zero totals, but the address, coupon
        // and card loads still run.
        if (bundle != null) {
            ArrayList goods = bundle.getParcelableArrayList("shopping_cart_select_data");
            if (goods != null) mGoods.addAll(goods);
            ArrayList<String> params = bundle.getStringArrayList("shopping_cart_params");
            if (params != null) mParams.addAll(params);
            mGoodsTotal = bundle.getDouble("shopping_cart_total_price", 0);
            mShopFreePrice = bundle.getDouble("shopping_cart_shop_free_price", 0);
            mActivityStr = bundle.getString("shopping_cart_activity_json");
            freeExpress = bundle.getBoolean("shopping_cart_free_express", false);
            // The activity discount is stored twice. originalBalanceDiscount stays fixed, while
            // mBalanceDiscount can later grow by the express fee.
            originalBalanceDiscount = mBalanceDiscount = bundle.getDouble("shopping_cart_activity_discount");
        }
        // The footer must be inflated before the setAmount calls below and before
        // refreshPriceViews, which write to its views.
        initFooterView();
        initHeaderView();
        mGoPayTv.setOnClickListener(this);
        mLoadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // mGoods is filled from the bundle above before the adapter receives it.
        mLoadMoreRecyclerView.setAdapter(new PayOrderGoodsAdapter(mActivity, mGoods));
        // mExpressFee is already 0 here. With free shipping, the real fee is folded into the
        // balance discount once loadExpressFee returns it.
        if (freeExpress) mExpressFee = 0;
        goodsTotalTv.setAmount(mGoodsTotal);
        balanceTv.setAmount(mBalanceDiscount);
        invoiceTv.setText(getString(R.string.invoice_not_need));
        // This first render uses only the goods total and the activity discount, because express,
        // coupon and card values are still 0.
        refreshPriceViews();
        // A cached default address skips the address request. Without one, loadDefaultAddress
        // fetches the list and then loads the fee itself.
        mAddress = Utils.getDefaultAddress();
        CLog.debug("PayOrder", "mAddress=" + mAddress);
        if (mAddress != null) {
            CLog.debug("PayOrder", "mAddress.getAdName()=" + mAddress.getAdName());
        }
        if (CheckUtils.isNull(mAddress)) {
            loadDefaultAddress();
        } else {
            // isFirstLoad is true, so an address outside delivery only clears mExpressAvailable
            // instead of showing a dialog when the page opens.
            loadExpressFee(true, false);
            refreshAddressView();
        }
        // Coupons and cards load alongside the address. On failure their rows show the get_error
        // text, and a tap on the row retries the load.
        checkPayType();
        loadCoupons();
        loadCards();
    }

    /**
     * Returns goods plus express minus the coupon and balance discounts, without subtracting card
     * credits and without clamping. It is the base the cards may cover; for example, 100 + 10 - 20
     * - 5 = 85.
     */
    private double calcPayableTotal() {
        double result = NumberUtlis.add(mGoodsTotal, mExpressFee);
        result = NumberUtlis.subtract(result, mCouponDiscount);
        result = NumberUtlis.subtract(result, mBalanceDiscount);
        return result;
    }

    // 初始化 HeaderView
    private void initHeaderView() {
        // Inflated with no parent and added to the recycler as a header. Both address containers
        // send taps to onClick, and refreshAddressView decides which one is visible.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_pay_order_header, null);
        nameTv = (TextView) headerView.findViewById(R.id.tv_name);
        phoneTv = (TextView) headerView.findViewById(R.id.tv_phone);
        addressTv = (TextView) headerView.findViewById(R.id.tv_address);
        receiveTimeTv = (TextView) headerView.findViewById(R.id.tv_receive_time);
        selectAddressView = (LinearLayout) headerView.findViewById(R.id.view_select_address);
        selectAddressView.setOnClickListener(this);
        addressView = (RelativeLayout) headerView.findViewById(R.id.view_address);
        addressView.setOnClickListener(this);
        deliverTimeView = (LinearLayout) headerView.findViewById(R.id.view_deliver_time);
        mLoadMoreRecyclerView.addHeaderView(headerView);
    }

    // 初始化 FooterView
    private void initFooterView() {
        // Each footer view is kept in a field because the refresh methods update them many times.
        // The coupon, card and invoice rows send taps to onClick.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_pay_order_footer_view, null);
        goodsTotalTv = (MoneyTextView) footerView.findViewById(R.id.tv_pay_goods_total);
        logisticTv = (MoneyTextView) footerView.findViewById(R.id.tv_pay_logistic);
        couponTv = (MoneyTextView) footerView.findViewById(R.id.tv_coupon);
        creditsTv = (MoneyTextView) footerView.findViewById(R.id.tv_credits);
        balanceTv = (MoneyTextView) footerView.findViewById(R.id.tv_balance);
        payTotalTv = (MoneyTextView) footerView.findViewById(R.id.tv_pay_total);
        couponMinusTv = (TextView) footerView.findViewById(R.id.tv_coupon_minus);
        creditsMinusTv = (TextView) footerView.findViewById(R.id.tv_credits_minus);
        balanceMinusTv = (TextView) footerView.findViewById(R.id.tv_balance_minus);
        couponTicketTv = (TextView) footerView.findViewById(R.id.tv_coupon_ticket);
        cardTicketTv = (TextView) footerView.findViewById(R.id.tv_card_ticket);
        invoiceTv = (TextView) footerView.findViewById(R.id.tv_invoice);
        footerView.findViewById(R.id.view_coupon).setOnClickListener(this);
        footerView.findViewById(R.id.view_card).setOnClickListener(this);
        footerView.findViewById(R.id.view_invoice).setOnClickListener(this);
        mLoadMoreRecyclerView.addFooterView(footerView);
        cardTicketTv.setText(getString(R.string.pl_select));
        couponTicketTv.setText(getString(R.string.pl_select));
        // mBalanceDiscount already holds the bundle value here, because loadData reads the
        // arguments before inflating the footer.
        balanceMinusTv.setVisibility(mBalanceDiscount == 0 ? View.GONE : View.VISIBLE);
    }

    // 获取支付类型
    private void checkPayType() {
        // Requests the supplier's pay methods with type argument 1. Only a failure has an effect:
        // it opens a dialog whose button closes the activity.
        PayApi.getPayWayList(mActivity, Utils.getSupplierId(), 1, new JsonCallback<List<Object>>(mActivity) {

            @Override
            public void onSuccess(List<Object> payMethod, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showPayTypeFailDialog();
            }
        });
    }

    // 刷新收货地址显示
    private void refreshAddressView() {
        // Shows either the filled address card or the select-address prompt. To avoid repeating
        // text, when one of getStrAddress and getAddress contains the other, only the containing
        // one is shown. For example, region "A City" with detail "A City Road 1" shows only the
        // detail; otherwise the two are joined.
        if (mAddress != null) {
            addressView.setVisibility(View.VISIBLE);
            selectAddressView.setVisibility(View.GONE);
            nameTv.setText(mAddress.getAdName());
            phoneTv.setText(mAddress.getAdPhone());
            if (mAddress.getStrAddress().contains(mAddress.getAddress())) {
                addressTv.setText(mAddress.getStrAddress());
            } else if (mAddress.getAddress().contains(mAddress.getStrAddress())) {
                addressTv.setText(mAddress.getAddress());
            } else {
                addressTv.setText(mAddress.getStrAddress() + mAddress.getAddress());
            }
        } else {
            addressView.setVisibility(View.GONE);
            selectAddressView.setVisibility(View.VISIBLE);
        }
    }

    // 显示支付弹窗 pay dialog
    private void showPayDialog() {
        // Builds a new dialog on every call and stretches it to full screen width at the bottom.
        // Window attributes are set after show(), on the window the dialog has created.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.Dialog);
        View view = View.inflate(mActivity, R.layout.dialog_select_pay, null);
        builder.setView(view);
        payDialog = builder.create();
        payDialog.show();
        Window window = payDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Utils.getScreenWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        wxPayIv = (ImageView) view.findViewById(R.id.iv_wx_pay);
        aliPayIv = (ImageView) view.findViewById(R.id.iv_ali_pay);
        yuePayIv = (ImageView) view.findViewById(R.id.iv_yue_pay);
        payNowTv = (TextView) view.findViewById(R.id.tv_pay_now);
        dismissIv = (ImageView) view.findViewById(R.id.iv_dismiss);
        wxPayIv.setOnClickListener(this);
        aliPayIv.setOnClickListener(this);
        yuePayIv.setOnClickListener(this);
        payNowTv.setOnClickListener(this);
        dismissIv.setOnClickListener(this);
        // Preselects the stored method, or 1 when Utils reports -1. This replaces any choice made
        // during an earlier showing.
        payType = Utils.getLastPayType() == -1 ? 1 : Utils.getLastPayType();
        refreshPayTypeIcons();
    }

    /**
     * Swaps each icon to its _p or _n drawable so that only the selected method is highlighted. A
     * payType other than 1 to 3 leaves the icons unchanged.
     */
    private void refreshPayTypeIcons() {
        if (payType == 1) {
            wxPayIv.setImageResource(R.drawable.pay_wechat_p);
            aliPayIv.setImageResource(R.drawable.pay_alipay_n);
            yuePayIv.setImageResource(R.drawable.pay_card_n);
        } else if (payType == 2) {
            aliPayIv.setImageResource(R.drawable.pay_alipay_p);
            wxPayIv.setImageResource(R.drawable.pay_wechat_n);
            yuePayIv.setImageResource(R.drawable.pay_card_n);
        } else if (payType == 3) {
            yuePayIv.setImageResource(R.drawable.pay_card_p);
            aliPayIv.setImageResource(R.drawable.pay_alipay_n);
            wxPayIv.setImageResource(R.drawable.pay_wechat_n);
        }
    }

    // 重置页面价格显示
    private void refreshPriceViews() {
        // Example: goods 100, express 10, coupon 20, credits 30 and balance 5 give 55. A negative
        // result is shown as 0. The savings label adds the three discounts (20 + 30 + 5 = 55),
        // prints the raw double (such as 55.0), and is hidden when the sum is 0.
        payAmount = NumberUtlis.add(mGoodsTotal, mExpressFee);
        payAmount = NumberUtlis.subtract(payAmount, mCouponDiscount);
        payAmount = NumberUtlis.subtract(payAmount, mCreditsDiscount);
        payAmount = NumberUtlis.subtract(payAmount, mBalanceDiscount);
        if (payAmount < 0) payAmount = 0.00;
        payTotalTv.setAmount(payAmount);
        mRealPayTv.setAmount(payAmount);
        couponMinusTv.setVisibility(mCouponDiscount == 0 ? View.GONE : View.VISIBLE);
        creditsMinusTv.setVisibility(mCreditsDiscount == 0 ? View.GONE : View.VISIBLE);
        double accountPrice = NumberUtlis.add(NumberUtlis.add(mCouponDiscount, mCreditsDiscount), mBalanceDiscount);
        mTvAccountPrice.setVisibility(accountPrice == 0 ? View.GONE : View.VISIBLE);
        mTvAccountPrice.setText("共优惠" + accountPrice + "元");
    }

    /**
     * Largest amount the cards may cover: everything payable except the credits themselves,
     * floored at 0. For example, 100 + 10 - 20 - 5 = 85.
     */
    private double getCreditsLimit() {
        double result = NumberUtlis.subtract(NumberUtlis.subtract(NumberUtlis.add(mGoodsTotal, mExpressFee), mCouponDiscount), mBalanceDiscount);
        if (result < 0) result = 0.00;
        return result;
    }

    /**
     * Mirror of getCreditsLimit for coupons: the payable total without the coupon, floored at 0.
     */
    private double getCouponLimit() {
        double result = NumberUtlis.subtract(NumberUtlis.subtract(NumberUtlis.add(mGoodsTotal, mExpressFee), mCreditsDiscount), mBalanceDiscount);
        if (result < 0) result = 0.00;
        return result;
    }

    /**
     * Goods total after the coupon and balance discounts, without shipping, floored at 0. This is
     * the amount compared with the free-shipping threshold.
     */
    private double getFreeShopPrice() {
        double result = NumberUtlis.subtract(NumberUtlis.subtract(mGoodsTotal, mCouponDiscount), mBalanceDiscount);
        if (result < 0) result = 0.00;
        return result;
    }

    /**
     * When shipping is not already free and the discounted goods total reaches mShopFreePrice, the
     * express fee is added to the original discount so it cancels in the total. For example, with
     * threshold 99, goods 120, coupon 10 and discount 0, the total is 110 >= 99, so the discount
     * becomes the fee. Below the threshold nothing is changed here.
     */
    private void refreshBalanceDiscount() {
        double result = getFreeShopPrice();
        if (!freeExpress && mShopFreePrice != 0 && result >= mShopFreePrice) {
            mBalanceDiscount = NumberUtlis.add(originalBalanceDiscount, mExpressFee);
            balanceTv.setAmount(mBalanceDiscount);
            logisticTv.setAmount(mExpressFee);
            balanceMinusTv.setVisibility(mBalanceDiscount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void loadDefaultAddress() {
        // Fetches the user's addresses for this supplier with a progress dialog. The first entry
        // with isDefault 1 becomes mAddress and is cached through Utils. If no entry is default,
        // mAddress stays null while mHasAddress is true, so the prompt opens the address list.
        AddressApi.getUserAddressList(mActivity, userId, supplierId, 0,
                new DialogCallback<List<Address>>(mActivity) {
                    @Override
                    public void onSuccess(List<Address> supplierList, Call call, Response response) {
                        if (supplierList != null && supplierList.size() > 0) {
                            mHasAddress = true;
                            for (Address address : supplierList) {
                                if (address.getIsDefault()==1){
                                    mAddress=address;
                                    Utils.saveDefaultAddress(mAddress);
                                    break;
                                }
                            }
                        } else {
                            mHasAddress = false;
                        }
                        // Runs after both empty and non-empty results. loadExpressFee does nothing
                        // while mAddress is null or the cart is empty.
                        loadExpressFee(true, false);
                        refreshAddressView();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure only the view is redrawn. mHasAddress keeps its previous
                        // value, which decides what a tap on the prompt opens.
                        refreshAddressView();
                    }
                });
    }

    /**
     * Queries coupons usable against the goods total minus the activity discount, passing the
     * first three cart parameters. With fewer than three parameters no request is made and the row
     * text is left as it is.
     */
    private void loadCoupons() {
        long userId = Utils.getUserLoginInfo().getUserId();
        if (mParams.size() >= 3) {
            double param = NumberUtlis.subtract(mGoodsTotal, mBalanceDiscount);
            // When the discount already covers the goods (for example, 50 - 50 = 0), no coupon can
            // apply, so the query is skipped.
            if (param <= 0) {
                couponTicketTv.setText(getString(R.string.pl_select));
                return;
            } else {
                CouponApi.getMyCanUseCouponsList(mActivity, mParams.get(0), mParams.get(1), mParams.get(2), userId, param, new DialogCallback<List<CanUseCoupon>>(mActivity) {
                    @Override
                    public void onSuccess(List<CanUseCoupon> couponList, Call call, Response response) {
                        // Restores the placeholder after a successful retry. The row text also
                        // works as the error flag that onClick checks.
                        if (getString(R.string.get_error).equals(couponTicketTv.getText().toString())) {
                            couponTicketTv.setText(getString(R.string.pl_select));
                        }
                        if (couponList == null || couponList.size() == 0) return;
                        mCoupons.addAll(couponList);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Marks the row with get_error. The next tap on view_coupon calls
                        // loadCoupons again instead of opening the dialog.
                        couponTicketTv.setText(getString(R.string.get_error));
                    }
                });
            }
        }
    }

    private void loadCards() {
        // Loads the user's recharge cards with the fixed arguments 1, 0, 0. Success and failure
        // update cardTicketTv in the same way loadCoupons updates the coupon row.
        AccountApi.getMyRechargeCard(mActivity, userId, supplierId, 1, 0, 0, new DialogCallback<List<CanUseCard>>(mActivity) {
            @Override
            public void onSuccess(List<CanUseCard> cardList, Call call, Response response) {
                if (getString(R.string.get_error).equals(cardTicketTv.getText().toString())) {
                    cardTicketTv.setText(getString(R.string.pl_select));
                }
                if (cardList == null || cardList.size() == 0) return;
                mCards.addAll(cardList);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                cardTicketTv.setText(getString(R.string.get_error));
            }
        });
    }

    // 获取运费；isFirstLoad 时不弹出超出配送范围的提示，isSilent 时也不弹出
    private void loadExpressFee(final boolean isFirstLoad, final boolean isSilent) {
        // Requires an address and at least one goods line. Only the first line's shop id is sent
        // for pricing.
        if (mAddress != null && mGoods.size() != 0) {
            long shopId = mGoods.get(0).getShopId();
            OrderApi.getExpress(mActivity, Utils.getUserLoginInfo().getUserId(), supplierId, mAddress.getAddressId(), shopId,
                    new DialogCallback<Express>(mActivity, true) {
                        @Override
                        public Express convertSuccess(Response response) throws Exception {
                            // The body is parsed by Utils.parseExpressResponse instead of the
                            // default conversion. A null result lands in the first branch of
                            // onSuccess.
                            return Utils.parseExpressResponse(response, mActivity);
                        }

                        @Override
                        public void onSuccess(Express express, Call call, Response response) {
                            // With no express data, the fee is reset to 0 and a toast is shown.
                            // The price views are not recomputed in this branch.
                            if (CheckUtils.isNull(express)) {
                                XToastUtils.showToast(getString(R.string.express_error));
                                mExpressFee = 0;
                                receiveTimeTv.setText(String.valueOf(mExpressFee));
                            } else {
                                // Address outside delivery: on the first load the flag is cleared
                                // without a dialog. On later loads the address dialog opens unless
                                // isSilent is set.
                                if (!express.isExpress()) {
                                    mExpressFee = 0;
                                    logisticTv.setAmount(express.getExpressPrice());
                                    deliverTimeView.setVisibility(View.GONE);
                                    if (isFirstLoad) {
                                        mExpressAvailable = false;
                                    } else if (!isSilent) {
                                        showSelectAddressDialog();
                                    }
                                }
                                if (CheckUtils.isBlank(express.getComments())) {
                                    deliverTimeView.setVisibility(View.GONE);
                                } else {
                                    deliverTimeView.setVisibility(View.VISIBLE);
                                    receiveTimeTv.setText(express.getComments());
                                }
                                mExpressFee = express.getExpressPrice();
                                // With free shipping, the discount is rebuilt from
                                // originalBalanceDiscount plus the new fee, so changing address
                                // replaces the old fee instead of adding to it. For example, a
                                // discount of 5 and a fee of 8 give 13.
                                if (freeExpress) {
                                    mBalanceDiscount = originalBalanceDiscount;
                                    mBalanceDiscount = NumberUtlis.add(mBalanceDiscount, mExpressFee);
                                    balanceMinusTv.setVisibility(mBalanceDiscount == 0 ? View.GONE : View.VISIBLE);
                                    balanceTv.setAmount(mBalanceDiscount);
                                }
                                // The balance discount must be final before the coupon and credit
                                // caps are computed from it. Totals are redrawn before card
                                // deductions are spread over the new payable amount.
                                refreshBalanceDiscount();
                                refreshCouponPrice();
                                refreshCreditsPrice();
                                refreshPriceViews();
                                adjustCardDeductions();
                                logisticTv.setAmount(mExpressFee);
                                // A later load for a deliverable address allows ordering again
                                // after an earlier out-of-range result.
                                if (!mExpressAvailable && express.isExpress()) {
                                    mExpressAvailable = true;
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }

                        @Override
                        public boolean isShowDialog() {
                            return super.isShowDialog();
                        }
                    });
        }
    }

    // 刷新优惠券价格
    private void refreshCouponPrice() {
        // Only type 0 coupons are capped here. When the face value meets or exceeds what is left
        // to pay (for example, 30 against a limit of 25), the discount becomes 25. Other coupon
        // types keep the discount computed when they were chosen.
        CLog.debug("PayOrder", "isNoLimitCoupon=" + noLimitCoupon);
        if (noLimitCoupon) {
            //不限制优惠券
            double price = getCouponLimit();
            CLog.debug("PayOrder", "noLimitCouponCalculate------price----------=" + price);
            if (couponValue >= price) {
                mCouponDiscount = price;
            }
            couponTv.setAmount(mCouponDiscount);
        }
    }

    /**
     * Without an address it only shows a toast, and outside delivery it shows the address dialog.
     * Otherwise it creates the order once; when orderResponse is already set, it goes straight to
     * paying that order.
     */
    private void submitOrder() {
        if (mAddress == null) {
            XToastUtils.showToast(getString(R.string.pay_select_address));
            return;
        }
        if (!mExpressAvailable) {
            showSelectAddressDialog();
        } else if (orderResponse == null) {
            int isNeed = 0;
            String title = "";
            int type = -1;
            // An invoice counts only when one is set and its type is not -1. Then its company name
            // and type are sent as title and type; otherwise an empty title and type -1 are sent.
            if (invoice != null && invoice.invoiceType != -1) {
                isNeed = 1;
            }
            if (isNeed != 0) {
                title = invoice.companyName;
                type = invoice.invoiceType;
            }
            // Arguments are positional: the three cart parameters, the address id, the coupon item
            // id, and the comma-joined card ids and deductions built by refreshCardSummary.
            OrderApi.addOrder(mActivity,
                    Utils.getUserLoginInfo().getUserId(),
                    mParams.get(0), mParams.get(1), mParams.get(2),
                    mAddress.getAddressId(),
                    0,
                    mActivityStr,
                    0, mCouponItemId,
                    CheckUtils.isBlank(mCardIds) ? "" : mCardIds.toString(),
                    CheckUtils.isBlank(mCardDeductions) ? "" : mCardDeductions.toString(),
                    isNeed, // 是否需要发票 0：否 1：是
                    0,
                    title,//发票抬头
                    type,
                    new DialogCallback<MyOrderResponse>(mActivity, getString(R.string.submitting_order)) {
                        @Override
                        public void onSuccess(MyOrderResponse orderResponse, Call call, Response response) {
                            // Notifies EventBus subscribers with type 354 as soon as the order
                            // exists.
                            EventBus.getDefault().post(new EventManager<>(354));
                            // Stored on the fragment so that retries, the payment event handlers
                            // and finishPayPage all work on this order.
                            PayOrderFragment.this.orderResponse = orderResponse;
                            CLog.debug("PayOrder", "mAddedOrderInfo price=" + PayOrderFragment.this.orderResponse.getPaymentPrice());
                            // Payment starts only from the tip dialog's callback.
                            XTipsDialog.showTipDialog(mActivity, getString(R.string.submit_order_suc), () -> goToPayment(orderResponse));
                        }

                        private void goToPayment(MyOrderResponse orderResponse) {

                            // The zero check uses the locally computed payAmount, while the
                            // payment requests send the server's getPaymentPrice.
                            if (payAmount == 0) {
                                start(PaySuccessFragment.newInstance(orderResponse.getOrderId()));
                            } else {
                                if (payType == 1) {
                                    payByWechat(orderResponse, orderResponse.getPaymentPrice(), null);
                                } else if (payType == 2) {
                                    payByAlipay(orderResponse, orderResponse.getPaymentPrice(), null);
                                } else if (payType == 3) {
                                    // Balance payment first fetches the available balance before
                                    // deciding how to pay.
                                    loadBalance(orderResponse);
                                }
                            }
                        }
                    });
        } else {
            // Retry path for an order that already exists, routed the same way as goToPayment.
            if (payAmount == 0) {
                start(PaySuccessFragment.newInstance(orderResponse.getOrderId()));
            } else {
                if (payType == 1) {
                    payByWechat(orderResponse, orderResponse.getPaymentPrice(), null);
                } else if (payType == 2) {
                    payByAlipay(orderResponse, orderResponse.getPaymentPrice(), null);
                } else if (payType == 3) {
                    loadBalance(orderResponse);
                }
            }
        }
    }

    private void loadBalance(MyOrderResponse orderResponse) {
        // Compares the available balance with the order's payment price. Enough balance leads to a
        // pay-password check; a zero balance offers a recharge; a partial balance opens the
        // confirm dialog for the rest. For example, a price of 50 with a balance of 30 leaves
        // needPayPrice at 20.
        PayApi.getMyBalance(mActivity, orderResponse.getSupplierId(), orderResponse.getUserId(), new DialogCallback<MyBalance>(mActivity, getString(R.string.get_available_balance)) {
            @Override
            public void onSuccess(MyBalance myBalance, Call call, Response response) {
                // Resets the confirm-dialog state on every balance fetch: method 1, balance
                // checkbox on.
                payTypeIndex = 1;
                balance = myBalance;
                balanceChecked = true;
                needPayPrice = NumberUtlis.subtract(orderResponse.getPaymentPrice(), myBalance.getAvailableBalance());
                // Equality counts as enough. Because 0 is tested next, only a positive balance
                // that falls short reaches the last branch.
                if (myBalance.getAvailableBalance() >= orderResponse.getPaymentPrice()) {
                    //余额足够支付
                    ThreadPool.postDelayed(() -> checkPayEnvironment(), 300);
                } else if (myBalance.getAvailableBalance() == 0) {
                    //余额为0
                    showRechargeDialog();
                } else {
                    needPayPrice = NumberUtlis.subtract(orderResponse.getPaymentPrice(), myBalance.getAvailableBalance());
                    XTipsDialog.showIconTipDialog(mActivity, getString(R.string.balance_not_enough), () -> payWithBalance(orderResponse, myBalance));
                }
            }

            private void checkPayEnvironment() {
                // The server answer is a string. The value 10046 sends the user to set a pay
                // password first; any other value opens PayByBalanceFragment for the stored order.
                PayApi.hasSetPayPassword(mActivity, new DialogCallback<String>(mActivity, getString(R.string.verify_pay_environment)) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (CheckUtils.isEqual(s, "10046")) {
                            XToastUtils.showToast(getString(R.string.set_pay_pwd_first));
                            Utils.openActivity(mActivity, SetPwdActivity.class);
                        } else {
                            start(PayByBalanceFragment.newInstance(PayOrderFragment.this.orderResponse, 1));
                        }
                    }
                });
            }

            private void payWithBalance(MyOrderResponse orderResponse, MyBalance myBalance) {
                // Passes the current payTypeIndex, the checkbox state and the remaining amount
                // into the confirm dialog.
                showConfirmPayDialog(payTypeIndex, orderResponse.getPaymentPrice(), myBalance.getAvailableBalance(), needPayPrice, balanceChecked);
            }
        });
    }

    /**
     * Requests payment parameters for the order and hands the WXPay result to
     * WXPayUtils.startWxPay. balancePrice is null when no balance is combined with the payment.
     */
    void payByWechat(MyOrderResponse orderResponse, double price, Double balancePrice) {
        PayApi.weixinPay(mActivity, orderResponse.getSupplierId(),
                orderResponse.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(),
                0, price,
                balancePrice,
                orderResponse.getOrderId(),
                orderResponse.getOrderNo(),
                new DialogCallback<WXPay>(mActivity, getString(R.string.get_wxpay_info)) {
                    @Override
                    public void onSuccess(WXPay wxPay, Call call, Response response) {
                        WXPayUtils.startWxPay(wxPay);
                    }
                });
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }

    /**
     * Same request shape as payByWechat. The returned string goes to startAlipay as the signed
     * order.
     */
    void payByAlipay(MyOrderResponse orderResponse, double price, Double balancePrice) {
        PayApi.alipay(mActivity, orderResponse.getSupplierId(),
                orderResponse.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(),
                0, price, balancePrice,
                orderResponse.getOrderId(),
                orderResponse.getOrderNo(),
                new DialogCallback<String>(mActivity, getString(R.string.get_alipay_info)) {
                    @Override
                    public void onSuccess(String alipay, Call call, Response response) {
                        startAlipay(alipay);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss://关闭支付弹窗
                payDialog.dismiss();
                break;
            case R.id.iv_wx_pay://微信支付
                payType = 1;
                refreshPayTypeIcons();
                break;
            case R.id.iv_ali_pay://支付宝支付
                payType = 2;
                refreshPayTypeIcons();
                break;
            case R.id.iv_yue_pay://余额支付
                payType = 3;
                refreshPayTypeIcons();
                break;
            case R.id.tv_pay_now://确认支付
                payDialog.dismiss();
                // The WXPayUtils availability check applies only to a non-zero amount paid with
                // method 1. If it fails, the dialog stays closed and no order is submitted.
                if (payAmount == 0) {
                    submitOrder();
                } else {
                    if (payType==1){
                        if (!WXPayUtils.isWxPayAvailable(mActivity)){
                            break;
                        }
                    }
                    submitOrder();
                }
                break;
            case R.id.view_select_address:
                // With saved addresses the list opens; with none, ModifyAddressFragment opens with
                // false and no address.
                if (mHasAddress) {
                    openAddressList();
                } else {
                    start(ModifyAddressFragment.newInstance(false, (Address) null));
                }
                break;
            case R.id.view_address:
                openAddressList();
                break;
            case R.id.view_card:
                // The error text means the last card load failed, so the tap retries the load
                // instead of opening the dialog.
                if (getString(R.string.get_error).equals(cardTicketTv.getText().toString())) {
                    loadCards();
                    return;
                }
                if (mCards.size() == 0) {
                    XToastUtils.showToast(getString(R.string.no_card));
                    return;
                }
                showCardDialog();
                break;
            case R.id.tv_go_pay:
                if (mAddress == null) {
                    XToastUtils.showToast(getString(R.string.pay_select_address));
                    return;
                }
                // A zero total submits directly without asking for a pay method.
                if (payAmount == 0) {
                    submitOrder();
                } else {
                    showPayDialog();
                }
                break;
            case R.id.view_coupon:
                if (getString(R.string.get_error).equals(couponTicketTv.getText().toString())) {
                    loadCoupons();
                    return;
                }
                if (mCoupons.size() == 0) {
                    XToastUtils.showToast(getString(R.string.no_can_sue_coupon));
                    return;
                }
                showCouponDialog();
                break;
            case R.id.view_invoice:
                // The chosen invoice is read back in onEventReceived from event 2400, whose data
                // is cast to InvoiceFragment.Invoice.
                start(InvoiceFragment.newInstance(invoice));
                break;
        }
    }

    private void openAddressList() {
        // Passes the current address id, or -1 when there is no address, so the list can mark the
        // selected entry.
        start(ReceiveAddressFragment.newInstance(true, !CheckUtils.isNull(mAddress) ? mAddress.getAddressId() : -1L));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventManager manager) {
        super.onEventReceived(manager);
        Address address = null;
        if (manager.getData() != null && manager.getData() instanceof Address) {
            address = (Address) manager.getData();
        }
        switch (manager.getType()) {
            case 318:
                if (address == null) return;
                // The incoming address replaces the current one when there is none, when it has
                // the same id, or when it is marked default. The fee is then reloaded without the
                // out-of-range dialog.
                if (mAddress == null || address.getAddressId() == mAddress.getAddressId() || address.getIsDefault() == 1) {
                    mAddress = address;
                }
                ThreadPool.post(() -> reloadExpressFeeSilently());
                break;
            case 321:
                if (address == null) return;
                // A matching current address is cleared. The fee and balance discount go back to
                // their base values either way, and the prices are recomputed.
                if (mAddress != null && address.getAddressId() == mAddress.getAddressId()) {
                    mAddress = null;
                }
                mExpressFee = 0;
                mBalanceDiscount = originalBalanceDiscount;
                balanceTv.setAmount(mBalanceDiscount);
                logisticTv.setAmount(mExpressFee);
                balanceMinusTv.setVisibility(mBalanceDiscount == 0 ? View.GONE : View.VISIBLE);
                refreshCouponPrice();
                refreshCreditsPrice();
                refreshPriceViews();
                break;
            case 324:
                if (address == null) return;
                // The payload becomes the current address unconditionally, and the fee reload may
                // show the out-of-range dialog.
                mAddress = address;
                ThreadPool.post(() -> reloadExpressFee());
                break;
            case 768:
                // Records method 1 as the last one used and opens the success page. orderResponse
                // must already be set at this point.
                Utils.setLastPayType(1);
                start(PaySuccessFragment.newInstance(orderResponse.getOrderId()));
                break;
            case 774:
                // Both cancel events end on the order detail page: one after a 10 ms post, the
                // other after its tip dialog.
                ThreadPool.postDelayed(() -> onPayCancelled(), 10);
                break;
            case 777:
                XTipsDialog.showIconTipDialog(mActivity, getString(R.string.pay_cancel), () -> onPayCancelledDelayed());
                break;
            case 2400:
                // The payload must be an InvoiceFragment.Invoice. A type of -1 shows the
                // no-invoice text; any other type shows its content.
                invoice = (InvoiceFragment.Invoice) manager.getData();
                invoiceTv.setText(invoice.invoiceType == -1 ? getString(R.string.invoice_not_need) : invoice.invoiceContent);
                break;
        }
        refreshAddressView();
    }

    /**
     * Fee reload from an event, without the out-of-range dialog.
     */
    final void reloadExpressFeeSilently() {
        loadExpressFee(false, true);
    }

    /**
     * Fee reload that may show the out-of-range dialog.
     */
    final void reloadExpressFee() {
        loadExpressFee(false, false);
    }

    final void onPayCancelled() {
        finishPayPage();
    }

    final void onPayCancelledDelayed() {
        finishPayPage();
    }

    /**
     * Creates a new ConfirmPayDialog with the amounts as arguments and wires its callbacks to this
     * fragment's balance state. Confirming pays totalPrice with the chosen method and adds
     * availableBalance only while the checkbox is on. A payTypeIndex other than 1 or 2 does
     * nothing.
     */
    final void showConfirmPayDialog(final int payType,final double totalPrice, final double availableBalance, double needToPayPrice, boolean balanceChecked) {
        confirmPayDialog = new ConfirmPayDialog();
        final Bundle args = new Bundle();
        args.putInt("pay_type", payType);
        args.putDouble("pay_total_price", totalPrice);
        args.putDouble("pay_available_balance", availableBalance);
        args.putDouble("pay_need_to_pay_price", needToPayPrice);
        args.putBoolean("balance_checkbox_state", balanceChecked);
        confirmPayDialog.setArguments(args);
        confirmPayDialog.setOnMultiClickListener(new ConfirmPayDialog.OnMultiClickListener() {
            @Override
            public void onDismiss() {
                // A dismissal not caused by the dialog's own buttons leaves for the order detail.
                // A button-caused dismissal only sets the flag back.
                if (confirmPayEnabled) {
                    finishPayPage();
                } else {
                    confirmPayEnabled = true;
                }
            }

            @Override
            public void onBalanceChecked(AnimationCheckBox checkBox, boolean isChecked, double needToPayPrice) {
                // Checkbox changes are kept on the fragment so a dialog rebuilt after a method
                // change shows the same state and remaining amount.
                PayOrderFragment.this.balanceChecked = isChecked;
                PayOrderFragment.this.needPayPrice = needToPayPrice;
            }

            @Override
            public void onConfirmPay() {
                // Cleared before dismiss so that onDismiss does not treat this as leaving the
                // page.
                confirmPayEnabled = false;
                confirmPayDialog.dismiss();
                switch (payTypeIndex) {
                    case 1:
                        if (WXPayUtils.isWxPayAvailable(mActivity)) {
                            payByWechat(orderResponse, totalPrice, PayOrderFragment.this.balanceChecked ? availableBalance : null);
                        }
                        break;
                    case 2:
                        payByAlipay(orderResponse, totalPrice, PayOrderFragment.this.balanceChecked ? availableBalance : null);
                        break;
                }
            }

            @Override
            public void onPayMethodClick() {
                confirmPayEnabled = false;
                confirmPayDialog.dismiss();
                showPayTypeDialog();
            }
        });
        confirmPayDialog.show(getFragmentManager(), "ConfirmPayDialog");
    }

    /**
     * Opens the method picker with payTypeIndex preselected. A pick rebuilds the confirm dialog
     * through setPayType.
     */
    private void showPayTypeDialog() {
        payTypeDialog = new PayTypeSelectDialog();
        Bundle args = new Bundle();
        args.putInt("pay_type", payTypeIndex);
        payTypeDialog.setArguments(args);
        payTypeDialog.setOnPayItemClickListener(payType -> setPayType(payType));
        payTypeDialog.show(getFragmentManager(), "PayTypeSelectDialog");
    }

    /**
     * Needs balance from loadBalance and a set orderResponse, because it rebuilds the confirm
     * dialog from both.
     */
    private void setPayType(int payType) {
        payTypeIndex = payType;
        showConfirmPayDialog(payTypeIndex, orderResponse.getPaymentPrice(), balance.getAvailableBalance(), needPayPrice, balanceChecked);
    }

    /**
     * The dialog is created once with the coupon list and then reused, and its confirm listener is
     * set again after each show. A selection of -1 clears the coupon. Otherwise calcCouponDiscount
     * sets the discount, which is labelled as an amount for type 0 or as a rate for other types.
     */
    private void showCouponDialog() {
        if (mCoupons.size() == 0) return;
        if (couponDialog == null) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("coupon_data", (ArrayList<? extends Parcelable>) mCoupons);
            couponDialog = new CouponDialog();
            couponDialog.setArguments(args);
        }
        couponDialog.show(getFragmentManager(), "coupon");
        couponDialog.setOnConfirmClickListener(selectedIndex -> {
            CanUseCoupon coupon;
            if (selectedIndex == -1) {
                mCouponItemId = 0;
                mCouponDiscount = 0;
                noLimitCoupon = false;
            } else {
                coupon = mCoupons.get(selectedIndex);
                if (coupon.getCouponsType() == 0) {
                    noLimitCoupon = true;
                    CLog.debug("PayOrder", "isNoLimitCoupon=" + noLimitCoupon);
                } else {
                    noLimitCoupon = false;
                }
                mCouponItemId = coupon.getCouponsItemId();

                mCouponDiscount = calcCouponDiscount(coupon); // 计算优惠价。

                // Only type 0 coupons keep their value in couponValue, for later capping by
                // refreshCouponPrice.
                if (noLimitCoupon) {
                    couponValue = mCouponDiscount;
                } else {
                    couponValue = 0;
                }
            }
            StringBuilder s = new StringBuilder();
            if (mCouponDiscount == 0) {
                s.append("请选择");
            } else if (mCoupons.get(selectedIndex).getCouponsType() == 0) {
                s.append(mCouponDiscount).append(getString(R.string.price_coupon));
            } else {
                // The rate label multiplies getCouponsVal by 0.1; for example, a value of 85 is
                // shown as 8.5 followed by the discount_coupon text.
                s.append(NumberUtlis.multiply(mCoupons.get(selectedIndex).getCouponsVal(), 0.1))
                        .append(getString(R.string.discount_coupon));
            }
            couponTicketTv.setText(s);
            couponTv.setAmount(mCouponDiscount);
            // After a coupon change, the free-shipping check, the totals and the card deductions
            // are recomputed in that order.
            refreshBalanceDiscount();
            refreshPriceViews();
            adjustCardDeductions();
        });
    }

    /**
     * Chooses a base by getCouponsLimit: 0 uses goods minus the activity discount, 1 sums goods
     * matching getCouponsLimitNote, 2 sums the listed coupon goods, and other values leave 0. Type
     * 0 returns the face value whatever the base. Other types return base × (1 − value/100); for
     * example, base 200 with value 15 gives 170.
     */
    private double calcCouponDiscount(CanUseCoupon coupon) {
        double total = 0;
        switch (coupon.getCouponsLimit()) {
            case 0:
                total = NumberUtlis.subtract(mGoodsTotal, mBalanceDiscount);
                break;
            case 1:
                total = Utils.sumAmountByClassify(mGoods, coupon.getCouponsLimitNote());
                break;
            case 2:
                total = Utils.sumCouponGoodsAmount(mGoods, coupon.getCouponsGoods());
                break;
        }
        if (coupon.getCouponsType() == 0) {
            return coupon.getCouponsVal();
        } else {
            return NumberUtlis.multiply(total, NumberUtlis.subtract(1.00, NumberUtlis.multiply(0.01, coupon.getCouponsVal())));
        }
    }

    /**
     * Builds a new CardDialog on each call, passing all cards, the current selection and
     * calcPayableTotal as the order price. The confirmed list replaces mSelectedCards.
     */
    private void showCardDialog() {
        if (mCards.size() == 0) return;
        Bundle args = new Bundle();
        args.putParcelableArrayList("coupon_data", (ArrayList<? extends Parcelable>) mCards);
        args.putParcelableArrayList("select_card_list", (ArrayList<? extends Parcelable>) mSelectedCards);
        args.putDouble("current_order_price", calcPayableTotal());

        CardDialog cardDialog = new CardDialog();
        cardDialog.setArguments(args);
        cardDialog.show(getFragmentManager(), "card");
        cardDialog.setOnConfirmClickListener(cards -> setSelectedCards(cards));
    }

    /**
     * Rebuilds the card strings and the credit total, caps the credits by what is left to pay,
     * then redraws the prices.
     */
    private void setSelectedCards(List cards) {
        mSelectedCards = cards;
        refreshCardSummary();
        refreshCreditsPrice();
        refreshPriceViews();
    }

    /**
     * Walks the selected cards to rebuild the id and deduction strings used by submitOrder. It
     * also sums each card's spendable balance (balance minus frozen) and its deduction, each
     * rounded half-up to 2 decimals. For example, deductions 12.5 and 3 give "12.50,3.00" and a
     * credit discount of 15.5.
     */
    private void refreshCardSummary() {
        mCardIds = new StringBuilder();
        mCardDeductions = new StringBuilder();
        double totalDeduction = 0;
        double totalCreditPrice = 0;
        double cardItemPriceSum;
        for (CanUseCard card : mSelectedCards) {
            cardItemPriceSum = NumberUtlis.subtract(card.getCardBalance(), card.getFrozenBalance());
            BigDecimal itemPrice = new BigDecimal(cardItemPriceSum).setScale(2, RoundingMode.HALF_UP);
            BigDecimal itemDeduction = new BigDecimal(card.getDeductionPrice()).setScale(2, RoundingMode.HALF_UP);
            totalCreditPrice = NumberUtlis.add(totalCreditPrice, itemPrice.doubleValue());
            totalDeduction = NumberUtlis.add(totalDeduction, itemDeduction.doubleValue());

            // The first entry is written without a leading comma and later ones with one; for
            // example, ids 7 and 9 give "7,9".
            if (CheckUtils.isBlank(mCardIds.toString())) {
                mCardIds.append("" + card.getCardItemId());
            } else {
                mCardIds.append("," + card.getCardItemId());
            }
            if (CheckUtils.isBlank(mCardDeductions.toString())) {
                mCardDeductions.append("" + itemDeduction);
            } else {
                mCardDeductions.append("," + itemDeduction);
            }
        }
        BigDecimal totalCharge = new BigDecimal(totalCreditPrice).setScale(2, RoundingMode.HALF_UP);
        BigDecimal totalDiscount = new BigDecimal(totalDeduction).setScale(2, RoundingMode.HALF_UP);
        mCreditsDiscount = totalDiscount.doubleValue();
        // The cap keeps the uncapped sum so refreshCreditsPrice can cap it again when the payable
        // amount changes.
        mCardDeductionCap = mCreditsDiscount;
        // An empty selection clears both values and restores the placeholder. Otherwise the row
        // shows the total spendable balance followed by the card count.
        if (CheckUtils.isEmptyList(mSelectedCards)) {
            cardTicketTv.setText(getString(R.string.pl_select));
            mCreditsDiscount = 0;
            mCardDeductionCap = 0;
        } else {
            StringBuilder result = new StringBuilder()
                    .append(totalCharge)
                    .append(String.format(getString(R.string.card_count), mSelectedCards.size()));
            cardTicketTv.setText(result);
        }
    }

    /**
     * Redistributes deductions over the selected cards in list order, starting from
     * calcPayableTotal. A type 0 card takes its spendable balance when it is within balance;
     * otherwise it takes balance and the next card is removed before the loop stops. Other types
     * are limited to getOrderPayLimit percent of the payable total (30 of 200 gives 60), never
     * more than payLimit, and reduce balance when payLimit covers the amount.
     */
    private void adjustCardDeductions() {
        if (CheckUtils.isEmptyList(mSelectedCards)) return;
        double balance = calcPayableTotal();
        double payLimit = calcPayableTotal();
        boolean checkedPrivateCard = false;
        List<CanUseCard> cards = mSelectedCards;
        Iterator<CanUseCard> iterator = cards.iterator();
        while (iterator.hasNext()) {
            if (checkedPrivateCard) {
                iterator.next();
                iterator.remove();
                break;
            }
            CanUseCard card = iterator.next();
            double chargeBalance = NumberUtlis.subtract(card.getCardBalance(), card.getFrozenBalance());
            if (card.getCardItemType() == 0) {
                if (balance >= chargeBalance) {
                    card.setDeductionPrice(chargeBalance);
                } else {
                    card.setDeductionPrice(balance);
                    checkedPrivateCard = true;
                }
            } else {
                double usable = NumberUtlis.multiply(calcPayableTotal(), NumberUtlis.divide(card.getOrderPayLimit(), 100));
                if (usable >= chargeBalance) {
                    if (payLimit >= chargeBalance) {
                        card.setDeductionPrice(chargeBalance);
                        balance = NumberUtlis.subtract(balance, chargeBalance);
                    } else {
                        card.setDeductionPrice(payLimit);
                    }
                } else {
                    if (payLimit >= usable) {
                        card.setDeductionPrice(usable);
                        balance = NumberUtlis.subtract(balance, usable);
                    } else {
                        card.setDeductionPrice(payLimit);
                    }
                }
            }
        }
        // Rebuilds the strings and totals from the adjusted deductions, then applies the cap and
        // redraws the prices.
        refreshCardSummary();
        refreshCreditsPrice();
        refreshPriceViews();
    }

    /**
     * Caps the card credit at what is left after goods, express, coupon and balance. For example,
     * a cap of 90 against a limit of 85 sets credits to 85; below the limit the current credits
     * are kept.
     */
    private void refreshCreditsPrice() {
        double price = getCreditsLimit();
        CLog.debug("PayOrder", "------price----------=" + price);
        if (mCardDeductionCap >= price) {
            mCreditsDiscount = price;
        }
        creditsTv.setAmount(mCreditsDiscount);
    }

    /**
     * Hands the signed string to AliPayUtil and reacts to its callbacks, each through a tip
     * dialog. Success opens the success page, posts event 765 and stores method 2; failure and
     * cancel go to the order detail.
     */
    private void startAlipay(String sign) {
        AliPayUtil aliPayUtil = AliPayUtil.newInstance(mActivity, sign);
        aliPayUtil.setCallBack(new IPayCallBack() {
            @Override
            public void onSuccess() {
                XTipsDialog.showTipDialog(mActivity, getString(R.string.pay_success), () -> navigateToSuccess());
            }

            private void navigateToSuccess() {
                start(PaySuccessFragment.newInstance(orderResponse.getOrderId()));
                EventBus.getDefault().post(new EventManager<>(765));
                Utils.setLastPayType(2);
            }

            @Override
            public void onFailure() {
                XTipsDialog.showIconTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_failed), () -> onFailureDismissed());
            }

            private void onFailureDismissed() {
                finishPayPage();
            }

            @Override
            public void onProcessing() {
                // A pending result only shows a tip, and the page stays open.
                XTipsDialog.showTipDialog(mActivity, LeYaoGoApplication.getAppContext().getString(R.string.pay_wait_to_confirm));
            }

            @Override
            public void onCancel() {
                XTipsDialog.showIconTipDialog(mActivity,
                        LeYaoGoApplication.getAppContext().getString(R.string.pay_cancel), () -> onCancelDismissed());
            }

            private void onCancelDismissed() {
                finishPayPage();
            }
        });
        aliPayUtil.pay();
    }

    /**
     * Opens the order detail for the created order and finishes the hosting activity.
     * orderResponse must be set before this is called.
     */
    final void finishPayPage() {
        Utils.openOrderDetail(mActivity, orderResponse.getUserId(), orderResponse.getOrderId(), false);
        mActivity.finish();
    }

    /**
     * 返回键关闭页面弹窗提示
     */
    private void showLeaveDialog() {
        // The left button leaves through the activity's back handling; the right button only
        // closes the dialog.
        final CommonDialog leaveDialog = CommonDialog.newTwoButtonDialog(
                getString(R.string.leave),
                getString(R.string.go_on),
                getString(R.string.coupon_not_wait));
        leaveDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onLeftClick() {
                mActivity.onBackPressedSupport();
            }

            @Override
            public void onRightClick() {
                leaveDialog.dismiss();
            }
        });
        leaveDialog.show(getFragmentManager(), "confirm_leave");
    }

    /**
     * Shown when the balance is 0. Each button attaches a dismiss listener before dismissing, so
     * the navigation runs after the dialog is gone. The right button also opens BalanceActivity
     * after leaving for the order detail.
     */
    final void showRechargeDialog() {
        final CommonDialog dialog = CommonDialog.newTwoButtonDialog(
                getString(R.string.select_pay_type),
                getString(R.string.go_recharge),
                getString(R.string.yue_not_enough));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onLeftClick() {
                dialog.getDialog().setOnDismissListener(di -> finishOnDismiss(di));
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.getDialog().setOnDismissListener(di -> openBalanceOnDismiss(di));
                dialog.dismiss();
            }

            private void finishOnDismiss(DialogInterface di) {
                finishPayPage();
            }

            private void openBalanceOnDismiss(DialogInterface di) {
                finishPayPage();
                Utils.openActivity(mActivity, BalanceActivity.class);
            }
        });
        dialog.show(getFragmentManager(), "recharge");
    }

    /**
     * Single-button dialog shown when the pay-method request fails. Its button closes the
     * activity.
     */
    private void showPayTypeFailDialog() {
        final CommonDialog dialog = CommonDialog.newMiddleDialog(
                getString(R.string.sure),
                getString(R.string.get_pay_type_fail));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {

            @Override
            public void onMiddleClick() {
                dialog.dismiss();
                mActivity.finish();
            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
        dialog.show(getFragmentManager(), "getPayType");
    }

    //超出快递范围
    private void showSelectAddressDialog() {
        // Its only button opens the address list so that another address can be picked.
        final CommonDialog dialog = CommonDialog.newMiddleDialog(
                getString(R.string.go_sel_address),
                getString(R.string.address_not_express));
        dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {

            @Override
            public void onMiddleClick() {
                openAddressList();
                dialog.dismiss();
            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
        dialog.show(getFragmentManager(), "address");
    }


    /**
     * Toolbar back goes through the leave confirmation instead of closing the page directly.
     */
    @Override
    public void goBack() {
        confirmLeave();
    }

    private void confirmLeave() {
        showLeaveDialog();
    }

    /**
     * Returning true consumes the back press, so only the dialog's left button actually leaves.
     */
    @Override
    public boolean onBackPressedSupport() {
        confirmLeave();
        return true;
    }

    /**
     * Turns on page statistics for this screen under the name returned by getPageName.
     */
    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "POrderForm";
    }
}
