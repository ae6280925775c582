/*
 * End-to-end Robolectric test of chat delivery. It subscribes to EventBus for IMMessage events and
 * logs in through the real LoginActivity. While pumping the main looper, it repeatedly asks the
 * local admin endpoint to push a chat message to user 10001. It then checks that exactly one
 * message, with the sent text and ids, reached the app. admin() does a plain HTTP GET and returns
 * the body; for status 400 and up it reads the error stream, so a 404 comes back as text instead
 * of throwing.
 */
package cn.melnoro.ice.service;

import android.os.Looper;
import android.widget.EditText;

import cn.melnoro.ice.chat.IMMessage;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Needs the stub servers (stubs/servers.sh): the shop server, ChatServer.java and the Glacier2 router. */
@RunWith(RobolectricTestRunner.class)
public class IceServiceTest {

    /**
     * Copy-on-write because EventBus's default mode delivers on the posting thread, which may
     * differ from the test thread that polls isEmpty().
     */
    private final List<IMMessage> received = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onChatMessage(IMMessage msg) {
        received.add(msg);
    }

    @Test
    public void afterLoginAMessageTheChatServerSendsReachesTheApp() throws Exception {
        // Registered before the login so no early message is missed.
        EventBus.getDefault().register(this);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_userName)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();

        // The server answers 404 until the app's session has set its callback; resend until one arrives.
        String text = "你好 " + System.nanoTime();
        // At most 300 rounds of about 100 ms each, roughly 30 seconds, stopping as soon as any
        // message arrives.
        for (int i = 0; i < 300 && received.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // True on rounds 9, 19, 29 and so on, so a send goes out about once a second and the
            // login gets a head start.
            if (i % 10 == 9) {
                admin("/send?userId=10001&fromUserId=7&content=" + URLEncoder.encode(text, "UTF-8"));
            }
            Thread.sleep(100);
        }
        EventBus.getDefault().unregister(this);

        assertTrue(admin("/sessions").contains("10001"));
        // Exactly one message is expected, because the loop stops sending once the first one
        // lands.
        assertEquals(1, received.size());
        assertEquals(text, received.get(0).content);
        assertEquals(7L, received.get(0).fromUserId);
        assertEquals(10001L, received.get(0).toUserId);
    }

    private static String admin(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL("http://localhost:7080" + path).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The \A delimiter makes next() return the whole body; an empty body yields "".
            java.util.Scanner s = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        }
    }
}
