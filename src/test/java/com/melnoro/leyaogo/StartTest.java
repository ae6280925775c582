package com.melnoro.leyaogo;

import android.app.Activity;

import com.melnoro.leyaogo.ui.activity.MainActivity;
import com.melnoro.leyaogo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheMainScreenWithTheChosenSupplierSaved() throws Exception {
        AppLauncher user = new AppLauncher();
        user.dir = null;
        Activity main = user.toMain();
        assertTrue(main instanceof MainActivity);
        assertEquals(1, Utils.getSupplierId());
        assertEquals("深圳", Utils.getLocation());
    }
}
