/*
 * Two-step flow for resetting the payment password. In the phone step, sendCheckCode() checks the
 * number locally, asks the server whether the number is registered, and only then calls
 * sendVerifyCode(). The next-step tap verifies the code on the server and, on success, swaps the
 * phone section for the two password inputs. The commit tap requires both entries to match and
 * form a valid six-character password, then calls PayApi.forgetPayPassword and closes the screen.
 * Two text watchers keep the next-step and commit buttons disabled until both fields of their step
 * hold text.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.CheckUtils;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.api.PayApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.http.callback.JsonCallback;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.PasswordView;
import com.melnoro.leyaogo.view.widgets.DelayButton;

import okhttp3.Call;
import okhttp3.Response;

public class SetPwdActivity extends BaseOkHttpActivity {

    @BindView(R.id.tv_phone_num)
    EditText mTvPhoneNum;
    @BindView(R.id.next_step)
    TextView mNextStep;
    /**
     * This section is hidden after successful code verification, and at the same moment mSetNewPwd
     * and mAgainNewPwd are shown.
     */
    @BindView(R.id.phone_check)
    LinearLayout mPhoneCheck;
    @BindView(R.id.set_new_pwd)
    LinearLayout mSetNewPwd;
    @BindView(R.id.again_new_pwd)
    LinearLayout mAgainNewPwd;
    @BindView(R.id.input_pwd)
    PasswordView mInputPwd;
    @BindView(R.id.again_pwd)
    PasswordView mAgainPwd;
    @BindView(R.id.commit)
    TextView mCommit;
    @BindView(R.id.tv_set_info)
    TextView mSetInfo;
    @BindView(R.id.et_pwd_check_num)
    EditText mEtPwdCheckNum;
    @BindView(R.id.get_check_num)
    DelayButton mGetCheckNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.set_pay_pwd));
        // The two phone-step fields share one watcher, and the two password fields share another.
        // Each watcher re-checks its whole pair rather than only the field that was edited.
        mTvPhoneNum.addTextChangedListener(phoneTextWatcher);
        mEtPwdCheckNum.addTextChangedListener(phoneTextWatcher);
        mInputPwd.mEditText.addTextChangedListener(pwdTextWatcher);
        mAgainPwd.mEditText.addTextChangedListener(pwdTextWatcher);

        mSetInfo.setText(getString(R.string.verify_phone));
        // Both buttons start disabled; the watchers enable them only when both fields of their
        // step contain text.
        mNextStep.setEnabled(false);
        mCommit.setEnabled(false);

        // With a logged-in user, the number is prefilled and the field is locked. This setText
        // fires phoneTextWatcher, but next step stays disabled because the code field is still
        // empty.
        if (Utils.getUserLoginInfo() != null) {
            mTvPhoneNum.setText(Utils.getUserLoginInfo().getUserMobile());
            mTvPhoneNum.setEnabled(false);
        }
    }

    @OnClick({R.id.phone_check, R.id.next_step, R.id.commit, R.id.get_check_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_check_num:
                //发送验证码
                sendCheckCode();
                break;
            case R.id.next_step:
                // The watcher keeps this button disabled while either field is empty, so the
                // request is sent only after both have been filled in.
                final String mCode = mEtPwdCheckNum.getText().toString().trim();
                AccountApi.verifyMobileCode(this, mTvPhoneNum.getText().toString().trim(), mCode, new DialogCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object obj, Call call, Response response) {
                        // onSuccess is the only override here, so if the check fails the phone
                        // step stays on screen.
                        mPhoneCheck.setVisibility(View.GONE);
                        mSetNewPwd.setVisibility(View.VISIBLE);
                        mAgainNewPwd.setVisibility(View.VISIBLE);
                        mSetInfo.setText(getString(R.string.set_pay_pwd_first));
                    }
                });
                break;
            case R.id.commit:
                final String pwd = mInputPwd.mEditText.getText().toString().trim();
                String againPwd = mAgainPwd.mEditText.getText().toString().trim();
                // The match is checked first, so two different entries get the mismatch message
                // even when one of them is well-formed.
                if (CheckUtils.isEqual(pwd, againPwd)) {
                    // For example, "abc123" is six long and passes isValidPayPwd, so the request
                    // is sent. "123456" has the right length but fails the check, so the format
                    // message is shown.
                    if (pwd.length() == 6 && isValidPayPwd(pwd)) {
                        PayApi.forgetPayPassword(this, pwd, new DialogCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object o, Call call, Response response) {
                                XToastUtils.showToast(getString(R.string.set_pay_pwd_suc));
                                finish();
                            }
                        });
                    } else {
                        XToastUtils.showToast(getString(R.string.pay_pwd_format));
                    }
                } else {
                    XToastUtils.showToast(getString(R.string.pwd_not_the_same));
                }
                break;
        }
    }

    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "PSetPayPwd";
    }

    /**
     * 校验支付密码格式：6位数字与字母组合
     */
    public boolean isValidPayPwd(String pwd) {
        if (CheckUtils.isBlank(pwd)) {
            return false;
        }
        // The two lookaheads reject strings made only of digits or only of letters, and the
        // character class with {6} requires exactly six ASCII letters or digits. For example,
        // "a1b2c3" passes, while "abcdef", "123456" and "abc12" fail.
        String passwordRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6}$";
        return pwd.matches(passwordRegex);
    }

    private void sendCheckCode() {
        final String phone = mTvPhoneNum.getText().toString().trim();

        // The checks run in order: blank, then exactly 11 characters, then
        // CheckUtils.isValidPhone. Only a number that passes all three reaches the server.
        if (CheckUtils.isBlank(phone)) {
            XToastUtils.showToast(getString(R.string.msg_login_input_mobile));
        } else if ((phone.length() != 11)) {
            XToastUtils.showToast("您输入的号码位数不正确，请输入11位数字号码");
        } else if (CheckUtils.isValidPhone(phone)) {
            // The button is disabled before the request so that a second tap cannot start another
            // one. The "412" branch and onError turn it back on.
            mGetCheckNum.setEnabled(false);
            AccountApi.validateUser(this, 0, phone, new JsonCallback<String>(this) {
                @Override
                public void onSuccess(String statusCode, Call call, Response response) {
                    // "413" goes on to send the code, and "412" is handled as an unregistered
                    // number. Any other value changes nothing and leaves the button disabled.
                    if (statusCode.equals("413")) {
                        sendVerifyCode(phone);
                    } else if (statusCode.equals("412")) {
                        // 提示用户没有注册
                        XToastUtils.showToast(getString(R.string.unregistered_phone));
                        //发送按钮可用
                        mGetCheckNum.setEnabled(true);

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    //发送按钮可用
                    mGetCheckNum.setEnabled(true);
                }
            });
        } else {
            XToastUtils.showToast(getString(R.string.wrong_phone_number));
        }
    }

    private void sendVerifyCode(final String phone) {
        AccountApi.sendMobileCode(this, phone, new JsonCallback<Object>(this) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                XToastUtils.showToast(getString(R.string.send_verify_code_suc));
                // The countdown starts only after the server accepts the send; from
                // sendCheckCode() until this point the button stays disabled.
                mGetCheckNum.startCountDown();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed send re-enables the button so that another request can be made.
                super.onError(call, response, e);
                //发送按钮可用
                mGetCheckNum.setEnabled(true);
            }
        });
    }

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads both fields instead of s, so the same watcher instance works for either input.
            mNextStep.setEnabled(mTvPhoneNum.getText().length() != 0 && mEtPwdCheckNum.getText().length() != 0);
        }
    };

    private TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The same pattern as the phone watcher: commit is enabled only while both password
            // inputs hold text.
            mCommit.setEnabled(mInputPwd.mEditText.getText().length() != 0 && mAgainPwd.mEditText.getText().length() != 0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watchers are detached from all four inputs and then nulled, so this block is skipped
        // if it is reached again.
        if (phoneTextWatcher != null) {
            mTvPhoneNum.removeTextChangedListener(phoneTextWatcher);
            mEtPwdCheckNum.removeTextChangedListener(phoneTextWatcher);
            phoneTextWatcher = null;
        }
        if (pwdTextWatcher != null) {
            mInputPwd.mEditText.removeTextChangedListener(pwdTextWatcher);
            mAgainPwd.mEditText.removeTextChangedListener(pwdTextWatcher);
            pwdTextWatcher = null;
        }
    }
}
