/*
 * Tests how HttpUtils.postReq maps a server's JSON reply onto the callback's code, data and
 * message. A local HTTP server answers every request with whichever reply text the test set.
 * Posting waits for the callback while idling the main looper. A token error must also trigger the
 * login jump, which is recorded through the callback that setUp installs.
 */
package com.bratelio.lxlibrary.network.http;

import android.content.Context;

import com.bratelio.leyaoxiu2.live.LegoJumpCallback;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import okhttp3.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HttpUtilsTest.App.class)
public class HttpUtilsTest {

    /** LeXiuApplication without the live module's start-up. */
    public static class App extends LeXiuApplication {
        /**
         * Does not call super, so LeXiuApplication's own start-up is skipped as well.
         */
        @Override
        public void onCreate() {
        }
    }

    private HttpServer server;
    /**
     * Read on the server thread when each request arrives, so every test sets it before calling
     * post.
     */
    private String reply;
    private boolean jumpedToLogin;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; post reads the chosen port back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Only jumpToLoginActivity records anything; jumpedToLogin starts false in each test
        // because JUnit makes a new instance per test.
        LeXiuInitService.getInstance().initLegoJumpCallback(new LegoJumpCallback() {
            public void jumpToLoginActivity(Context context) { jumpedToLogin = true; }
            public void jumpToGoodsActivity(Context context, String id) { }
            public void finishAllNoMainActivity() { }
            public void jumpToRechargeActivity(Context context, Long money) { }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String[] post() throws InterruptedException {
        // Holds code, data and message in that order; got[0] staying null means no callback has
        // run yet.
        final String[] got = new String[3];
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
        HttpUtils.postReq(url, "{}", MediaType.parse("application/json; charset=utf-8"), (code, data, msg) -> {
            got[0] = code;
            got[1] = data;
            got[2] = msg;
        });
        // Polls up to 100 times at 50 ms, idling the main looper so that a callback posted there
        // can run; the loop stops at the first code.
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return got;
    }

    @Test
    public void successPassesTheDataArray() throws Exception {
        // Code "0000" maps to SUCCESS; the data array is passed on as its JSON text, and the
        // result message as msg.
        reply = "{\"result\":[{\"code\":\"0000\",\"message\":\"成功\"}],\"data\":[{\"reportTypeID\":\"3\"}]}";
        String[] got = post();
        assertEquals(HttpUtils.SUCCESS, got[0]);
        assertEquals("[{\"reportTypeID\":\"3\"}]", got[1]);
        assertEquals("成功", got[2]);
        assertFalse(jumpedToLogin);
    }

    @Test
    public void tokenErrorJumpsToLoginAndPassesTheCode() throws Exception {
        // Code "0003" maps to TOKENERROR, passes null data and calls the login jump.
        reply = "{\"result\":[{\"code\":\"0003\",\"message\":\"token失效\"}],\"data\":null}";
        String[] got = post();
        assertEquals(HttpUtils.TOKENERROR, got[0]);
        assertNull(got[1]);
        assertTrue(jumpedToLogin);
    }

    @Test
    public void dataThatIsNotAnArrayIsAParseError() throws Exception {
        // A success code paired with an object instead of an array in data yields
        // result_error_data instead of SUCCESS.
        reply = "{\"result\":[{\"code\":\"0000\",\"message\":\"成功\"}],\"data\":{\"a\":1}}";
        assertEquals(HttpUtils.result_error_data, post()[0]);
    }
}
