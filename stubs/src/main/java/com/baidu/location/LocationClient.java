// Stand-in for the Baidu location SDK's client (a device). It reports the last location Android's
// LocationManager knows, network provider first, then GPS. City, description and POIs come from the
// android.location.Address list the location carries in its extras under "addresses" (a run sets
// them with the location); without them they stay empty.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each fix comes from one Runnable on the main-thread Handler that reposts itself only while
 * started, so no location service of the Baidu client is ever involved.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** The result arrives on the main thread, after start returns. */
    public void start() {
        started = true;
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            // No location permission: reported as no fix.
        }
        if (location == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, new Address(null), null, null);
        }
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        String city = null;
        String describe = null;
        List<Poi> pois = new ArrayList<>();
        Bundle extras = location.getExtras();
        List<android.location.Address> addresses = extras == null ? null
                : extras.<android.location.Address>getParcelableArrayList("addresses");
        if (addresses != null) {
            for (android.location.Address address : addresses) {
                if (city == null) {
                    city = address.getLocality();
                    describe = address.getAddressLine(0);
                }
                if (address.getFeatureName() != null) {
                    // Each POI gets its index in the list as id and a fixed rank of 0.0, where the
                    // Baidu SDK fills both from its own service.
                    pois.add(new Poi(String.valueOf(pois.size()), address.getFeatureName(), 0.0));
                }
            }
        }
        return new BDLocation(type, location.getLatitude(), location.getLongitude(), new Address(city), describe, pois);
    }
}
