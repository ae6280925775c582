/*
 * Runs the shop app's login and logout under Robolectric and follows the session into discover and
 * MQTT. shopLogin clears the static init service and the stored user, starts LeYaoGoService, waits
 * for the visitor token, then logs in through the login screen until the stored user ID is 20001.
 * The test checks that discover took the same token. It waits for MQTT, has user 20002 send a
 * letter over HTTP until the broadcast shows up, and then logs out. waitFor is the polling loop
 * every wait uses, and tearDown destroys the MQTT client after each test.
 */
package com.bratelio.lxlibrary.service;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alnolin.discover.app.DiscoverUserManager;
import com.bratelio.leyaoxiu2.live.BaseInitService;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.common.constant.Constant;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.mqtt.MQTTClient;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.service.LeYaoGoService;
import com.melnoro.leyaogo.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's login and logout, passed on by LeXiuInitService to the video service, discover and MQTT. */
@RunWith(RobolectricTestRunner.class)
public class LeXiuInitServiceTest {

    /**
     * Polls done up to tries times. Each round sleeps 50 ms and then runs the main looper's queued
     * work, so callbacks posted to the main thread get to run. It returns the final check, so 100
     * tries allow about five seconds before giving false.
     */
    static boolean waitFor(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Logs the shop user 13800000001 in on the shop's login screen with LeYaoGoService running. */
    static void shopLogin() throws InterruptedException {
        // Resetting the static service and deleting the stored user makes every login start as a
        // visitor, whatever an earlier test left behind.
        BaseInitService.initService = null;
        LeXiuUserManger.getInstance().deleteUserInfo(RuntimeEnvironment.getApplication());
        // Creating the service is what starts the visitor login; the wait below needs that login's
        // token.
        Robolectric.buildService(LeYaoGoService.class).create();
        // the visitor login of the start has answered before the user logs in
        waitFor(100, () -> DiscoverUserManager.getInstance().getVisitorToken() != null);
        // setup() takes the activity through create, start and resume, so its input views exist
        // before the credentials are typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_userName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // The result of this wait is not checked, so a failed login surfaces in the caller's own
        // assertions on the user ID.
        waitFor(200, () -> "20001".equals(LeXiuUserManger.getInstance().getUserID(RuntimeEnvironment.getApplication())));
    }

    @After
    public void tearDown() {
        // The client is reached through getInstance in every test, so its connection is closed
        // here to keep it from carrying into the next test.
        MQTTClient.getInstance().onDestroy();
    }

    private boolean letterArrived() {
        // Scans every broadcast the application has sent so far, so a letter that arrived during
        // an earlier send attempt still counts.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Constant.My.MESSAGE_PRIVATE_LETTER.equals(i.getAction())
                    && i.getStringExtra("privateLetter").contains("晚上一起看直播")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginSyncsTheSessionDeliversLettersOverMqttAndLogoutFallsBackToVisitor() throws Exception {
        shopLogin();
        // The token is read first so that discover's token can be compared with the one the shop
        // stored.
        String token = LeXiuUserManger.getInstance().getUserInfo(RuntimeEnvironment.getApplication()).getToken();
        assertEquals("20001", LeXiuUserManger.getInstance().getUserID(RuntimeEnvironment.getApplication()));
        assertFalse(LeXiuApplication.isVisitor);
        assertTrue(DiscoverUserManager.getInstance().isUserLogin());
        assertEquals(token, DiscoverUserManager.getInstance().getToken());

        // user 20002 writes to 20001 over HTTP; the server publishes it to 20001's MQTT topic
        assertTrue(waitFor(240, () -> MQTTClient.getInstance().isMQTTConnect()));
        Request send = new Request.Builder().url(Constant.personal.SEND_MESSAGE).header("Authorization", "lx-token-20002")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"userId\":\"20001\",\"content\":\"晚上一起看直播\"}")).build();
        // Sends up to five times, with about a second of waiting after each send, so one missed
        // delivery does not fail the test; the loop stops at the first matching broadcast.
        for (int i = 0; i < 5 && !letterArrived(); i++) {
            new OkHttpClient().newCall(send).execute().close();
            waitFor(20, this::letterArrived);
        }
        assertTrue(letterArrived());

        // Logout is called on the init service itself. The stored user and the discover login are
        // checked at once, while the visitor flag and the MQTT disconnect are awaited.
        LeXiuInitService.getInstance().onLegoLogout();
        assertNull(LeXiuUserManger.getInstance().getUserInfo(RuntimeEnvironment.getApplication()));
        assertFalse(DiscoverUserManager.getInstance().isUserLogin());
        assertTrue(waitFor(100, () -> Boolean.TRUE.equals(LeXiuApplication.isVisitor) && !MQTTClient.getInstance().isMQTTConnect()));
    }
}
