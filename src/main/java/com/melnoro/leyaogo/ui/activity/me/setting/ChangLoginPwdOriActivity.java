/*
 * Changes the login password by checking the old one. The submit button stays disabled until both
 * password fields hold text. On submit, only the new password is checked locally; then the update
 * request is sent with the logged-in user's id and token. On success the screen closes, local
 * login data is cleared, a logout event is posted and the quick-login screen opens. A link
 * switches to the phone-verification flow instead.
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
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改登录密码,验证原始密码
 */

public class ChangLoginPwdOriActivity extends BaseOkHttpActivity {

    /**
     * Fields filled in by ChangLoginPwdOriActivity_ViewBinding; they are valid only between bind
     * and unbind.
     */
    @BindView(R.id.et_input_pwd_old)
    EditText etInputPwdOld;
    @BindView(R.id.et_input_set_pwd_new)
    EditText etInputSetPwdNew;
    @BindView(R.id.tv_chang_login_pwd_commit)
    TextView tvChangLoginPwdCommit;
    @BindView(R.id.tv_chang_pwd_pho)
    TextView tvChangPwdPho;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_login_pwd_ori;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.change_login_pwd));
        // The same watcher is attached to both fields, so editing either one re-evaluates the
        // submit button.
        etInputPwdOld.addTextChangedListener(textWatcher);
        etInputSetPwdNew.addTextChangedListener(textWatcher);
        // Starts disabled because both fields are empty when the screen opens; afterTextChanged
        // enables it later.
        tvChangLoginPwdCommit.setEnabled(false);
    }

    @OnClick({R.id.tv_chang_pwd_pho, R.id.tv_chang_login_pwd_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // 使用手机号修改密码
            case R.id.tv_chang_pwd_pho:
                // finish() after opening the phone flow leaves only one of the two password-change
                // screens on the back stack.
                Utils.openActivity(this, ChangLoginPwdPhoneActivity.class);
                finish();
                break;
            // 提交修改密码
            case R.id.tv_chang_login_pwd_commit:
                // Both values are trimmed here, but the watcher checks untrimmed length. Input of
                // only spaces therefore enables the button yet is sent as an empty string.
                String pwdOld = etInputPwdOld.getText().toString().trim();
                String pwdNew = etInputSetPwdNew.getText().toString().trim();
                // Only the new password goes through CheckUtils.isValidPassword. The old password
                // is not checked locally and is sent as typed, minus trimming.
                if (CheckUtils.isValidPassword(pwdNew)) {
                    UserLoginInfo userInfo = Utils.getUserLoginInfo();
                    // Sends the user id and token from the stored login info along with the old
                    // and new passwords. The success path below runs only from the callback.
                    AccountApi.updatePassword(this, userInfo.getUserId(), userInfo.getTokenId(), pwdOld, pwdNew, new
                            DialogCallback<Object>(this) {
                                @Override
                                public void onSuccess(Object objectBasicResponseContent, Call call, Response response) {
                                    XToastUtils.showToast("\u4fee\u6539\u767b\u5f55\u5bc6\u7801\u6210\u529f,\u8bf7\u91cd\u65b0\u767b\u5f55");
                                    // finish() only schedules the close, so logout() and the
                                    // quick-login launch below still run.
                                    ChangLoginPwdOriActivity.this.finish();
                                    //密码修改成功后，清除本地信息，重新登录
                                    logout();
                                    Utils.openQuickLogin();
                                }
                            });
                } else {
                    // An invalid new password stops the flow here: a toast is shown and no request
                    // is made.
                    XToastUtils.showToast(getString(R.string.new_pwd_wrong));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Clears local data, notifies the LeXiu service and posts an event of type 345 in that order.
     * The success callback calls this after a password change, before opening quick login.
     */
    public void logout() {
        //清除本地信息
        Utils.clearUserData();
        LeXiuInitService.getInstance().onLegoLogout();
        EventBus.getDefault().post(new EventManager<>(345));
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

        // Recomputes from both fields on every edit, whichever one changed. For example, old "abc"
        // with new "" disables the button, and typing one character into the new field enables it.
        @Override
        public void afterTextChanged(Editable s) {
            boolean anyEmpty = etInputPwdOld.getText().length() == 0 || etInputSetPwdNew.getText().length() == 0;
            tvChangLoginPwdCommit.setEnabled(!anyEmpty);
        }
    };

    /**
     * The null check makes a second pass harmless: the watcher is removed from both fields once
     * and then dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textWatcher != null) {
            etInputSetPwdNew.removeTextChangedListener(textWatcher);
            etInputPwdOld.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }
}
