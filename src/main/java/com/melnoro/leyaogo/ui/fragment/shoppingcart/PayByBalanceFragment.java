/*
 * Pays an order from the account balance once the user enters a payment password. newInstance
 * packs the order and its type into the arguments, and initViews unpacks them. The password is
 * checked with PayApi first, and payByAccount runs only if that check succeeds; a failure at
 * either step clears the password field for a retry. A successful payment records the pay type,
 * posts an event and opens a success screen chosen by the order type. Leaving through either back
 * path posts a different event.
 */
package com.melnoro.leyaogo.ui.fragment.shoppingcart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.PayApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.response.me.MyOrderResponse;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.fragment.base.BaseOkHttpFragment;
import com.melnoro.leyaogo.ui.fragment.group.SpellGroupPaySuccessFragment;
import com.melnoro.leyaogo.utils.KeyboardUtils;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XTipsDialog;
import com.melnoro.leyaogo.view.widgets.MoneyTextView;
import com.melnoro.leyaogo.view.widgets.PasswordView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PayByBalanceFragment extends BaseOkHttpFragment {

    /**
     * Set only in initViews from the arguments; loadData and both network callbacks dereference
     * it, so initViews must have run before any of them.
     */
    MyOrderResponse orderInfo;
    int orderType;

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.mt_pay_account)
    public MoneyTextView mMtPayAccount;
    @BindView(R.id.layout_password)
    public PasswordView mPasswordView;

    public static PayByBalanceFragment newInstance(MyOrderResponse orderInfo, int orderType) {
        PayByBalanceFragment fragment = new PayByBalanceFragment();
        Bundle args = new Bundle();
        args.putSerializable("order_info", orderInfo);
        args.putInt("order_type", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_by_balance;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTitle.setText(orderInfo.getOrderNo());
        mMtPayAccount.setAmount(orderInfo.getPaymentPrice());
        KeyboardUtils.toggleKeyboard((Context) mActivity);
        // Every completed password entry starts a new validation request.
        mPasswordView.setEditCompleListener(s -> verifyPassword(s));
    }

    private void verifyPassword(String s) {
        // The string s handed in by the listener is not passed on; the password sent for
        // validation is the value returned by the view's getSecurityPassworde.
        String secPwd = mPasswordView.getSecurityPassworde();
        PayApi.validatePayPassword(mActivity, secPwd, new
                DialogCallback<Object>(mActivity, getString(R.string.verifying_pwd)) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        // Runs only inside the validation success callback, so no payment request
                        // is sent unless the password check passed; the amount charged is the same
                        // paymentPrice shown by loadData.
                        PayApi.payByAccount(mActivity, orderInfo.getSupplierId(), orderInfo.getUserId(),
                                Utils.getUserLoginInfo().getUserAlias(), 0, orderInfo.getPaymentPrice(), null, orderInfo
                                        .getOrderId(), orderInfo.getOrderNo(), new DialogCallback<Object>(mActivity) {
                                    @Override
                                    public void onSuccess(Object o, Call call, Response response) {
                                        Utils.setLastPayType(3);
                                        // The success screen opens only from the dialog callback,
                                        // while the stored pay type and the 762 event are set
                                        // immediately on success.
                                        XTipsDialog.showTipDialog(mActivity, getString(R.string.pay_success), () -> startPaySuccess());
                                        EventBus.getDefault().post(new EventManager<>(762));
                                    }

                                    private void startPaySuccess() {
                                        // orderType 1, also the default when the argument is
                                        // missing, opens PaySuccessFragment keyed by order id; any
                                        // other value, for example 2, opens
                                        // SpellGroupPaySuccessFragment keyed by order number.
                                        start(orderType == 1 ? PaySuccessFragment
                                                .newInstance(orderInfo.getOrderId())
                                                : SpellGroupPaySuccessFragment.newInstance(orderInfo.getOrderNo()));
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        // The base error handling runs first, then the entered
                                        // digits are cleared so the user can type the password
                                        // again.
                                        mPasswordView.clear();
                                    }
                                });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same reset as for a failed payment, here after the password validation
                        // itself fails.
                        mPasswordView.clear();
                    }
                });

    }

    @Override
    protected void initViews() {
        setToolbarTitle((CharSequence) getString(R.string.balance_pay_title));
        orderInfo = (MyOrderResponse) getArguments().getSerializable("order_info");
        // Defaults to 1 when the caller did not supply an order type.
        orderType = getArguments().getInt("order_type", 1);
    }

    @OnClick({R.id.tv_forget_password, R.id.rt_pay_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                Utils.openActivity(getActivity(), SetPwdActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void goBack() {
        // Posts event 777 before the base back handling; onBackPressedSupport posts the same
        // event, so both the toolbar and the system back paths send it.
        EventBus.getDefault().post(new EventManager<>(777));
        super.goBack();
    }

    @Override
    public boolean onBackPressedSupport() {
        EventBus.getDefault().post(new EventManager<>(777));
        return super.onBackPressedSupport();
    }

    @Override
    public boolean isPageStatEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PPayByBalance";
    }
}
