/*
 * Registers a new account with a phone number, an SMS code and a password. The get-code button
 * first asks the server whether the phone is registered: "412" sends the code, while "413" stores
 * the phone as the login name and posts event 1221. The register button checks the password
 * length, submits, and on success logs in with the same phone and password. That login saves the
 * user info, starts the connected services, posts event 342 and closes the page, and the page also
 * closes if the login fails.
 */
package com.melnoro.leyaogo.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melnoro.ice.service.IceService;

import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;
import com.melnoro.leyaogo.view.widgets.DelayButton;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseOkHttpActivity {


    @BindView(R.id.edt_login_userName)
    AwesomeEditTextView mEdtLoginUserName;
    @BindView(R.id.edt_login_verify_code)
    AwesomeEditTextView mEdtLoginVerifyCode;
    @BindView(R.id.btn_delay)
    DelayButton         mBtnDelay;
    @BindView(R.id.edt_login_password)
    AwesomeEditTextView mEdtLoginPassword;
    @BindView(R.id.tv_register)
    TextView            mTvRegister;
    /**
     * One watcher serves all three fields, so any edit re-evaluates both buttons. It is cleared in
     * onDestroy.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshButtonState();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.user_register));
        mEdtLoginUserName.addTextChangedListener(textWatcher);
        mEdtLoginVerifyCode.addTextChangedListener(textWatcher);
        mEdtLoginPassword.addTextChangedListener(textWatcher);
        // Both buttons start disabled because the watchers fire only on later edits.
        mTvRegister.setEnabled(false);
        mBtnDelay.setEnabledGo(false);
    }

    /**
     * 请求验证码，验证是否已经注册过
     */
    private void requestVerifyCode() {
        // Uses the same phone checks, in the same order, as QuickLoginActivity.validatePhone. The
        // server is asked only after all of them pass.
        final String phone = mEdtLoginUserName.getText().toString().trim();
        if (CheckUtils.isBlank(phone)) {
            XToastUtils.showToast(getString(R.string.msg_login_input_mobile));
        } else if (phone.length() != 11) {
            XToastUtils.showToast(R.string.wrong_phone_length);
        } else if (!Utils.isDigitsOnly(phone)) {
            XToastUtils.showToast(R.string.wrong_phone_format);
        } else if (!CheckUtils.isValidPhone(phone)) {
            XToastUtils.showToast(R.string.invalid_phone_number);
        } else {
            AccountApi.validateUser(RegisterActivity.this, 0, phone, new JsonCallback<String>(RegisterActivity.this) {
                @Override
                public void onSuccess(String data, Call call, Response response) {
                    CLog.debug(data);
                    //412-该手机号没有注册
                    if (data.equals("412")) {
                        sendVerifyCode(phone);
                        // The button is disabled as soon as the code is requested, before the send
                        // result arrives. sendVerifyCode re-enables it on error and starts its
                        // countdown on success.
                        mBtnDelay.setEnabled(false);
                    }
                    //413-该手机号已存在
                    else if (data.equals("413")) {
                        XToastUtils.showToast(getString(R.string.msg_registered_to_login));
                        Utils.setUserLoginName(phone);
                        // QuickLoginActivity handles 1221 by reloading the stored login name into
                        // its phone field. Answers other than these two change nothing on screen.
                        EventBus.getDefault().post(new EventManager<>(1221));
                    }
                }

            });
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(final String mobile) {
        AccountApi.sendMobileCode(RegisterActivity.this, mobile, new DialogCallback<Object>(RegisterActivity.this) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                XToastUtils.showToast(getString(R.string.send_verify_code_suc));
                mBtnDelay.startCountDown();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the disable done in requestVerifyCode, so the user can retry after a
                // failed send.
                mBtnDelay.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.btn_delay, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {

            //点击获取验证码
            case R.id.btn_delay: {
                requestVerifyCode();
            }
            break;
            case R.id.tv_register: {
                register();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 注册已编辑好信息到服务器
     */
    private void register() {
        // Phone and code are not checked here; the register button is enabled only while all three
        // fields have text.
        final String phone = mEdtLoginUserName.getText().toString().trim();
        final String code = mEdtLoginVerifyCode.getText().toString().trim();
        final String password = mEdtLoginPassword.getText().toString().trim();
        // Bounds are inclusive and apply after trimming: 6 and 18 characters pass, while 5 or 19
        // show a toast and send nothing.
        if (password.length() < 6 || password.length() > 18) {
            XToastUtils.showToast(R.string.invalid_password);
            return;
        }
        AccountApi.register(RegisterActivity.this, phone, password, code, new DialogCallback<String>(RegisterActivity.this, getResources().getString(R.string.hint_registering)) {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                //如果是已注册过的手机号，提示
                if (data.equals("413")) {
                    XToastUtils.showToast(getString(R.string.msg_registered_to_login));
                    Utils.setUserLoginName(phone);
                    EventBus.getDefault().post(new EventManager<>(1221));
                }
                //注册成功进行自动登录
                else {
                    // The phone is stored as the login name before the auto-login, so a failed
                    // login still leaves it for the login page.
                    Utils.setUserLoginName(phone);
                    autoLogin(phone, password);
                }

            }
        });
    }

    /**
     * 注册成功后自动登录
     */
    private void autoLogin(String mobile, String password) {
        // Passes 0 with the password, whereas QuickLoginActivity passes 1 with an SMS code.
        AccountApi.login(RegisterActivity.this, 0, mobile, password, new DialogCallback<UserLoginInfo>(RegisterActivity.this, getResources().getString(R.string.hint_register_sucs_to_login)) {
            @Override
            public void onSuccess(UserLoginInfo data, Call call, Response response) {
                // Follows the quick-login success path, but without the push start and the
                // SdkManager sign-in.
                Utils.saveUserLoginInfo(data);
                IceService.getInstance().connect();
                LeXiuInitService.getInstance().onLegoLoginSuccess(data.getUserId() + "", data.getUserAlias(), Utils.toFullImageUrl(data.getUserPic()),
                        data.getTokenId(), Utils.getSupplierId() + "");
                EventBus.getDefault().post(new EventManager<>(342));
                RegisterActivity.this.finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                //注册成功，自动登录失败后退出
                RegisterActivity.this.finish();
            }
        });
    }

    /**
     * 控制注册和获取验证码按钮状态
     */
    private void refreshButtonState() {
        // Register needs all three fields non-empty, and get-code needs only the phone. Lengths
        // are untrimmed, so whitespace counts as input.
        mTvRegister.setEnabled(mEdtLoginUserName.getText().length() != 0 && mEdtLoginVerifyCode.getText().length() != 0 &&
                mEdtLoginPassword.getText().length() != 0);
        mBtnDelay.setEnabledGo(mEdtLoginUserName.getText().length() != 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check turns a repeated call into a no-op.
        if (textWatcher != null) {
            mEdtLoginUserName.removeTextChangedListener(textWatcher);
            mEdtLoginVerifyCode.removeTextChangedListener(textWatcher);
            mEdtLoginPassword.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Fixed page name that this screen reports to its base class.
        return "PRegister";
    }
}
