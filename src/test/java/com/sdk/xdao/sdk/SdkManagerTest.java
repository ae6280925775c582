package com.sdk.xdao.sdk;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    /** A page opened and left reaches the analytics server as pageStart and pageEnd records. */
    @Test
    public void pageRecordReachesServer() throws Exception {
        SdkManager.initSdk(RuntimeEnvironment.getApplication());
        String page = "page_" + System.nanoTime();
        SdkManager.onPageStart(page);
        SdkManager.onPageEnd(page);
        String state = "";
        for (int i = 0; i < 50 && !(state.contains("pageEnd") && state.contains(page)); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try (InputStream in = new URL("http://localhost/__state/analytics").openStream()) {
                state = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        }
        assertTrue(state, state.contains("\"page_id\": \"" + page + "\"") && state.contains("pageEnd"));
    }
}
