/*
 * Logs in, opens the daily group-buying screen, and waits until the group 苹果两人团 from the stub
 * server shows on it.
 */
package com.melnoro.leyaogo.ui.activity.group;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertTrue;

/** Group buying against the shop stub server. */
@RunWith(RobolectricTestRunner.class)
public class SpellGroupScreensTest {

    @Test
    public void dailyDealsListTheSuppliersGroups() {
        login();
        Activity a = Robolectric.buildActivity(DaySpellGroupActivity.class).setup().get();
        assertTrue(until(() -> shows(a, "苹果两人团")));
    }
}
