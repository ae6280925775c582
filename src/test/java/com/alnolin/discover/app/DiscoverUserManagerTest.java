package com.alnolin.discover.app;

import com.alnolin.discover.http.protocol.DiscoverUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 9: the discover session follows the shop's login and logout and survives a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverUserManagerTest {

    @Test
    public void loginIsStoredAndLogoutFallsBackToTheVisitorToken() {
        DiscoverUserManager.getInstance().setVisitorToken("visitor-1");
        assertFalse(DiscoverUserManager.getInstance().isUserLogin());
        assertEquals("visitor-1", DiscoverUserManager.getInstance().getToken());

        DiscoverUser user = new DiscoverUser();
        user.setToken("user-token");
        user.setUserId("42");
        DiscoverUserManager.getInstance().setUserInfo(user);

        // a new process reads the user back from the preferences
        DiscoverUserManager.manager = null;
        assertTrue(DiscoverUserManager.getInstance().isUserLogin());
        assertEquals("user-token", DiscoverUserManager.getInstance().getToken());

        DiscoverUserManager.getInstance().setUserInfo(null);
        DiscoverUserManager.manager = null;
        assertFalse(DiscoverUserManager.getInstance().isUserLogin());
        assertEquals("visitor-1", DiscoverUserManager.getInstance().getToken());
    }
}
