/*
 * Starts a tracked screen and polls a local state endpoint until new pageStart and pageEnd records
 * for that page appear in it. Both counts are taken before the activity starts, so records left
 * from earlier runs do not count. Between polls the main looper is idled, so work posted from the
 * activity's lifecycle can run and send its events.
 */
package com.sdk.xdao.sdk;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.melnoro.leyaogo.ui.activity.ForgetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    /**
     * [^}]* keeps a match inside one JSON object, and event_id has to come before page_id in that
     * object.
     */
    private static final Pattern START = Pattern.compile("\"event_id\": \"pageStart\"[^}]*\"page_id\": \"PForgetPwd\"");
    private static final Pattern END = Pattern.compile("\"event_id\": \"pageEnd\"[^}]*\"page_id\": \"PForgetPwd\"");

    /** A tracked screen opened and left reaches the analytics server as its pageStart and pageEnd records. */
    @Test
    public void trackedScreenReachesServer() throws Exception {
        String state = state();
        // These are baseline counts, so the test passes only when each count goes up.
        int starts = count(START, state), ends = count(END, state);
        // pause() ends the visible phase right after setup, so both start and end events should be
        // produced.
        Robolectric.buildActivity(ForgetPwdActivity.class).setup().pause();
        // Polls at most 50 times at 100 ms, about five seconds, and stops early once both counts
        // have gone up.
        for (int i = 0; i < 50 && !(count(START, state) > starts && count(END, state) > ends); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            state = state();
        }
        // On failure, the whole state text is the assertion message.
        assertTrue(state, count(START, state) > starts && count(END, state) > ends);
    }

    private static String state() throws Exception {
        try (InputStream in = new URL("http://localhost/__state/analytics").openStream()) {
            // The "\A" delimiter makes the whole stream one token, so next() returns the full
            // response body.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static int count(Pattern pattern, String state) {
        int n = 0;
        // find() moves past each match, so the loop counts non-overlapping records.
        for (Matcher m = pattern.matcher(state); m.find(); ) {
            n++;
        }
        return n;
    }
}
