/*
 * Lets a user reset a forgotten password by phone number. The phone field gates the
 * verification-code button and all three fields gate the submit button, with one TextWatcher
 * keeping both current. Tapping the code button validates the phone locally and asks the server
 * about the number; only status 413 sends a code and starts the button's countdown. Submitting
 * checks the password format and sends phone, password and code. On success the phone is stored as
 * the login name, an EventManager with code 1221 is posted and the screen closes.
 */
package com.melnoro.leyaogo.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;
import com.melnoro.leyaogo.view.widgets.DelayButton;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * des : 忘记密码
 */
public class ForgetPwdActivity extends BaseOkHttpActivity {
    @BindView(R.id.edt_login_userName)
    AwesomeEditTextView mEdtLoginUserName;
    @BindView(R.id.edt_login_verify_code)
    AwesomeEditTextView mEdtLoginVerifyCode;
    @BindView(R.id.btn_delay)
    DelayButton mBtnDelay;
    @BindView(R.id.edt_setting_password)
    AwesomeEditTextView mEdtSettingPassword;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * One watcher is shared by all three fields, so an edit in any of them rechecks both buttons.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitState();
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.get_back_password));
        // Both buttons start disabled because the fields start empty; the watcher enables them
        // once text is entered.
        mTvSubmit.setEnabled(false);
        mBtnDelay.setEnabledGo(false);
        mEdtLoginUserName.addTextChangedListener(textWatcher);
        mEdtLoginVerifyCode.addTextChangedListener(textWatcher);
        mEdtSettingPassword.addTextChangedListener(textWatcher);

    }

    private void requestVerifyCode() {
        // Checks run in order and stop at the first failure, each with its own toast: blank,
        // length other than 11, non-digit characters, then CheckUtils' phone rule. For example,
        // "1380013800" has 10 characters and fails at the length check.
        final String phone = mEdtLoginUserName.getText().toString().trim();
        if (CheckUtils.isBlank(phone)) {
            XToastUtils.showToast(getString(R.string.msg_login_input_mobile));
            return;
        }
        if (phone.length() != 11) {
            XToastUtils.showToast(R.string.wrong_phone_length);
            return;
        }
        if (!Utils.isDigitsOnly(phone)) {
            XToastUtils.showToast(R.string.wrong_phone_format);
            return;
        }
        if (!CheckUtils.isValidPhone(phone)) {
            XToastUtils.showToast(R.string.invalid_phone_number);
            return;
        }
        // The returned status code decides the next step: 412 shows the unregistered-phone toast
        // and 413 sends the code. Any other value is only logged.
        AccountApi.validateUser(this, 0, phone, new JsonCallback<String>(this) {
            @Override
            public void onSuccess(String statusCode, Call call, Response response) {
                CLog.log(statusCode);
                if (statusCode.equals("412")) {
                    XToastUtils.showToast(getString(R.string.unregistered_phone));
                }else if (statusCode.equals("413")) {
                    sendVerifyCode(phone);
                    // Disabled as soon as the send request starts, so it cannot be tapped again
                    // while the request is pending; sendVerifyCode re-enables it on error.
                    mBtnDelay.setEnabled(false);
                }

            }
        });


    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone) {
        AccountApi.sendMobileCode(this, phone, new DialogCallback<Object>(this) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                XToastUtils.showToast(getString(R.string.send_verify_code_suc));
                // The countdown starts only once the server accepts the send request.
                mBtnDelay.startCountDown();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Re-enabled after a failed send so the user can try again.
                mBtnDelay.setEnabled(true);
            }
        });

    }

    @OnClick({R.id.btn_delay, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delay:
                requestVerifyCode();
                break;
            case R.id.tv_submit:
                submitPasswordReset();
                break;
        }
    }

    /**
     * 提交重置密码
     */
    private void submitPasswordReset() {
        // Only the password is validated here; phone and code are sent trimmed but otherwise
        // unchecked. The submit button being enabled means none of the three fields was empty
        // before trimming.
        final String phone = mEdtLoginUserName.getText().toString().trim();
        String password;
        String verify_code = mEdtLoginVerifyCode.getText().toString().trim();
        password = mEdtSettingPassword.getText().toString().trim();
        if (!CheckUtils.isValidPassword(password)) {
            XToastUtils.showToast(getString(R.string.wrong_password_format));
            return;
        }
        AccountApi.resetPassword(this, phone, password, verify_code, new DialogCallback<Object>(this) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                XToastUtils.showToast(getString(R.string.reset_pwd_suc));
                // The phone is saved as the login name before the event is posted and the screen
                // finishes.
                Utils.setUserLoginName(phone);
                EventBus.getDefault().post(new EventManager(1221));
                finish();
            }
        });
    }

    private void updateSubmitState() {
        boolean isEnable = true;
        // Lengths are taken before trimming, so a field holding only spaces still counts as
        // filled.
        if (mEdtLoginUserName.getText().length() == 0 || mEdtLoginVerifyCode.getText().length() == 0
                || mEdtSettingPassword.getText().length() == 0) {
            isEnable = false;
        }
        mTvSubmit.setEnabled(isEnable);
        // The code button depends only on the phone field, independent of the other two.
        mBtnDelay.setEnabledGo(mEdtLoginUserName.getText().length() != 0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is detached from all three fields and then dropped; the null check keeps a
        // second pass from detaching again.
        if (textWatcher != null) {
            mEdtLoginUserName.removeTextChangedListener(textWatcher);
            mEdtLoginVerifyCode.removeTextChangedListener(textWatcher);
            mEdtSettingPassword.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }
    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Name reported for this screen when page tracking is enabled above.
        return "PForgetPwd";
    }
}
