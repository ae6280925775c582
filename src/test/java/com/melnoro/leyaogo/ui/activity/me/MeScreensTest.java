package com.melnoro.leyaogo.ui.activity.me;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.model.response.UserLoginInfo;
import com.melnoro.leyaogo.ui.activity.me.setting.SetPwdActivity;
import com.melnoro.leyaogo.ui.activity.me.setting.SettingActivity;
import com.melnoro.leyaogo.ui.activity.me.userinfo.UserInfoActivity;
import com.melnoro.leyaogo.utils.Utils;
import com.melnoro.leyaogo.view.widgets.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Profile, settings and help against the shop stub server. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    @Test
    public void editedNicknameIsSavedOnTheServer() {
        UserLoginInfo user = loginNewUser();
        Activity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(until(() -> a.findViewById(R.id.row_receiveName) != null));
        a.findViewById(R.id.row_receiveName).performClick();
        assertTrue(until(() -> a.findViewById(R.id.et_info) != null));
        ((EditText) a.findViewById(R.id.et_info)).setText("小新");
        a.findViewById(R.id.tv_input_save).performClick();
        assertTrue(until(() -> {
            for (JsonElement u : state().getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("userId").getAsLong() == user.getUserId()) {
                    return "小新".equals(u.getAsJsonObject().get("nickName").getAsString());
                }
            }
            return false;
        }));
    }

    @Test
    public void payPasswordOfSixDigitsIsRefusedWithTheRuleTheCheckApplies() {
        UserLoginInfo user = loginNewUser();
        Activity a = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        a.findViewById(R.id.get_check_num).performClick();
        assertTrue(until(() -> state().getAsJsonObject("codes").has(user.getUserMobile())));
        ((EditText) a.findViewById(R.id.et_pwd_check_num)).setText(state().getAsJsonObject("codes").get(user.getUserMobile()).getAsString());
        a.findViewById(R.id.next_step).performClick();
        assertTrue(until(() -> a.findViewById(R.id.set_new_pwd).isShown()));
        ((PasswordView) a.findViewById(R.id.input_pwd)).mEditText.setText("123456");
        ((PasswordView) a.findViewById(R.id.again_pwd)).mEditText.setText("123456");
        a.findViewById(R.id.commit).performClick();
        idle(20); // runs butterknife's re-enabling of clicks, a static the next test shares
        assertEquals("支付密码为6位数字与字母组合", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromSettingsForgetsTheUser() {
        login();
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(until(() -> a.findViewById(R.id.out_login) != null));
        a.findViewById(R.id.out_login).performClick();
        confirmDialog();
        assertNull(Utils.getUserLoginInfo());
    }

    @Test
    public void helpListsTheSuppliersHelpClasses() {
        login();
        Activity a = Robolectric.buildActivity(ServiceAndHelpActivity.class).setup().get();
        assertTrue(until(() -> shows(a, "购物指南")));
    }
}
