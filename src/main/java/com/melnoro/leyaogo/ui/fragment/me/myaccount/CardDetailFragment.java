/*
 * Shows the detail page of a sale card or a recharge item and takes the user through paying for it
 * with WeChat Pay or Alipay. loadData reads the card from the arguments and fills the page. A tap
 * on the buy button passes a login check, then onBuyClick recomputes the stock flags and opens
 * either a low-stock warning or the bottom pay-method dialog. Pay now runs submitOrder, an express
 * check when a gift ships, payByType, the order request, and finally the payment SDK. Success
 * comes back through the Alipay callback or the event bus and closes the activity after a delay.
 * The handlers share payType, hasGoods, outOfStock, address and dialog, and every dialog handler
 * needs showPayMethodDialog to have created dialog and its views first.
 */
package com.melnoro.leyaogo.ui.fragment.me.myaccount;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.DateUtils;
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
import com.melnoro.leyaogo.model.response.address.Address;
import com.melnoro.leyaogo.model.response.me.BalanceResponse;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.model.response.me.RechargeResponse;
import com.melnoro.leyaogo.model.response.me.RechargeSaleCard;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 购卡或充值的详情页面
 */
public class CardDetailFragment extends BaseOkHttpFragment implements View.OnClickListener {

    @BindView(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;
    @BindView(R.id.tv_details_card_name)
    TextView mTvDetailsCardName;
    @BindView(R.id.tv_details_card_rule)
    TextView mTvDetailsCardRule;
    @BindView(R.id.tv_details_card_price)
    MoneyTextView mTvDetailsCardPrice;
    @BindView(R.id.tv_card_expiry)
    TextView mTvCardExpiry;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.rl_detail_container)
    RelativeLayout mRlDetailContainer;
    @BindView(R.id.rcv_detail)
    RecyclerView mRcvDetail;
    @BindView(R.id.tv_buy_card_now)
    TextView mTvBuyCardNow;

    /**
     * Selects the recharge branch or the card branch for titles, stock checks, order submission,
     * payment type flags and the success events posted.
     */
    private boolean isRecharge;
    /**
     * Card read from the "recharge_sale_card" argument; it feeds the detail views, the card-branch
     * stock flags and the purchase request.
     */
    private RechargeSaleCard saleCard;
    /**
     * Balance data used only by the recharge branch, for its gift item list, supplier id and goods
     * id.
     */
    private BalanceResponse rechargeInfo;
    /**
     * Bottom pay-method dialog, built anew by each showPayMethodDialog call; address events show
     * it again after the address screen has hidden it.
     */
    private AlertDialog dialog;
    /**
     * The views from here to payNowText are looked up in showPayMethodDialog, so refreshPayIcons,
     * refreshAddressView and showAddress only work after that call.
     */
    private LinearLayout selectAddressLayout;
    private LinearLayout addNameLayout;
    private LinearLayout notSetAddressLayout;
    private TextView adNameText;
    private TextView adPhoneText;
    private TextView strAddressText;
    /**
     * Shipping address for the gift, taken from the cached default, the first entry of the address
     * list request, or an address event; its id goes to the express check and to the order.
     */
    private Address address;
    private ImageView dismissIcon;
    private ImageView wxPayIcon;
    private ImageView aliPayIcon;
    private TextView payNowText;
    /**
     * 1微信 2支付宝
     */
    int payType;
    /**
     * True when a gift goods item exists; together with outOfStock it decides whether the address
     * section shows, whether the express check runs, and whether an address id is sent.
     */
    private boolean hasGoods;
    /**
     * Set by updateStockFlags. Only the recharge branch with a non-empty list resets it to false;
     * the card branch can only set it to true.
     */
    private boolean outOfStock;
    /**
     * Shop id sent to the express check; the recharge branch sets it in updateStockFlags and the
     * card branch sets it in submitExpressOrder.
     */
    private long shopId;

