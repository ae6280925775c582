/*
 * Changes the login password through SMS verification of the user's bound phone number. initViews
 * shows the stored mobile in a disabled field and captures it once in phoneNum. Requesting a code
 * first calls validateUser; only when it returns "413" is a code sent and the button countdown
 * started. Submitting checks the new password locally and calls resetPassword with the phone, the
 * new password and the code. On success it logs out like the old-password flow and opens quick
 * login. A link switches to the old-password flow.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.DelayButton;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改登录密码,验证手机号
 */

public class ChangLoginPwdPhoneActivity extends BaseOkHttpActivity {


    /**
     * Although it is an EditText, initViews disables it once it holds the user's mobile, so it
     * serves as read-only display.
     */
    @BindView(R.id.tv_cur_phone_num)
    EditText tvCurPhoneNum;
    @BindView(R.id.et_input_check_num)
    EditText etInputCheckNum;
    @BindView(R.id.get_check_num)
    DelayButton getCheckNum;
    @BindView(R.id.et_input_set_pwd_new)
    EditText etInputSetPwdNew;
    @BindView(R.id.tv_chang_login_pwd_commit)
    TextView tvChangLoginPwdCommit;
    @BindView(R.id.chang_pwd_ori)
    TextView changPwdOri;
    /**
     * 当前手机号
     */
    private String phoneNum;
    /**
     * 用户绑定的手机号
     */
    private String userMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_login_pwd_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.change_login_pwd));
        // Without login info the field stays empty and enabled. phoneNum is then "", and a code
        // request fails at the blank check.
        if (Utils.getUserLoginInfo() != null) {
            userMobile = Utils.getUserLoginInfo().getUserMobile();
            tvCurPhoneNum.setText(userMobile);
            tvCurPhoneNum.setEnabled(false);
        }

        etInputCheckNum.addTextChangedListener(textWatcher);
        etInputSetPwdNew.addTextChangedListener(textWatcher);
        tvChangLoginPwdCommit.setEnabled(false);
        // phoneNum is read once here and never refreshed. Because the field is disabled when
        // filled, it always matches the bound mobile.
        phoneNum = tvCurPhoneNum.getText().toString().trim();
    }

    /**
     * One handler covers the code button, the switch link and submit, telling them apart by view
     * id.
     */
    @OnClick({R.id.get_check_num, R.id.chang_pwd_ori, R.id.tv_chang_login_pwd_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.get_check_num:
                //校验参数和发送验证码
                requestCheckCode();
                break;
            // 使用原始密码修改
            case R.id.chang_pwd_ori:
                // Closing this screen after opening the old-password flow keeps only one of the
                // two password-change screens on the stack.
                Utils.openActivity(this, ChangLoginPwdOriActivity.class);
                finish();
                break;
            // 提交密码修改
            case R.id.tv_chang_login_pwd_commit:
                String verifyCode = etInputCheckNum.getText().toString().trim();
                String pwdNew = etInputSetPwdNew.getText().toString().trim();
                // Only the new password is validated locally. The verification code is sent as
                // typed, minus trimming.
                if (CheckUtils.isValidPassword(pwdNew)) {
                    // This flow sends no old password and no token: the phone number and
                    // verification code take their place.
                    AccountApi.resetPassword(this, phoneNum, pwdNew, verifyCode, new DialogCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object objectBasicResponseContent, Call call, Response response) {
                            XToastUtils.showToast("\u4fee\u6539\u767b\u5f55\u5bc6\u7801\u6210\u529f,\u8bf7\u91cd\u65b0\u767b\u5f55");
                            // Local data is cleared before quick login opens, and this screen
                            // closes last.
                            logout();
                            Utils.openQuickLogin();
                            ChangLoginPwdPhoneActivity.this.finish();
                        }
                    });
                } else {
                    XToastUtils.showToast(getString(R.string.new_pwd_wrong));
                }
                break;
            default:
                break;
        }

    }

    public void logout() {
        //清除本地信息
        Utils.clearUserData();
        LeXiuInitService.getInstance().onLegoLogout();
        EventBus.getDefault().post(new EventManager<>(345));
    }

    /**
     * 获取验证码
     */
    private void requestCheckCode() {
        // Checks run from coarse to fine: blank, then length, then format, and each failure shows
        // its own toast. For example, a 10-digit number stops at the length check and never
        // reaches isValidPhone.
        if (CheckUtils.isBlank(phoneNum)) {
            XToastUtils.showToast(getString(R.string.msg_login_input_mobile));
            return;
        }
        if (phoneNum.length() != 11) {
            XToastUtils.showToast("\u60a8\u8f93\u5165\u7684\u53f7\u7801\u4f4d\u6570\u4e0d\u6b63\u786e\uff0c\u8bf7\u8f93\u516511\u4f4d\u6570\u5b57\u53f7\u7801");
            return;
        }
        if (CheckUtils.isValidPhone(phoneNum)) {
            // Disables the button before the request, so repeated taps cannot start parallel
            // validations. It is enabled again on "412" or on a request error.
            getCheckNum.setEnabled(false);
            AccountApi.validateUser(ChangLoginPwdPhoneActivity.this, 0, phoneNum, new JsonCallback<String>(this) {
                @Override
                public void onSuccess(String statusCode, Call call, Response response) {
                    // The status comes back as a string and is compared exactly. "413" continues
                    // to send the code, and "412" shows the unregistered-phone message.
                    if (statusCode.equals("413")) {
                        sendCheckCode(phoneNum, getCheckNum);
                    } else if (statusCode.equals("412")) {
                        XToastUtils.showToast(getString(R.string.unregistered_phone));
                        getCheckNum.setEnabled(true);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    getCheckNum.setEnabled(true);
                }
            });
        } else {
            XToastUtils.showToast(getString(R.string.wrong_phone_number));
        }
    }

    /**
     * 发送验证码
     */
    private void sendCheckCode(final String targetPhoneNumber, final DelayButton codeBtn) {
        // Runs only after validateUser returned "413", so the SMS is requested only for a number
        // that passed that check.
        AccountApi.sendMobileCode(this, targetPhoneNumber, new JsonCallback<Object>(this) {
            @Override
            public void onSuccess(Object objectBasicResponseContent, Call call, Response response) {
                XToastUtils.showToast(getString(R.string.send_verify_code_suc));
                // On success the DelayButton countdown starts and the button is not enabled here.
                getCheckNum.startCountDown();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed send enables the button again so the user can retry.
                getCheckNum.setEnabled(true);
            }
        });
    }


    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PResetPwd";
    }


    /**
     * 文本改变监听
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Enables submit only when both the code and the new password fields are non-empty. The
        // phone field is not part of the check because it is prefilled and disabled.
        @Override
        public void afterTextChanged(Editable s) {
            boolean anyEmpty = etInputCheckNum.getText().length() == 0 || etInputSetPwdNew.getText().length() == 0;
            tvChangLoginPwdCommit.setEnabled(!anyEmpty);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the shared watcher from both fields and nulls it, so a repeated onDestroy does
        // nothing.
        if (textWatcher != null) {
            etInputSetPwdNew.removeTextChangedListener(textWatcher);
            etInputCheckNum.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }
}
