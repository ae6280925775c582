/*
 * Checks that a LoadingPager whose load reports SUCCESS attaches the view from initSuccessView()
 * as its own visible child.
 */
package com.bratelio.lxlibrary.ui.base;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingPagerTest {

    @Test
    public void aLoadThatSucceedsShowsTheSuccessView() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View loaded = new View(host);
        // The anonymous subclass supplies the two hooks the pager calls: the load result and the
        // view to show on success.
        LoadingPager pager = new LoadingPager(host) {
            public LoadedResult initData() { return LoadedResult.SUCCESS; }
            public View initSuccessView() { return loaded; }
        };
        host.setContentView(pager);
        pager.triggerLoadData();
        // Each round sleeps 20 ms of real time and then drains the main looper, for at most 150
        // rounds (about 3 s); the loop stops as soon as the view has a parent.
        for (int i = 0; i < 150 && loaded.getParent() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pager, loaded.getParent());
        assertEquals(View.VISIBLE, loaded.getVisibility());
    }
}
