/*
 * Checks that DataKeeper stores objects and longs under a named store, so a second keeper opened
 * on the same name reads them, and that a removal made through one keeper is seen by the other.
 */
package com.melnoro.leyaogo.app;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataKeeperTest {

    @Test
    public void objectsSurviveANewKeeperAndRemoveDropsThem() {
        DataKeeper keeper = new DataKeeper(RuntimeEnvironment.getApplication(), "test_keeper");
        keeper.saveObject("search_history", new ArrayList<>(Arrays.asList("苹果", "牛奶")));
        keeper.putLong("supplier_id", 12L);

        // A second instance on the same name must see what the first wrote, so the values cannot
        // live only in the first object.
        DataKeeper reopened = new DataKeeper(RuntimeEnvironment.getApplication(), "test_keeper");
        assertEquals(Arrays.asList("苹果", "牛奶"), reopened.readObject("search_history"));
        assertEquals(12L, reopened.getLong("supplier_id", 0L));

        reopened.remove("search_history");
        assertNull(keeper.readObject("search_history"));
        // Saving null under the long's key makes getLong fall back to the default 0.
        keeper.saveObject("supplier_id", null);
        assertEquals(0L, keeper.getLong("supplier_id", 0L));
    }
}
