package com.melnoro.leyaogo.ui.activity;

import android.os.Looper;
import android.widget.EditText;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void passwordLoginAgainstTheShopServerStoresTheUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_userName)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 150 && Utils.getUserLoginInfo() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(Utils.getUserLoginInfo());
        assertEquals("13800000001", Utils.getUserLoginName());
    }

    @Test
    public void qqAndWeChatButtonsReachTheSignInThatAnswersCancel() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int id : new int[]{R.id.iv_login_QQ, R.id.iv_login_WeChat}) {
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("canceled", ShadowToast.getTextOfLatestToast());
        }
        assertNull(Utils.getUserLoginInfo());
    }
}
