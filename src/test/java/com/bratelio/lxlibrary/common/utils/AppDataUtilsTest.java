/*
 * Checks that a value saved through the setter without a Context, together with a second key and
 * value, can be read back, along with that second pair, through the getter that takes a Context.
 */
package com.bratelio.lxlibrary.common.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppDataUtilsTest {

    @Test
    public void aStringSavedWithItsSessionPairIsReadBackThroughTheContextGetter() {
        AppDataUtils.setStringData("leyaoxiu", "city", "深圳", "session", "s-1");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("深圳", AppDataUtils.getStringData(context, "leyaoxiu", "city", ""));
        assertEquals("s-1", AppDataUtils.getStringData(context, "leyaoxiu", "session", ""));
    }
}
