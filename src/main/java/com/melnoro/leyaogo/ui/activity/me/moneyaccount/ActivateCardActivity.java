/*
 * Activates a card voucher from a serial number and password typed by the user. The activate
 * button validates both fields, then sends them with the logged-in user id and current supplier id
 * through AccountApi behind a dialog callback. On success it shows a toast, closes the screen and
 * posts an EventManager with code 3000 on EventBus for subscribers. On error, focus returns to the
 * serial field.
 */
package com.melnoro.leyaogo.ui.activity.me.moneyaccount;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 激活卡券
 */

public class ActivateCardActivity extends BaseOkHttpActivity {
    @BindView(R.id.card_voucher_list)
    EditText mCardVoucherList;
    @BindView(R.id.card_voucher_pwd)
    EditText mCardVoucherPwd;
    @BindView(R.id.tv_activate)
    TextView mTvActivate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activate_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.card_voucher));
    }

    @OnClick(R.id.tv_activate)
    public void onClick() {
        activateCard();
    }

    private void activateCard() {
        final String cardNo = mCardVoucherList.getText().toString().trim();
        String cardPwd = mCardVoucherPwd.getText().toString().trim();
        long userId = Utils.getUserLoginInfo().getUserId();
        long supplierId = Utils.getSupplierId();
        // Checks run in field order: an empty serial number stops first and takes focus, so the
        // password is checked only once the serial is filled. Because of trim, whitespace-only
        // input counts as empty.
        if (cardNo == null || cardNo.equals("")) {
            XToastUtils.showToast("请输入卡券序列号");
            mCardVoucherList.requestFocus();
            return;
        } else if (cardPwd == null || cardPwd.equals("")) {
            XToastUtils.showToast("请输入卡券密码");
            mCardVoucherPwd.requestFocus();
            return;
        } else {
            AccountApi.activateRechargeCard(this, userId,supplierId, cardNo, cardPwd, new DialogCallback<Object>(this) {
                @Override
                public void onSuccess(Object data, Call call, Response response) {
                    XToastUtils.showToast("卡券激活成功");
                    finish();
                    // finish only schedules the activity to close, so the lines after it still run
                    // and the event is still posted.
                    EventManager<Void> eventManager = new EventManager<Void>(3000);
                    EventBus.getDefault().post(eventManager);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mCardVoucherList.requestFocus();
                }
            });
        }
    }

}
