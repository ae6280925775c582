/*
 * Robolectric test that drives a five-tab CommonTabLayout through user taps, a selection made from
 * code, and badge counts. Each tab comes from a MainTabEntity with a title, an unselected icon
 * (star_off) and a selected icon (star_on). The listener appends to calls, so the list's order is
 * the order of the callbacks.
 */
package com.taldavio.tablayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.taldavio.changeskin.MainTabEntity;
import com.taldavio.tablayout.listener.CustomTabEntity;
import com.taldavio.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonTabLayoutTest {

    @Test
    public void tappingATabSwitchesOnceAndTheBadgeShowsTheCartCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTabLayout tabs = new CommonTabLayout(activity, Robolectric.buildAttributeSet().build());
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // The assertions below take the second drawable, star_on, as the icon of the selected
            // tab.
            entities.add(new MainTabEntity("tab" + i, android.R.drawable.star_off, android.R.drawable.star_on));
        }
        tabs.setTabData(entities);
        final List<String> calls = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                calls.add("select " + position);
            }

            @Override
            public void onTabSelectChange(int position, int prePosition) {
                calls.add("change " + prePosition + "->" + position);
            }
        });

        // The first tap on tab 3 moves the selection from the initial tab 0. It is expected to
        // give onTabSelectChange(3, 0) and then onTabSelect(3). The second tap on the already
        // selected tab gives only onTabSelect, so the change callback fires once.
        tabs.getTabView(3).performClick();
        tabs.getTabView(3).performClick();
        assertEquals("[change 0->3, select 3, select 3]", calls.toString());
        // The Robolectric shadow reports which resource id the icon drawable was created from,
        // which shows whether the tab uses its selected or unselected icon.
        assertEquals(android.R.drawable.star_on, shadowOf(tabs.getIconView(3).getDrawable()).getCreatedFromResId());
        assertEquals(android.R.drawable.star_off, shadowOf(tabs.getIconView(0).getDrawable()).getCreatedFromResId());

        // Selecting from code (going home) does not call the listener.
        tabs.setCurrentTab(0);
        // Still three calls, so setCurrentTab changes the icons without reaching the listener.
        assertEquals(3, calls.size());
        assertEquals(android.R.drawable.star_on, shadowOf(tabs.getIconView(0).getDrawable()).getCreatedFromResId());

        // The badge starts hidden. A count of 5 shows "5", a count of 120 (above 99) is capped to
        // "99+", and a count of 0 hides the badge again.
        assertEquals(View.GONE, tabs.getMsgView(3).getVisibility());
        tabs.showMsg(3, 5);
        assertEquals(View.VISIBLE, tabs.getMsgView(3).getVisibility());
        assertEquals("5", tabs.getMsgView(3).getText().toString());
        tabs.showMsg(3, 120);
        assertEquals("99+", tabs.getMsgView(3).getText().toString());
        tabs.showMsg(3, 0);
        assertEquals(View.GONE, tabs.getMsgView(3).getVisibility());
    }
}
