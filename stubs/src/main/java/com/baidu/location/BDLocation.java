// Stand-in for the Baidu location SDK's fix, filled by LocationClient from Android's LocationManager.
package com.baidu.location;

import java.util.List;

/**
 * Holds one fix as LocationClient builds it; the type codes are package-private here, where the
 * Baidu SDK declares them public.
 */
public class BDLocation {
    /** 61: GPS fix, 161: network fix, 62: no fix. */
    static final int TypeGpsLocation = 61;
    static final int TypeNetWorkLocation = 161;
    static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final Address address;
    private final String locationDescribe;
    private final List<Poi> poiList;

    BDLocation(int locType, double latitude, double longitude, Address address, String locationDescribe, List<Poi> poiList) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.locationDescribe = locationDescribe;
        this.poiList = poiList;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
