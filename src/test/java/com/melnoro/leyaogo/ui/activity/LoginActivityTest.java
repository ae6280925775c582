/*
 * Drives the login screens against the shop stub server: password login, SMS-code login of a new
 * number, registration, the forgotten-password reset, and the QQ and WeChat buttons. Each screen
 * is built with Robolectric, filled through its EditTexts and clicked. A following screen is built
 * from the intent its predecessor started. Results are read back from the login saved by Utils, or
 * from the server's state. Waiting is done by polling the main looper, in a loop or through
 * ShopSession.until.
 */
package com.melnoro.leyaogo.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ShopSession;
import com.melnoro.leyaogo.utils.Utils;
import com.taldavio.utils.AESOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.melnoro.leyaogo.ShopSession.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void passwordLoginAgainstTheShopServerStoresTheUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_userName)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        // The click only starts the request, so this waits up to 150 rounds of 20 ms plus an idle,
        // about 3 s. If no login is saved by then, assertNotNull fails.
        for (int i = 0; i < 150 && Utils.getUserLoginInfo() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(Utils.getUserLoginInfo());
        assertEquals("13800000001", Utils.getUserLoginName());
    }

    @Test
    public void smsCodeLogsANewNumberIn() {
        // A new number per test means the server has no account for it yet, so the code login
        // creates one.
        String mobile = newMobile();
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        textedCode(quick, R.id.edt_login_phone, mobile);
        quick.findViewById(R.id.tv_login).performClick();
        assertTrue(until(() -> Utils.getUserLoginInfo() != null && mobile.equals(Utils.getUserLoginInfo().getUserMobile())));
        // Besides saving the login, a successful code login finishes the quick-login screen.
        assertTrue(quick.isFinishing());
    }

    @Test
    public void registeredNumberIsLoggedInAndItsForgottenPasswordReset() {
        String mobile = newMobile();
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        quick.findViewById(R.id.tv_register).performClick();
        // The register screen is built from the intent the quick-login screen started on the
        // register click, so it gets whatever extras that intent carries.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(quick).getNextStartedActivity()).setup().get();
        textedCode(register, R.id.edt_login_userName, mobile);
        ((EditText) register.findViewById(R.id.edt_login_password)).setText("abc123");
        register.findViewById(R.id.tv_register).performClick();
        assertTrue(until(() -> Utils.getUserLoginInfo() != null && mobile.equals(Utils.getUserLoginInfo().getUserMobile())));
        // A registration finishes both the register screen and the quick-login screen beneath it.
        assertTrue(register.isFinishing() && quick.isFinishing());
        // forgotten: reset from the password login with a new texted code
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        ActivityController<ForgetPwdActivity> c = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ForgetPwdActivity forget = c.get();
        textedCode(forget, R.id.edt_login_userName, mobile);
        ((EditText) forget.findViewById(R.id.edt_setting_password)).setText("xyz789");
        forget.findViewById(R.id.tv_submit).performClick();
        // The reset is checked on the server: the number must be followed directly by the MD5 of
        // the new password. This depends on those two keys appearing next to each other, in that
        // order, in the state JSON.
        assertTrue(until(() -> ShopSession.state().getAsJsonArray("users").toString()
                .contains("\"userMobile\":\"" + mobile + "\",\"password\":\"" + AESOperator.md5("xyz789"))));
        assertTrue(forget.isFinishing());
        c.destroy(); // the closed screen's teardown runs
    }

    /**
     * Always 11 digits: for example, microseconds mod 90000000 = 345678 gives 10345678, so the
     * number is 13710345678.
     */
    private static String newMobile() {
        return "137" + (10000000 + (System.nanoTime() / 1000) % 90000000);
    }

    /** Types the number, asks for a code and types the code the shop server texted. */
    private static void textedCode(Activity a, int phoneId, String mobile) {
        ((EditText) a.findViewById(phoneId)).setText(mobile);
        // btn_delay asks the server for a code. The stub keeps it in state under codes, keyed by
        // number, and the test reads it from there.
        a.findViewById(R.id.btn_delay).performClick();
        // The code shows up only after the request completes, so the test polls the state before
        // reading it.
        assertTrue(until(() -> ShopSession.state().getAsJsonObject("codes").has(mobile)));
        ((EditText) a.findViewById(R.id.edt_login_verify_code)).setText(ShopSession.state().getAsJsonObject("codes").get(mobile).getAsString());
    }

    @Test
    public void qqAndWeChatButtonsReachTheSignInThatAnswersCancel() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int id : new int[]{R.id.iv_login_QQ, R.id.iv_login_WeChat}) {
            // The toast record is cleared before each click, so the assertion sees this button's
            // toast and not the previous one.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("canceled", ShadowToast.getTextOfLatestToast());
        }
        // A cancelled third-party sign-in must leave no login saved.
        assertNull(Utils.getUserLoginInfo());
    }
}