    /**
     * The bundle should hold a RechargeSaleCard under "recharge_sale_card", because that key is
     * the only one loadData reads.
     */
    public static CardDetailFragment newInstance(Bundle data) {
        CardDetailFragment fragment = new CardDetailFragment();
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Returns with nothing filled in when no arguments were given. If the user is logged in, it
     * prefetches the default address without showing it, so the pay dialog can show it later.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments == null) return;

        saleCard = (RechargeSaleCard) arguments.getSerializable("recharge_sale_card");
        // This login check passes false, unlike the true passed by the buy button check in
        // onClick.
        if (Utils.checkLogin(false)) {
            requestDefaultAddress(false);
        }

        setToolbarTitle(isRecharge ? getString(R.string.goods_detail) : getString(R.string.card_detail));
        initDetailViews();
    }


    private void initDetailViews() {

        // Turning off vertical scrolling in the layout manager stops the detail list from
        // scrolling on its own.
        mRcvDetail.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTvBuyCardNow.setText(isRecharge ? getString(R.string.recharge_now) : getString(R.string.buy_card_now));
        setupDetailList();
    }

    /**
     * The recharge branch sets hasGoods false on a null or empty list and leaves outOfStock as it
     * was. Otherwise it walks the items of type 1, sets hasGoods and shopId for each, and stops at
     * the first one with stock 0. Example: type-1 items with stock 4, 0 and 2 give hasGoods true,
     * the second item's shop id and outOfStock true. The card branch derives both flags from
     * saleCard.
     */
    private void updateStockFlags() {
        if (isRecharge) {
            List<BalanceResponse.RechargeGoodsItemListBean> rechargeGoodsItemList =
                    rechargeInfo.getRechargeGoodsItemList();
            if (rechargeGoodsItemList == null || rechargeGoodsItemList.size() <= 0) {
                hasGoods = false;
            } else {
                outOfStock = false;
                for (int i = 0; i < rechargeGoodsItemList.size(); i++) {
                    BalanceResponse.RechargeGoodsItemListBean bean = rechargeGoodsItemList.get(i);
                    if (bean.getItemType() == 1) {
                        hasGoods = true;
                        shopId = bean.getShopId();
                        if (bean.getStockNumber() == 0) {
                            outOfStock = true;
                            break;
                        }
                    }
                }
            }
        } else {
            // A goods id of 0 means the card carries no gift.
            hasGoods = (saleCard.getGoodsId() != 0);
            int number = saleCard.getNumber();
            int goodsStockNumber = saleCard.getGoodsStockNumber();
            // Parsed as hasGoods && (goodsStockNumber == 0 || goodsStockNumber < number), so only a
            // card with a gift can be out of stock. With a gift, stock 3 and number 5 set it; with
            // a gift, stock 0 and number 0 set it too.
            if (hasGoods && (goodsStockNumber == 0 || goodsStockNumber < number)) {
                outOfStock = true;
            }
        }
    }

    /**
     * Builds the detail list from the card's gift alone, as a single item of type 1 priced at the
     * market price. The adapter gets data, and the label becomes visible, only when a gift exists.
     */
    private void setupDetailList() {
        CardDetailAdapter adapter = new CardDetailAdapter(mActivity);
        mRcvDetail.setAdapter(adapter);
        mRcvDetail.addItemDecoration(new SpaceItemDecoration(mActivity, 8, 12, 12, 12, true, true));

        List<BalanceResponse.RechargeGoodsItemListBean> allBeans = new ArrayList<>();
        mTvLabel.setVisibility(saleCard.getGoodsId() != 0 ? View.VISIBLE : View.GONE);
        if (saleCard.getGoodsId() != 0) {
            BalanceResponse.RechargeGoodsItemListBean bean = new BalanceResponse.RechargeGoodsItemListBean();
            bean.setGoodsId(saleCard.getGoodsId());
            bean.setGoodsName(saleCard.getGoodsName());
            bean.setGoodsPic(saleCard.getGoodsPic());
            bean.setGoodsDesc(saleCard.getGoodsDesc());
            bean.setPrice(saleCard.getMarketPrice());
            bean.setItemType(1);
            allBeans.add(bean);
            adapter.resetData(allBeans);
        }

        // Both dates are formatted as yyyy.MM.dd; they are used only when timeLimitType is 0.
        String beginTime = DateUtils.formatMillis(saleCard.getBeginDay(), "yyyy.MM.dd");
        String endTime = DateUtils.formatMillis(saleCard.getEndDay(), "yyyy.MM.dd");
        // Type 0 shows a fixed validity range. Any other type shows the day count through
        // day_limit_format; for example, dayNumber 30 is passed as the string "30".
        mTvCardExpiry.setText(saleCard.getTimeLimitType() == 0 ? "有效期: " + beginTime + "-" + endTime :
                getString(R.string.day_limit_format, "" + saleCard.getDayNumber()));
        ImageUtils.loadRoundImage(Utils.toFullImageUrl(saleCard.getSaleCardPic()), mIvGoodsPic);
        // The name line shows cardPrice rounded to two decimals, while the price view below shows
        // salePrice, so two different prices appear on the page.
        mTvDetailsCardName.setText(getString(R.string.card_detail_price, Utils.formatDecimal2(saleCard.getCardPrice())));
        mTvDetailsCardRule.setText(saleCard.getSaleCardUseRule());
        mTvDetailsCardPrice.setAmount(saleCard.getSalePrice());
    }

    /**
     * Handles the buy button bound by ButterKnife and the listeners set on the pay dialog's views.
     * Every case other than the buy button touches dialog, so it must have been created.
     */
    @OnClick({R.id.tv_buy_card_now})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_card_now:
                // When the user is not logged in, a callback is registered with LogicCodeBlock.
                // Only a result carrying the AddToCart flag resumes the purchase through
                // onBuyClick.
                if (Utils.checkLoginWithCode(true, LogicCodeBlock.LogicState.AddToCart.value)) {
                    onBuyClick();
                } else {
                    LogicCodeBlock.getInstance().setCallback(new LogicCodeBlock.LogicCodeBlockCallback() {
                        @Override
                        public void onLogicResult(int logicFlag) {
                            if (logicFlag == LogicCodeBlock.LogicState.AddToCart.value) {
                                onBuyClick();
                            }
                        }
                    });
                }
                break;

            //关闭弹框
            case R.id.iv_dismiss:
                dialog.dismiss();
                break;
            //点击选择或者更换收货地址
            case R.id.ll_add_name:
                // A missing address, or one with id 0, opens the address list with nothing
                // preselected; otherwise the current id is passed. The pay dialog is hidden, and
                // event 324 or 2700 shows it again.
                if (address == null || address.getAddressId() == 0) {
                    start(ReceiveAddressFragment.newInstance(true));
                } else {
                    start(ReceiveAddressFragment.newInstance(true, address.getAddressId()));
                }

                dialog.dismiss();
                break;
            //点击重新添加收货地址
            case R.id.ll_not_set_ad_name:
                // The not-set row asks for login with a prompt before opening the address list,
                // and dismisses the dialog either way.
                if (Utils.checkLogin(true)) {
                    start(ReceiveAddressFragment.newInstance(true));
                }
                dialog.dismiss();
                break;
            //选择微信支付
            case R.id.iv_wx_pay:
                // Only the icons change here; the chosen type is read later by onPayNowClick,
                // payByType and the pay calls.
                payType = 1;
                refreshPayIcons();
                break;
            //选择支付宝支付
            case R.id.iv_ali_pay:
                payType = 2;
                refreshPayIcons();
                break;
            case R.id.tv_pay_now://立即支付
                onPayNowClick();
                break;
        }
    }

    /**
     * 立即充值
     */
    private void onPayNowClick() {
        // Both valid types take the same submitOrder path, and the type is read again once the
        // order exists. Any other value, such as 0, only shows a toast.
        switch (payType) {
            case 1://微信支付
                submitOrder();
                break;
            case 2://支付宝支付
                submitOrder();
                break;
            default:
                XToastUtils.showToast("请选择充值方式");
                break;
        }
    }

    /**
     * 校验库存后选择支付方式
     */
    private void onBuyClick() {
        // The flags are recomputed on every tap because updateCardStock and updateRechargeStock
        // lower the local stock after each order.
        updateStockFlags();

        if (outOfStock) {
            showBuyWarnDialog();
        } else {
            showPayMethodDialog();
        }
    }

    /**
     * Picks the card or recharge wording by isRecharge. The right button still continues to the
     * pay dialog; with outOfStock true, the address section and express check are then skipped and
     * the order carries address id 0. The left button only closes the warning.
     */
    private void showBuyWarnDialog() {
        String buyCardWarn = getString(R.string.buy_card_warn_confirm);
        String buyRechargeWarn = getString(R.string.buy_recharge_warn_confirm);
        String lowStockCard = getString(R.string.refund_card_gift_low_stocks);
        String lowStockRecharge = getString(R.string.refund_recharge_gift_low_stocks);
        String content = isRecharge ? buyRechargeWarn : buyCardWarn;
        String stockWarn = isRecharge ? lowStockRecharge : lowStockCard;
        CommonDialog commonDialog = CommonDialog.newTwoButtonDialog(getString(R.string.cancel),
                content, stockWarn);
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                commonDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                showPayMethodDialog();
                commonDialog.dismiss();
            }
        });
        commonDialog.show(getFragmentManager(), "cancel");
    }


    private void showPayMethodDialog() {
        // The dialog uses the Dialog style and its window is stretched to the screen width, pinned
        // to the bottom and animated with DialogAnimation; the window attributes are applied after
        // show().
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.Dialog);
        View view = View.inflate(mActivity, R.layout.dialog_balance_confirm_select_pay_method, null);

        builder.setView(view);

        dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Utils.getScreenWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        //是否有收货地址
        selectAddressLayout = (LinearLayout) view.findViewById(R.id.ll_select_receive_address);
        addNameLayout = (LinearLayout) view.findViewById(R.id.ll_add_name);
        notSetAddressLayout = (LinearLayout) view.findViewById(R.id.ll_not_set_ad_name);
        adNameText = (TextView) view.findViewById(R.id.tv_ad_name);
        adPhoneText = (TextView) view.findViewById(R.id.tv_ad_phone_num);
        strAddressText = (TextView) view.findViewById(R.id.tv_str_address);
        dismissIcon = (ImageView) view.findViewById(R.id.iv_dismiss);

        //支付方式
        wxPayIcon = (ImageView) view.findViewById(R.id.iv_wx_pay);
        aliPayIcon = (ImageView) view.findViewById(R.id.iv_ali_pay);

        payNowText = (TextView) view.findViewById(R.id.tv_pay_now);
        payNowText.setText(isRecharge ? getString(R.string.recharge_now) : getString(R.string.buy_card_now));

        wxPayIcon.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        dismissIcon.setOnClickListener(this);
        payNowText.setOnClickListener(this);
        // Restores the type saved by saveRechargeType after the last successful payment. A stored
        // 0, meaning nothing saved, falls back to WeChat (1); a stored 2 preselects Alipay.
        payType = Utils.getLastRechargeType() == 0 ? 1 : Utils.getLastRechargeType();
        refreshPayIcons();
        refreshAddressView();
    }

    /**
     * Shows the pressed drawable for the chosen type and the normal one for the other; any other
     * payType leaves both icons unchanged.
     */
    private void refreshPayIcons() {
        if (payType == 1) {
            wxPayIcon.setImageResource(R.drawable.pay_wechat_p);
            aliPayIcon.setImageResource(R.drawable.pay_alipay_n);
        } else if (payType == 2) {
            aliPayIcon.setImageResource(R.drawable.pay_alipay_p);
            wxPayIcon.setImageResource(R.drawable.pay_wechat_n);
        }
    }

    /**
     * Shows the address section only when a gift exists and is in stock. An address already held
     * in the field wins over the cached default. For example, with address null and a default
     * cached, the default is shown and stored in address. With neither, the not-set row appears,
     * and the request started here may later fill the row through showAddress.
     */
    private void refreshAddressView() {
        //有赠品且库存充足时才显示收货地址
        if (hasGoods && !outOfStock) {
            requestDefaultAddress(true);
            selectAddressLayout.setVisibility(View.VISIBLE);
            //取出默认地址
            Address defaultAddress = Utils.getDefaultAddress();
            //显示收货地址
            if (defaultAddress != null || address != null) {
                address = (address != null) ? address : defaultAddress;
                notSetAddressLayout.setVisibility(View.GONE);
                addNameLayout.setVisibility(View.VISIBLE);
                addNameLayout.setOnClickListener(this);
                adNameText.setText(address.getAdName());
                adPhoneText.setText(address.getAdPhone());
                strAddressText.setText(address.getStrAddress() + address.getAddress());
                return;
            }

            //显示设置收货地址
            notSetAddressLayout.setVisibility(View.VISIBLE);
            notSetAddressLayout.setOnClickListener(this);
            addNameLayout.setVisibility(View.GONE);
        } else {
            selectAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 没有默认地址时加载一次地址数据
     */
    private void requestDefaultAddress(final boolean needShowAddress) {
        Address defaultAddress = Utils.getDefaultAddress();
        if (defaultAddress == null)
            AddressApi.getUserAddressList(mActivity, Utils.getUserLoginInfo().getUserId(),
                    Utils.getSupplierId(), 1, new JsonCallback<List<Address>>(mActivity) {
                        @Override
                        public void onSuccess(List<Address> addresses, Call call, Response response) {
                            if (addresses == null || addresses.size() == 0) return;
                            address = addresses.get(0);
                            Utils.saveDefaultAddress(address);
                            if (needShowAddress)
                                showAddress(address);
                        }
                    });
    }

    /**
     * With a gift in stock, delivery to the address is checked before paying; otherwise payment
     * starts at once and the dialog closes.
     */
    private void submitOrder() {
        //有赠品时先校验地址是否可送达
        if (hasGoods && !outOfStock) {
            submitExpressOrder();
        } else {
            payByType();
            dialog.dismiss();
        }
    }

    /**
     * Chooses supplier and shop ids by branch. An address with id 0 counts as missing and opens
     * the no-address dialog. When the express check succeeds, payment runs; when it fails, the
     * not-deliverable dialog opens. The pay dialog is dismissed in each of the three outcomes.
     */
    private void submitExpressOrder() {
        long supplierId;
        if (isRecharge) {
            supplierId = rechargeInfo.getSupplierId();
            shopId = shopId;
        } else {
            supplierId = saleCard.getSupplierId();
            shopId = saleCard.getShopId();
        }
        if (address != null && address.getAddressId() != 0) {
            OrderApi.getExpress(mActivity,
                    Utils.getUserLoginInfo().getUserId(),
                    supplierId, address.getAddressId(), shopId,
                    new JsonCallback<Express>(mActivity, false) {
                        @Override
                        public void onSuccess(Express data, Call call, Response response) {
                            payByType();
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showNotExpressDialog();
                            dialog.dismiss();
                        }
                    });
        } else {
            showNoAddressDialog();
            dialog.dismiss();
        }
    }

    /**
     * Swaps the not-set row for the address row only if the not-set row is currently shown, then
     * fills the texts. The region and the street are joined with no separator.
     */
    private void showAddress(Address defaultAddress) {
        if (notSetAddressLayout.isShown()) {
            notSetAddressLayout.setVisibility(View.GONE);
            addNameLayout.setOnClickListener(this);
            addNameLayout.setVisibility(View.VISIBLE);
        }

        adNameText.setText(defaultAddress.getAdName());
        adPhoneText.setText(defaultAddress.getAdPhone());
        strAddressText.setText(defaultAddress.getStrAddress() + defaultAddress.getAddress());
    }

    /**
     * The single middle button opens the address list with nothing preselected and closes both
     * dialogs.
     */
    private void showNoAddressDialog() {
        CommonDialog commonDialog = CommonDialog.newMiddleDialog(getString(R.string.go_sel_address),
                "您还没有设置收货地址");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onMiddleClick() {
                commonDialog.dismiss();
                start(ReceiveAddressFragment.newInstance(true));
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
            }
        });
        commonDialog.show(getFragmentManager(), "address");
    }

    /**
     * The middle button reopens the address list with the current address preselected when it has
     * a non-zero id, so the user can pick another one.
     */
    private void showNotExpressDialog() {
        CommonDialog commonDialog = CommonDialog.newMiddleDialog(getString(R.string.go_sel_address),
                getString(R.string.address_not_express));
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onMiddleClick() {
                commonDialog.dismiss();
                if (address == null || address.getAddressId() == 0)
                    start(ReceiveAddressFragment.newInstance(true));
                else
                    start(ReceiveAddressFragment.newInstance(true, address.getAddressId()));
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
            }
        });
        commonDialog.show(getFragmentManager(), "address");
    }

    /**
     * WeChat goes on to submit the order only when WXPayUtils reports WeChat Pay available;
     * otherwise nothing happens here. Values other than 1 and 2 do nothing.
     */
    private void payByType() {
        switch (payType) {
            case 1://微信支付
                if (WXPayUtils.isWxPayAvailable(mActivity))
                    submitAccountOrder();
                break;
            case 2://支付宝支付
                submitAccountOrder();
                break;
        }
    }


    /**
     * Sends address id 0 unless a gift is in stock. The recharge branch orders by user and goods
     * id, and the card branch by card id. On success it lowers the local stock, posts an event and
     * shows a tip dialog; payment starts in that dialog's callback, and no card amount (null) is
     * sent.
     */
    private void submitAccountOrder() {
        long addressId = 0;

        if (hasGoods && !outOfStock)
            addressId = address.getAddressId();

        if (isRecharge) {
            AccountApi.rechargeGoods(mActivity,
                    Utils.getUserLoginInfo().getUserId(),
                    rechargeInfo.getGoodsId(),
                    addressId, new DialogCallback<RechargeResponse>(mActivity, getString(R.string.submitting_order)) {
                        @Override
                        public void onSuccess(RechargeResponse response, Call call, Response resp) {
                            // Lowering the local stock before payment means the next buy tap
                            // already sees the reduced stock.
                            updateRechargeStock();
                            EventBus.getDefault().post(new EventManager<>(1203));

                            XTipsDialog.showTipDialog(mActivity, getString(R.string.submit_order_suc), () -> {
                                payRecharge(response);
                            });
                        }

                        private void payRecharge(RechargeResponse response) {
                            if (payType == 1) {
                                payRechargeByWeChat(response,
                                        response.getPaymentPrice(), null);
                            } else if (payType == 2) {
                                payRechargeByAliPay(response,
                                        response.getPaymentPrice(), null);
                            }

                        }
                    });
        } else {

            AccountApi.purchaseRechargeSaleCard(mActivity, saleCard.getCardId(), addressId,
                    new DialogCallback<MyOrderResponse>(mActivity, getString(R.string.submitting_order)) {
                        @Override
                        public void onSuccess(MyOrderResponse myOrderResponse, Call call, Response response) {
                            // Same order of steps as the recharge branch: lower the stock, post
                            // the event, then pay from the tip dialog's callback.
                            updateCardStock();
                            EventBus.getDefault().post(new EventManager<>(1374));

                            XTipsDialog.showTipDialog(mActivity, getString(R.string.submit_order_suc), () -> {
                                payOrder(myOrderResponse);
                            });
                        }

                        private void payOrder(MyOrderResponse myOrderResponse) {
                            if (payType == 1) {
                                payOrderByWeChat(myOrderResponse,
                                        myOrderResponse.getPaymentPrice(), null);
                            } else if (payType == 2) {
                                payOrderByAliPay(myOrderResponse, myOrderResponse.getPaymentPrice(),
                                        null);
                            }

                        }
                    });
        }
    }

    /**
     * Subtracts the bought number unless the gift was out of stock; for example, stock 10 and
     * number 2 become 8, while outOfStock keeps 10.
     */
    final void updateCardStock() {
        //更新库存为当前待支付前的库存数量
        int stockNumber = saleCard.getStockNumber();
        int number = saleCard.getNumber();
        saleCard.setStockNumber(outOfStock ? stockNumber : (stockNumber - number));
    }

    /**
     * Lowers every item's stock by one and keeps 0 at 0; for example, 3 becomes 2 and 0 stays 0.
     */
    final void updateRechargeStock() {
        //更新库存为当前待支付前的库存数量
        List<BalanceResponse.RechargeGoodsItemListBean> rechargeGoodsItemList = rechargeInfo.getRechargeGoodsItemList();
        for (int i = 0; i < rechargeGoodsItemList.size(); i++) {
            BalanceResponse.RechargeGoodsItemListBean bean = rechargeGoodsItemList.get(i);
            bean.setStockNumber(bean.getStockNumber() == 0 ? 0 : bean.getStockNumber() - 1);
        }
    }

    /**
     * Requests WeChat Pay parameters for a recharge order with type flag 1, using the ids from the
     * order response. The SDK result arrives later as event 768 in onEventReceived.
     */
    private void payRechargeByWeChat(RechargeResponse response, double payMoney, Double cardMoney) {
        PayApi.weixinPay(mActivity,
                response.getSupplierId(), response.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(),
                1, payMoney, cardMoney, response.getOrderId(), response.getOrderNo()
                , new DialogCallback<WXPay>(mActivity, getString(R.string.get_wxpay_info)) {
                    @Override
                    public void onSuccess(WXPay wxPay, Call call, Response response) {
                        WXPayUtils.startWxPay(wxPay);
                    }
                });
    }

    /**
     * Requests the Alipay order string for a recharge order with type flag 1 and hands it to
     * startAliPay.
     */
    private void payRechargeByAliPay(RechargeResponse response, double payMoney, Double cardMoney) {
        PayApi.alipay(mActivity,
                response.getSupplierId(), response.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(),
                1, payMoney, cardMoney, response.getOrderId(), response.getOrderNo()
                ,
                new DialogCallback<String>(mActivity, getString(R.string.get_alipay_info)) {
                    @Override
                    public void onSuccess(String signInfo, Call call, Response response) {
                        startAliPay(signInfo);
                    }
                });
    }

    /**
     * Same request as payRechargeByWeChat, but with type flag 0 for a card order.
     */
    private void payOrderByWeChat(MyOrderResponse response, double payMoney, Double cardMoney) {
        PayApi.weixinPay(mActivity,
                response.getSupplierId(), response.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(),
                0, payMoney, cardMoney, response.getOrderId(), response.getOrderNo()
                , new DialogCallback<WXPay>(mActivity, getString(R.string.get_wxpay_info)) {
                    @Override
                    public void onSuccess(WXPay wxPay, Call call, Response response) {
                        WXPayUtils.startWxPay(wxPay);
                    }
                });
    }

    /**
     * Same request as payRechargeByAliPay, but with type flag 0 for a card order.
     */
    private void payOrderByAliPay(MyOrderResponse response, double payMoney, Double cardMoney) {
        PayApi.alipay(mActivity,
                response.getSupplierId(), response.getUserId(),
                Utils.getUserLoginInfo().getUserAlias(),
                0, payMoney, cardMoney, response.getOrderId(), response.getOrderNo()
                ,
                new DialogCallback<String>(mActivity, getString(R.string.get_alipay_info)) {
                    @Override
                    public void onSuccess(String signInfo, Call call, Response response) {
                        startAliPay(signInfo);
                    }
                });
    }


    /**
     * On success, posts the event for the branch; the recharge branch also checks the pay
     * password. It then saves Alipay (2) as the last pay type and closes the activity after a
     * delay. Failure, processing and cancel only show a tip and leave the page open.
     */
    private void startAliPay(String orderInfo) {
        AliPayUtil aliPayUtil = AliPayUtil.newInstance(mActivity, orderInfo);
        aliPayUtil.setCallBack(new IPayCallBack() {
            @Override
            public void onSuccess() {
                if (!isRecharge) {
                    EventBus.getDefault().post(new EventManager<>(3003));
                } else {
                    EventBus.getDefault().post(new EventManager<>(1377));
                    checkPayPasswordDelayed();
                }
                saveRechargeType(2);
                finishDelayed();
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
     * The saved value is what showPayMethodDialog reads back to preselect the pay type.
     */
    private void saveRechargeType(int lastType) {
        Utils.setLastRechargeType(lastType);
    }


    /**
     * Returning true lets the base class deliver events to onEventReceived.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Event 324 carries an Address: data of any other type is ignored; otherwise the dialog is
     * shown again and the address adopted. Event 768 repeats the Alipay success steps but saves
     * type 1. Event 2700 shows the dialog again only if it is hidden and reloads the cached
     * default address; a null default brings back the not-set row.
     */
    @Override
    protected void onEventReceived(EventManager event) {
        super.onEventReceived(event);
        switch (event.getType()) {
            //选择收货地址
            case 324:
                Address defaultAddress = null;
                if (event.getData() != null && event.getData() instanceof Address)
                    defaultAddress = (Address) event.getData();
                if (defaultAddress != null) {
                    dialog.show();
                    address = defaultAddress;
                    CLog.debug("defaultAddress === " + address.getStrAddress());
                    showAddress(defaultAddress);
                }

                break;
            case 768://微信支付成功回调
                if (!isRecharge) {
                    EventBus.getDefault().post(new EventManager<>(3003));
                } else {
                    EventBus.getDefault().post(new EventManager<>(1377));
                    //充值成功
                    checkPayPasswordDelayed();
                }
                saveRechargeType(1);
                finishDelayed();
                break;
            //用户改变收货地址
            case 2700:

                if (!dialog.isShowing())
                    dialog.show();

                //取出默认地址
                Address address = Utils.getDefaultAddress();
                if (address != null) {
                    notSetAddressLayout.setVisibility(View.GONE);
                    addNameLayout.setVisibility(View.VISIBLE);
                    addNameLayout.setOnClickListener(this);
                    this.address = address;
                    showAddress(address);
                } else {
                    notSetAddressLayout.setVisibility(View.VISIBLE);
                    addNameLayout.setVisibility(View.GONE);
                    notSetAddressLayout.setOnClickListener(this);
                }
                break;
        }
    }

    /**
     * Waits 300 ms through ThreadPool before asking whether a pay password is set.
     */
    private void checkPayPasswordDelayed() {
        ThreadPool.postDelayed(this::verifyPayPassword, 300);
    }

    /**
     * Compares the returned string with a fixed code: a match opens the set-password dialog, and
     * anything else opens the recharge success dialog.
     */
    final void verifyPayPassword() {
        PayApi.hasSetPayPassword(mActivity, new DialogCallback<String>
                (mActivity, getString(R.string.verify_pay_environment)) {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (CheckUtils.isEqual(s, "10046"))
                    showSetPasswordDialog();
                else
                    showRechargeSuccessDialog();
            }
        });
    }

    /**
     * The right button opens SetPwdActivity and the left button only closes the dialog; both
     * dismiss it.
     */
    private void showSetPasswordDialog() {
        CommonDialog commonDialog = CommonDialog.newWarningDialog("稍后",
                "前往设置", "您还未设置支付密码,前往设置",
                "充值成功");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                commonDialog.dismiss();
            }

            @Override
            public void onMiddleClick() {
            }

            @Override
            public void onRightClick() {
                Utils.openActivity(mActivity, SetPwdActivity.class);
                commonDialog.dismiss();
            }
        });
        commonDialog.show(getFragmentManager(), "goto_set_pwd");
    }

    /**
     * Single-button confirmation whose only action is to close itself.
     */
    private void showRechargeSuccessDialog() {
        CommonDialog commonDialog = CommonDialog.newMiddleDialog("完成",
                "充值成功");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onMiddleClick() {
                commonDialog.dismiss();
            }

            @Override
            public void onRightClick() {
            }
        });
        commonDialog.show(getFragmentManager(), "goto_set_pwd");
    }

    /**
     * The Handler is bound to the calling thread's looper. After 500 ms it finishes the whole host
     * activity, not just this fragment.
     */
    public void finishDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        }, 500);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }
}
