/*
 * Wraps a Baidu LocationClient in one shared listener that fetches a location fix and caches the
 * address, city, city code and coordinates. It reports the outcome as an EventManager event on the
 * default EventBus instead of returning it. Callers go through locate or locateWithCacheOption.
 * The client is created on first use and stopped on the first callback, and handleLocation
 * processes the result.
 */
package com.melnoro.leyaogo.utils;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.taldavio.convenientlog.CLog;
import com.taldavio.utils.CheckUtils;
import com.taldavio.utils.EventManager;
import com.melnoro.leyaogo.app.LeYaoGoApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:百度地图定位
 */
public class LocationHelper implements BDLocationListener {
    public static final String TAG = LocationHelper.class.getSimpleName();
    private static LocationHelper instance = null;
    private LocationClient locationClient;
    private long lastUpdateTime = 0L;
    private Address address;
    private double latitude;
    private double longitude;
    private String city;
    private String cityCode;

    /**
     * The null check and the creation sit in one synchronized block, so concurrent first calls
     * still create only one instance.
     */
    public static LocationHelper getInstance() {
        synchronized (LocationHelper.class) {
            if (null == instance) {
                instance = new LocationHelper();
            }
        }
        return instance;
    }

    public void locate() {
        // Always starts a fresh fix with GPS enabled and ignores any cached address.
        locateWithCacheOption(true, false);
    }

    public void locateWithCacheOption(boolean isNeedOpenGPS, boolean useCachedAddress) {
        // The cache is used only when a previous fix left an address with a non-blank city; the
        // event then carries the cached city.
        if (useCachedAddress && null != address && !CheckUtils.isBlank(this.address.city)) {
            // 300: 定位成功
            EventBus.getDefault().post(new EventManager(300, city));
        } else {
            startLocationClient(isNeedOpenGPS);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stopping on the first callback makes each start deliver a single result even though
        // setScanSpan(1000) is set.
        locationClient.stop();
        if (bdLocation != null) {
            handleLocation(bdLocation);
        }
    }

    private void handleLocation(BDLocation bdLocation) {
        int locType = bdLocation.getLocType();
        CLog.logWithTag(TAG, new Object[]{"BDLocation LocType = " + locType});
        // Address, city, coordinates and time are stored before the type is checked, so a failed
        // fix still replaces the cached address that locateWithCacheOption reads.
        this.address = bdLocation.getAddress();
        this.city = bdLocation.getAddress().city;
        CLog.logWithTag(TAG, new Object[]{"BDLocation city = " + city});
        this.latitude = bdLocation.getLatitude();
        CLog.logWithTag(TAG, new Object[]{"BDLocation getLatitude = " + latitude});
        this.longitude = bdLocation.getLongitude();
        CLog.logWithTag(TAG, new Object[]{"BDLocation getLongitude = " + longitude});
        this.lastUpdateTime = System.currentTimeMillis();

        // Types 161 (network), 61 (GPS) and 66 (offline) count as success. Any other type posts 303
        // with whatever city was read. cityCode changes only on success and otherwise keeps its
        // previous value.
        if (locType == 161 || locType == 61 || locType == 66) {
            this.cityCode = address.cityCode;
            // 300: 定位成功
            EventBus.getDefault().post(new EventManager(300, city));

        } else {
            // 303: 定位失败
            EventBus.getDefault()
                    .post(new EventManager(303, city));
        }
    }

    public void startLocationClient(boolean isNeedOpenGPS) {
        // The client is created and registered once; later calls only replace its options and
        // restart it.
        if (locationClient == null) {
            locationClient = new LocationClient(LeYaoGoApplication.getAppContext());
            locationClient.registerLocationListener(this);
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);

        if (isNeedOpenGPS) {
            option.setOpenGps(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        } else {
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        }
        locationClient.setLocOption(option);
        locationClient.start();
    }
}
