/*
 * Shared static helpers for the feature tests. signIn resets the stored user to 20002, start
 * builds a screen with string extras, and waitFor polls a condition while running the main looper.
 * state and liveRoom read JSON from the state endpoints. Each of them opens its own OkHttpClient
 * and closes the response, so tests can call them repeatedly inside waitFor loops.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.base.UserData;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Signs in as the seeded video user 20002 (fixed token) and reads the stub server's state. */
class LxTestSupport {

    static void signIn() {
        UserData me = new UserData();
        me.setUserId("20002");
        me.setToken("lx-token-20002");
        // Deleting first clears any user an earlier test stored, before 20002 is set.
        LeXiuUserManger.getInstance().deleteUserInfo(RuntimeEnvironment.getApplication());
        LeXiuUserManger.getInstance().setUserData(RuntimeEnvironment.getApplication(), me);
        LeXiuApplication.isVisitor = false;
        ButtonUtils.isFastDoubleClick(0); // ends the double-click window of a click in an earlier test
    }

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds, each a 20 ms sleep plus a main-looper idle, about 3 s in all. Idling
        // runs callbacks that were posted to the main thread, such as request results.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a change during the last round
        // still counts.
        return done.getAsBoolean();
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as key, value pairs. With an odd count, for example three strings, the last
        // key has no value and is skipped.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** One list of GET http://localhost/__state/lexiu, as JSON text. */
    static String state(String list) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://localhost/__state/lexiu").build()).execute()) {
            return new JSONObject(r.body().string()).getJSONArray(list).toString();
        } catch (Exception e) {
            // Errors become AssertionError because state is called inside BooleanSupplier lambdas,
            // which can't throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The room a seeded anchor is live in now, from GET http://localhost/__state/live. */
    static JSONObject liveRoom(String anchor) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://localhost/__state/live").build()).execute()) {
            JSONArray rooms = new JSONObject(r.body().string()).getJSONArray("rooms");
            // Rooms are searched from the end of the array, so the latest matching room wins. With
            // no match, the index drops below zero and getJSONObject throws a JSONException, which
            // fails the caller.
            for (int i = rooms.length() - 1; ; i--) {
                JSONObject room = rooms.getJSONObject(i);
                // A room matches only if the given user is its anchor and its roomType is 0.
                if (anchor.equals(room.getString("anchorId")) && room.getInt("roomType") == 0) return room;
            }
        }
    }
}
