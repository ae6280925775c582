/*
 * Account-security menu: each of three rows opens its own screen (change phone number, change
 * login password via the old password, set password). When an event of type 3300 arrives through
 * the base class's event handling, the screen posts an event of type 3600 and closes itself. Page
 * tracking uses the name "PAccountSecurity".
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;
import com.melnoro.leyaogo.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户安全
 */

public class AccountSafeActivity extends BaseOkHttpActivity {

    @BindView(R.id.phone_num_into)
    RelativeLayout mPhoneNumInto;
    @BindView(R.id.phone_pwd_into)
    RelativeLayout mPhonePwdInto;
    @BindView(R.id.chang_login_pwd)
    RelativeLayout mChangLoginPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.account_safe));
    }

    /**
     * One handler serves all three rows and tells them apart by view id. The binding class routes
     * the clicks of each row here.
     */
    @OnClick({R.id.phone_num_into, R.id.chang_login_pwd, R.id.phone_pwd_into})
    public void onClick(View v) {
        // Any other id falls to default and does nothing, so adding a row requires both a new id
        // in @OnClick and a new case here.
        switch (v.getId()) {
            // 修改手机号
            case R.id.phone_num_into:
                Utils.openActivity(this, ChangePhoneNumActivity.class);
                break;
            // 修改登录密码:验证原始密码
            case R.id.chang_login_pwd:
                Utils.openActivity(this, ChangLoginPwdOriActivity.class);
                break;
            // 设置密码
            case R.id.phone_pwd_into:
                Utils.openActivity(this, SetPwdActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Calls super first so the base class still handles every event; this override only adds
     * handling for type 3300.
     */
    @Override
    protected void handleEvent(EventManager event) {
        super.handleEvent(event);
        switch (event.getType()) {
            case 3300:
                // Posts the follow-up event before finish(), so subscribers receive it while this
                // activity is still finishing. Any other event type is ignored here.
                EventBus.getDefault().post(new EventManager<>(3600));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isPageTrackingEnabled() {
        return true;
    }

    /**
     * Tracking name reported for this page while isPageTrackingEnabled returns true.
     */
    @Override
    public String getPageName() {
        return "PAccountSecurity";
    }
}
