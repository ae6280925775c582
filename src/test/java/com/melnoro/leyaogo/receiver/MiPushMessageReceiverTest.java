package com.melnoro.leyaogo.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.melnoro.leyaogo.ShopSession;
import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.ui.activity.SplashActivity;
import com.melnoro.leyaogo.ui.activity.backorder.CustomerServiceDetailActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Push: a clicked notification handed to the push receiver, while the app is not running, starts the app
 * with the message under "message"; MainActivity then opens the page it names (pageId 1: after-sale detail).
 */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {

    @Test
    public void clickedPushStartsAppWithMessage() {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new Gson().fromJson(
                "{\"title\":\"售后\",\"content\":\"退款完成\",\"extra\":{\"pageId\":\"1\",\"backOrderId\":\"7\"}}", MiPushMessage.class);
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .setPackage(app.getPackageName())
                .putExtra("mipush_event", "clicked")
                .putExtra("mipush_message", message));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("message").contains("backOrderId"));

        // the splash hands the extras on to MainActivity, which opens the after-sale page named
        ShopSession.login();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtras(started)).setup();
        assertTrue(ShopSession.until(() -> {
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            opened = next != null && CustomerServiceDetailActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getLongExtra("back_order_id", 0) == 7 || opened;
            return opened;
        }));
    }

    private boolean opened;
}
