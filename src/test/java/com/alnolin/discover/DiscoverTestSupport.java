package com.alnolin.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnolin.discover.app.DiscoverUserManager;
import com.alnolin.discover.http.protocol.DiscoverUser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

/** Shared steps of the discover screen tests: a seeded lexiu person as the discover user, waiting on the stub server. */
public class DiscoverTestSupport {

    /** Logs the discover module in as a seeded person (fixed token lx-token-{userId}), or out with null. */
    public static void login(String userId) {
        DiscoverUser user = null;
        if (userId != null) {
            user = new DiscoverUser();
            user.setUserId(userId);
            user.setToken("lx-token-" + userId);
        }
        DiscoverUserManager.getInstance().setUserInfo(user);
    }

    /** Runs the main looper until the condition holds (replies come on OkHttp threads). */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The short-video state of the stub server. */
    public static JsonObject state() throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL("http://localhost/__state/lexiu").openStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Clicks the child view {@code id} of the row at adapter position {@code position}. */
    public static void clickRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
