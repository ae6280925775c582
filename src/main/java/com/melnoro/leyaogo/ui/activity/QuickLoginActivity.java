/*
 * Signs a user in with a phone number and an SMS verification code. Text watchers on both fields
 * keep the get-code and login buttons enabled only while their inputs have text, and validatePhone
 * gates both network calls. A successful login stores the returned user info and login name,
 * starts the connected services, posts event 342 and finishes the page. 500 ms later it hands the
 * logicCode from the launching intent to LogicCodeBlock. Event 1221 refills the phone field from
 * the stored login name, and switching to password login forwards the same logicCode.
 */
package com.melnoro.leyaogo.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melnoro.ice.service.IceService;

import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.ui.activity.base.BaseAppActivity;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;
import com.melnoro.leyaogo.view.widgets.DelayButton;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class QuickLoginActivity extends BaseOkHttpActivity {
    @BindView(R.id.edt_login_phone)
    AwesomeEditTextView mEdtLoginPhone;
    @BindView(R.id.edt_login_verify_code)
    AwesomeEditTextView mEdtLoginVerifyCode;
    @BindView(R.id.btn_delay)
    DelayButton        mBtnDelay;
    @BindView(R.id.tv_login)
    TextView           mTvLogin;
    @BindView(R.id.tv_use_password)
    TextView           mTvUsePassword;
    @BindView(R.id.tv_register)
    TextView           mTvRegister;
    /**
     * Value of the "logic_code" intent extra. It is 0 when the intent has no extras or no such
     * key, and is passed to password login or to LogicCodeBlock after a successful login.
     */
    int logicCode;
    /**
     * One watcher serves both fields, so any edit recomputes both buttons. It is detached and set
     * to null in onDestroy.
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
        return R.layout.activity_quick_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.quick_login));
        if (getIntent().getExtras() != null) {
            logicCode = getIntent().getExtras().getInt("logic_code", 0);
        }
        // The login button starts disabled. The watchers are attached before the stored login name
        // is written, so setText already fires them: a saved name enables the get-code button,
        // while login stays disabled until a code is typed.
        mTvLogin.setEnabled(false);
        mEdtLoginPhone.addTextChangedListener(textWatcher);
        mEdtLoginVerifyCode.addTextChangedListener(textWatcher);
        mEdtLoginPhone.setText(Utils.getUserLoginName());
    }

    @OnClick({R.id.btn_delay, R.id.tv_use_password, R.id.tv_register, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delay: {
                // Only the phone is checked here. An empty code cannot reach login because the
                // login button stays disabled until both fields have text.
                if (validatePhone()) {
                    sendVerifyCode(mEdtLoginPhone.getText().toString().trim());
                }
            }
            break;
            case R.id.tv_login: {
                if (validatePhone())
                    login(mEdtLoginPhone.getText().toString().trim(), mEdtLoginVerifyCode.getText().toString().trim());
            }
            break;
            case R.id.tv_use_password: {
                // Passes logicCode on to the password login page and closes this one.
                Utils.openLoginWithCode(logicCode);
                finish();
            }
            break;
            case R.id.tv_register: {
                Utils.openActivity(this, RegisterActivity.class);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 验证手机合法性
     */
    private boolean validatePhone() {
        // Runs the checks in order and shows a toast for the first that fails, so "12345" reports
        // the wrong length and never reaches the digit or format checks. Returns true only if all
        // four pass.
        boolean result = false;
        String mobile = mEdtLoginPhone.getText().toString().trim();
        if (CheckUtils.isBlank(mobile)) {
            XToastUtils.showToast(getString(R.string.msg_login_input_mobile));
        } else if (mobile.length() != 11) {
            XToastUtils.showToast(R.string.wrong_phone_length);
        } else if (!Utils.isDigitsOnly(mobile)) {
            XToastUtils.showToast(R.string.wrong_phone_format);
        } else if (!CheckUtils.isValidPhone(mobile)) {
            XToastUtils.showToast(R.string.invalid_phone_number);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 用户登录
     */
    private void login(final String mobile, final String mobileCode) {
        // Passes 1 with the SMS code as the credential; RegisterActivity calls the same API with 0
        // and a password.
        AccountApi.login(QuickLoginActivity.this, 1, mobile, mobileCode,
                new DialogCallback<UserLoginInfo>(QuickLoginActivity.this, getResources().getString(R.string.hint_logining)) {
                    @Override
                    public void onSuccess(UserLoginInfo data, Call call, Response response) {
                        // A successful response without user data is shown as an unregistered
                        // phone, and the page stays open.
                        if (data == null) {
                            XToastUtils.showToast(R.string.unregistered_phone);
                        } else {
                            // The phone is stored as the login name, so initViews and event 1221
                            // can prefill it later.
                            Utils.saveUserLoginInfo(data);
                            Utils.setUserLoginName(mobile);
                            XToastUtils.showToast(R.string.login_suc);
                            IceService.getInstance().connect();
                            Utils.startMiPush();
                            SdkManager.onAccountSignIn(data.getUserId() + "");
                            LeXiuInitService.getInstance().onLegoLoginSuccess(data.getUserId() + "", data.getUserAlias(), Utils.toFullImageUrl(data.getUserPic()),
                                    data.getTokenId(), Utils.getSupplierId() + "");
                            EventBus.getDefault().post(new EventManager<>(342));
                            // Scheduled 500 ms later, so the logic-code callback runs after this
                            // page has been asked to finish.
                            ThreadPool.postDelayed(() -> dispatchLogicCode(), 500);
                            QuickLoginActivity.this.finish();
                        }
                    }

                    void dispatchLogicCode() {
                        LogicCodeBlock.getInstance().notifyCallback(logicCode);
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String mobile) {
        AccountApi.sendMobileCode(this, mobile, new DialogCallback<Object>(this) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                // Focus moves to the code field and the countdown starts only after the server
                // accepts the request.
                XToastUtils.showToast(getString(R.string.send_verify_code_suc));
                mEdtLoginVerifyCode.requestFocus();
                mBtnDelay.startCountDown();
            }
        });
    }

    /**
     * 控制按钮状态
     */
    private void refreshButtonState() {
        // The get-code button needs a non-empty phone, and login needs both fields non-empty.
        // Lengths are untrimmed, so whitespace-only text still enables the buttons, while
        // validatePhone trims before checking.
        mBtnDelay.setEnabledGo(mEdtLoginPhone.getText().length() != 0);
        mTvLogin.setEnabled(mEdtLoginPhone.getText().length() != 0 && mEdtLoginVerifyCode.getText().length() != 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mEdtLoginPhone.clearFocus();
        mEdtLoginVerifyCode.clearFocus();
    }

    @Override
    protected void handleEvent(EventManager eventManager) {
        super.handleEvent(eventManager);
        // RegisterActivity posts type 1221 after storing a phone as the login name, so this field
        // then shows that phone.
        if (eventManager.getType() == 1221) {
            mEdtLoginPhone.setText(Utils.getUserLoginName());
        } else if (eventManager.getType() == 342) {//收到登录成功后，退出登录页
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated call a no-op once the watcher has been detached and
        // cleared.
        if (textWatcher != null) {
            mEdtLoginVerifyCode.removeTextChangedListener(textWatcher);
            mEdtLoginPhone.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }

    @Override
    protected boolean isTransitionEnabled() {
        return true;
    }

    @Override
    protected BaseAppActivity.TransitionMode getTransitionMode() {
        return BaseAppActivity.TransitionMode.FADE;
    }

    @Override
    public void onExitPage() {
        super.onExitPage();
        // After the base handling, posts an event of type 3300 on the default EventBus.
        EventBus.getDefault().post(new com.taldavio.utils.EventManager<Object>(3300));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
