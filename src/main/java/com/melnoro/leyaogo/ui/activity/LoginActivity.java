/*
 * Runs the password-login screen. Both edit fields share one watcher that keeps `phone` and
 * `password` current and enables the login button only when both are non-empty. The login button
 * checks the phone and then calls `AccountApi.login`. On success it stores the user, starts the
 * session services, posts event 342, schedules the `logicCode` callback and finishes. The QQ and
 * WeChat buttons only log the profile map that the third-party login returns. `logicCode` comes
 * from the launching intent and goes either to `LogicCodeBlock` after login or to the quick-login
 * screen when the user registers.
 */
package com.melnoro.leyaogo.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.melnoro.ice.service.IceService;

import com.taldavio.convenientlog.CLog;
import com.taldavio.sharesdk.utils.ShareUtil;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.taldavio.utils.ThreadPool;
import com.sdk.xdao.sdk.SdkManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.http.api.AccountApi;
import com.melnoro.leyaogo.http.callback.DialogCallback;
import com.melnoro.leyaogo.listener.OnLoginListener;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.ui.activity.base.BaseAppActivity;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.LogicCodeBlock;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.utils.XToastUtils;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseOkHttpActivity {

    /**
     * Keys matched against the third-party profile map in the `onLogin` callbacks: QQ checks
     * nickname and `figureUrlKey`, WeChat checks `unionIdKey` and `headImgUrlKey`.
     */
    private static String nicknameKey = "nickname";         // 用户昵称
    private static String figureUrlKey = "figureurl_2";
    private static String unionIdKey = "unionid";           // 用户的唯一标识
    private static String headImgUrlKey = "headimgurl";     // 头像url
    @BindView(R.id.edt_login_userName)
    AwesomeEditTextView mEdtUserName;
    @BindView(R.id.edt_login_password)
    AwesomeEditTextView mEdtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.iv_login_QQ)
    ImageView mIvLoginQQ;
    @BindView(R.id.iv_login_WeChat)
    ImageView mIvLoginWeChat;
    @BindView(R.id.ll_third_login)
    LinearLayout mLlThirdLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    /**
     * `updateLoginButton` caches the field text here on every edit, and `login()` reads these
     * copies, not the views.
     */
    private String password;
    String phone;
    /**
     * One watcher instance serves both edit fields, so a change in either one re-evaluates the
     * button. `onDestroy` detaches it and then nulls it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //不为空的时候登录按钮可以点击
            updateLoginButton();
        }
    };
    /**
     * Read from the "logic_code" extra and defaults to 0 when there are no extras or the key is
     * missing. It is forwarded after a successful login or when the user switches to registration.
     */
    int logicCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.password_login));
        if (getIntent().getExtras() != null) {
            logicCode = getIntent().getExtras().getInt("logic_code", 0);
        }
        // `ShareUtil` is set up here, before any QQ or WeChat button can be pressed.
        ShareUtil.init(this);
        // The watcher is attached before the username is prefilled, so the `setText` call runs
        // `updateLoginButton` and fills `phone` straight away.
        mEdtUserName.addTextChangedListener(textWatcher);
        mEdtPassword.addTextChangedListener(textWatcher);
        // The button starts disabled and stays so until both fields hold text, for example when
        // only the username was prefilled.
        mTvLogin.setEnabled(false);
        mEdtUserName.setText(Utils.getUserLoginName());
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_password, R.id.iv_login_QQ, R.id.iv_login_WeChat, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_password:
                Utils.openActivity(this, ForgetPwdActivity.class);
                break;
            case R.id.tv_register:
                // Hands `logicCode` to the quick-login screen so the pending callback is not lost,
                // then closes this screen.
                Utils.openQuickLoginWithCode(logicCode);
                finish();
                break;
            case R.id.iv_login_WeChat:
                loginWithWeChat();
                break;
            case R.id.iv_login_QQ:
                loginWithQQ();
                break;
            default:

                break;
        }
    }

    private void login() {
        // The checks run in order (length 11, digits only, `isValidPhone`), and the first failure
        // shows its toast and sends no request. For example, "1380013800" has 10 characters and
        // stops at `wrong_phone_length`.
        if (phone.length() != 11) {
            XToastUtils.showToast(R.string.wrong_phone_length);
        } else if (!Utils.isDigitsOnly(phone)) {
            XToastUtils.showToast(R.string.wrong_phone_format);
        } else if (!CheckUtils.isValidPhone(phone)) {
            XToastUtils.showToast(R.string.invalid_phone_number);
        } else {
            AccountApi.login(this, 0, phone, password, new DialogCallback<UserLoginInfo>(this, getResources().getString(R.string.hint_logining)) {
                @Override
                public void onSuccess(UserLoginInfo userLoginInfo, Call call, Response response) {
                    // A successful call with a null body is shown as an unregistered phone, and
                    // the screen stays open.
                    if (userLoginInfo == null) {
                        XToastUtils.showToast(R.string.unregistered_phone);
                    } else {
                        // Stores the login result and the phone typed in; `initViews` prefills the
                        // username from `Utils.getUserLoginName`.
                        Utils.saveUserLoginInfo(userLoginInfo);
                        Utils.setUserLoginName(phone);
                        XToastUtils.showToast(R.string.login_suc);
                        IceService.getInstance().connect();
                        Utils.startMiPush();
                        // The numeric user id is turned into a String by concatenation with "",
                        // and the same is done for the supplier id below.
                        SdkManager.onAccountSignIn("" + userLoginInfo.getUserId());

                        LeXiuInitService.getInstance().onLegoLoginSuccess(
                                "" + userLoginInfo.getUserId(),
                                userLoginInfo.getUserAlias(),
                                Utils.toFullImageUrl(userLoginInfo.getUserPic()),
                                userLoginInfo.getTokenId(),
                                "" + Utils.getSupplierId());
                        // `handleEvent` finishes on type 342, so any login screen that receives
                        // this event closes as well.
                        EventBus.getDefault().post(new EventManager<>(342));
                        // The callback runs 500 ms later through `ThreadPool`, after `finish()`
                        // below has already been called; `logicCode` is read from the outer
                        // activity.
                        ThreadPool.postDelayed(this::dispatchLogicCode, 500);
                        LoginActivity.this.finish();
                    }
                }

                // A named helper inside the callback, so it can be passed as a method reference to
                // `postDelayed`.
                final void dispatchLogicCode() {
                    LogicCodeBlock.getInstance().notifyCallback(logicCode);
                }
            });
        }
    }

    /**
     * 微信登录
     */
    private void loginWithWeChat() {
        // Each map value is cast to String, and `onThirdLoginDone` runs once per entry, not once
        // per login. The listener always returns false.
        Utils.thirdPartyLogin(this, Wechat.NAME, new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                CLog.log("wechat onlogin");
                Set<Map.Entry<String, Object>> entries = res.entrySet();
                for (Map.Entry<String, Object> he : entries) {
                    String key = he.getKey();
                    String v = (String) he.getValue();
                    if (TextUtils.equals(key, unionIdKey)) {
                        CLog.log(key + "：：： " + v);
                    }
                    if (TextUtils.equals(key, headImgUrlKey)) {
                        CLog.log(key + "：：： " + v);
                    }
                    onThirdLoginDone();
                }
                return false;
            }
        });
    }

    /**
     * Same pattern as WeChat, except that every entry is logged after `onThirdLoginDone`.
     */
    public void loginWithQQ() {
        Utils.thirdPartyLogin(this, QQ.NAME, new OnLoginListener() {

            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                Set<Map.Entry<String, Object>> entries = res.entrySet();
                for (Map.Entry<String, Object> he : entries) {
                    String key = he.getKey();
                    String v = (String) he.getValue();
                    if (TextUtils.equals(key, nicknameKey)) {
                    }
                    if (TextUtils.equals(key, figureUrlKey)) {
                    }
                    onThirdLoginDone();
                    CLog.log(key + "：：： " + v);
                }
                return false;
            }
        });
    }

    private void onThirdLoginDone() {
    }

    @Override
    protected void handleEvent(EventManager event) {
        super.handleEvent(event);
        // Type 1221 refreshes the username from the stored login name, and type 342 closes this
        // screen.
        if (event.getType() == 1221) {
            mEdtUserName.setText(Utils.getUserLoginName());
        } else if (event.getType() == 342) {
            finish();
        }
    }

    /**
     * 更新登录按钮状态
     */
    private void updateLoginButton() {
        // Reads both fields on each edit without trimming, so a password of only spaces still
        // enables the button.
        phone = mEdtUserName.getText().toString();
        password = mEdtPassword.getText().toString();
        mTvLogin.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops focus from both fields whenever the screen is no longer visible.
        mEdtUserName.clearFocus();
        mEdtPassword.clearFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher from both fields before dropping the reference. The null check
        // keeps a repeat pass from calling remove with null.
        if (textWatcher != null) {
            mEdtPassword.removeTextChangedListener(textWatcher);
            mEdtUserName.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected TransitionMode getTransitionMode() {
        return BaseAppActivity.TransitionMode.FADE;
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        // Posts event 3300 after the base class handles the toolbar's left button.
        EventBus.getDefault().post(new EventManager<>(3300));
    }

    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // The fixed name returned for this page; `isPageTrackingEnabled` above returns true.
        return "PLogin";
    }
}
