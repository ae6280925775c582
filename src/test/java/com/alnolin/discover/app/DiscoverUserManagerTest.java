/*
 * Checks the discover session that follows a shop login. After LeYaoGoService is created, a login
 * through LoginActivity must leave DiscoverUserManager logged in, signed with the token the stub
 * server holds for the linked lexiu person. An UpdateUserInfoResp event must also report success.
 * The test then drops the manager singleton to mimic a new process and checks the token is read
 * back. After onLegoLogout it checks the manager is logged out and uses its visitor token. updates
 * collects the EventBus events, and lexiuTokenOf reads the server's state.
 */
package com.alnolin.discover.app;

import android.widget.EditText;

import com.alnolin.discover.http.protocol.video.UpdateUserInfoResp;
import com.bratelio.leyaoxiu2.live.BaseInitService;
import com.google.gson.JsonElement;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.service.LeYaoGoService;
import com.melnoro.leyaogo.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.alnolin.discover.DiscoverTestSupport.await;
import static com.alnolin.discover.DiscoverTestSupport.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 9: the discover session follows the shop's login (fused login, then updateUserInfo with the
 * shop's token), survives a restart, and falls back to the visitor token on logout.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverUserManagerTest {

    /**
     * Copy-on-write because the event may be posted from a network thread while await() reads the
     * list on the test thread.
     */
    final List<UpdateUserInfoResp> updates = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onUpdate(UpdateUserInfoResp resp) {
        updates.add(resp);
    }

    /**
     * Scans the server's users array; returns null if no userId matches, which makes the token
     * comparison fail unless the manager's token is also null.
     */
    private static String lexiuTokenOf(String userId) throws Exception {
        for (JsonElement u : state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return u.getAsJsonObject().get("token").getAsString();
            }
        }
        return null;
    }

    @Test
    public void shopLoginSyncsTheDiscoverSessionAndLogoutEndsIt() throws Exception {
        EventBus.getDefault().register(this);
        // Clears the static instance so that creating the service runs its setup afresh instead of
        // reusing one left by another test.
        BaseInitService.initService = null;
        Robolectric.buildService(LeYaoGoService.class).create();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_userName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();

        // the shop user 10001 is lexiu person 20001, whose token now signs the discover requests
        assertTrue(await(() -> DiscoverUserManager.getInstance().isUserLogin() && !updates.isEmpty()));
        String token = lexiuTokenOf("20001");
        assertEquals(token, DiscoverUserManager.getInstance().getToken());
        assertEquals("10001", DiscoverUserManager.getInstance().getuCenterId());
        assertTrue(updates.get(0).getMsg(), updates.get(0).isSuccess());
        // a new process reads the session back from the preferences
        DiscoverUserManager.manager = null;
        assertEquals(token, DiscoverUserManager.getInstance().getToken());

        LeXiuInitService.getInstance().onLegoLogout();
        // Reset again so the logged-out state is read back from storage, not kept in memory.
        DiscoverUserManager.manager = null;
        assertFalse(DiscoverUserManager.getInstance().isUserLogin());
        assertEquals(DiscoverUserManager.getInstance().getVisitorToken(), DiscoverUserManager.getInstance().getToken());
        EventBus.getDefault().unregister(this);
    }
}
