/*
 * Drives both supplier-choice screens using a fix fed into Robolectric's shadow LocationManager.
 * Each Location carries, in its extras, a one-entry Address list that names the city. Each test
 * sets the fix with locateAt before building the activity. It then polls with until for the city
 * label, the drawer or the supplier rows, taps a supplier row, and checks the name Utils stores.
 * LocationHelper's static instance is reset before and after every test, so each test builds it
 * against its own application.
 */
package com.melnoro.leyaogo.ui.activity.home;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.utils.AddressUtils;
import com.melnoro.leyaogo.utils.LocationHelper;
import com.melnoro.leyaogo.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import static com.melnoro.leyaogo.ShopSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supplier choice locates the device (Baidu location stand-in over LocationManager) against the shop stub server. */
@RunWith(RobolectricTestRunner.class)
public class SelectSupplierLocationTest {

    @Before
    @After
    public void newProcess() {
        // the location singleton would keep another test's application and its LocationManager
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
    }

    @Test
    public void locatedCityIsPickedAndItsSupplierListedAndChosen() {
        // The no-provider overload uses the network provider.
        locateAt("广州市", 23.13, 113.26);
        Utils.setSupplierId(2); // Guangzhou's supplier, chosen before: the screen lists it rather than taking it at once
        SelectSupplierNewActivity a = Robolectric.buildActivity(SelectSupplierNewActivity.class).setup().get();
        // the drawer slides open as frames are drawn
        assertTrue(until(() -> drawn(a).getDrawerLayout().isDrawerOpen(GravityCompat.END) && shows(a, "乐购广州")));
        // The label shows the locality that locateAt put in the Address.
        assertEquals("广州市", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());
        RecyclerView menu = a.findViewById(R.id.rcv_supplier);
        // findContainingItemView climbs from the matched text to its RecyclerView row, so the
        // click reaches the row rather than the inner text view.
        menu.findContainingItemView(find(menu, "乐购广州")).performClick();
        // Finishing is polled because it may come from posted work after the click.
        assertTrue(until(a::isFinishing));
        assertEquals("乐购广州", Utils.getSupplierInfo().getSupplierName());
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentPerContainerAndStillChooses() {
        locateAt("广州市", 23.13, 113.26);
        Utils.setSupplierId(2);
        ActivityController<SelectSupplierNewActivity> c = Robolectric.buildActivity(SelectSupplierNewActivity.class).setup();
        assertTrue(until(() -> drawn(c.get()).getDrawerLayout().isDrawerOpen(GravityCompat.END) && shows(c.get(), "乐购广州")));
        // recreate destroys the activity and builds it again from saved state, and the fragment
        // manager restores the old fragments. A count of 2 in either container below would mean a
        // new fragment was added on top of a restored one.
        SelectSupplierNewActivity a = c.recreate().get(); // rotation
        assertEquals(1, inContainer(a, R.id.fl_content));
        assertEquals(1, inContainer(a, R.id.fl_menu));
        assertTrue(until(() -> drawn(a).getDrawerLayout().isDrawerOpen(GravityCompat.END) && shows(a, "乐购广州")));
        RecyclerView menu = a.findViewById(R.id.rcv_supplier);
        menu.findContainingItemView(find(menu, "乐购广州")).performClick();
        assertTrue(until(a::isFinishing));
        assertEquals("乐购广州", Utils.getSupplierInfo().getSupplierName());
    }

    /**
     * Counts attached fragments whose container id, returned by getId, equals id.
     */
    private static long inContainer(SelectSupplierNewActivity a, int id) {
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == id).count();
    }

    @Test
    public void aGpsFixShowsTheLocatedCity() {
        // Same flow, but the fix comes from GPS instead of the network provider.
        locateAt(LocationManager.GPS_PROVIDER, "广州市", 23.13, 113.26);
        SelectSupplierNewActivity a = Robolectric.buildActivity(SelectSupplierNewActivity.class).setup().get();
        TextView location = a.findViewById(R.id.tv_location);
        // Waits only until the placeholder text is replaced, so a wrong city fails on the
        // assertEquals below rather than timing out.
        assertTrue(until(() -> !location.getText().toString().equals(a.getString(R.string.getting_location))));
        assertEquals("广州市", location.getText().toString());
    }

    @Test
    public void suppliersOfTheLocatedCityAndOfAnotherChosenCityAreListed() {
        AddressUtils.loadAddressData(); // as the splash does: city codes by name
        locateAt("深圳市", 22.54, 114.06);
        SelectSupplierActivity a = Robolectric.buildActivity(SelectSupplierActivity.class).setup().get();
        assertTrue(until(() -> shows(a, "乐购深圳")));
        // Opens the list of all served cities so another city can be chosen.
        a.findViewById(R.id.ll_all_service_city).performClick();
        assertTrue(until(() -> shows(a, "广州市")));
        find(a.getWindow().getDecorView(), "广州市").performClick();
        assertTrue(until(() -> shows(a, "乐购广州")));
        RecyclerView list = a.findViewById(R.id.rcv_load_more);
        list.findContainingItemView(find(list, "乐购广州")).performClick();
        // Unlike in the drawer screen, finishing is checked at once after the click, without
        // polling.
        assertTrue(a.isFinishing());
        assertEquals("乐购广州", Utils.getSupplierInfo().getSupplierName());
    }

    /** Sets the device's network location, with the city its address names. */
    private static void locateAt(String city, double latitude, double longitude) {
        locateAt(LocationManager.NETWORK_PROVIDER, city, latitude, longitude);
    }

    /** Sets the device's location from the provider, with the city its address names. */
    private static void locateAt(String provider, String city, double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both fine and coarse location permissions, so the screen's permission checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location where = new Location(provider);
        where.setLatitude(latitude);
        where.setLongitude(longitude);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        Bundle extras = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the singleton list is copied into one
        // under the key "addresses".
        extras.putParcelableArrayList("addresses", new ArrayList<>(Collections.singletonList(address)));
        where.setExtras(extras);
        // Gives the fix to the shadow LocationManager as the current location of its provider.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(where);
    }

    private static SelectSupplierNewActivity drawn(SelectSupplierNewActivity a) {
        // Draws the whole window once onto a 360x640 ARGB bitmap so that drawing work runs. It
        // returns the same activity, so calls can be chained inside until.
        a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        return a;
    }
}
