/*
 * Connects the application's shared LocationService to a LocationView. The constructor registers
 * this object as a listener; stratLocation and stopLocaiton then start and stop updates, and
 * onDestory must be called to unregister. Each location fix is reduced to a code and a string
 * before it is passed to the view.
 */
package com.bratelio.leyaoxiu2.live.presenters;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bratelio.leyaoxiu2.application.LiveApplication;
import com.bratelio.leyaoxiu2.live.common.location.LocationService;
import com.bratelio.leyaoxiu2.live.presenters.viewinface.LocationView;

/**
 * 开播定位：结果以 (0, 城市) 或 (-1, 错误说明) 交给 LocationView
 */
public class LocationHelper implements BDLocationListener {

    private LocationService locationService;
    private LocationView locationView;

    public LocationHelper(Context context, LocationView locationView) {
        this.locationView = locationView;
        this.locationService = LiveApplication.getInstance().locationService;
        // Registration happens in the constructor, so the service holds a reference to this helper
        // until onDestory runs.
        locationService.registerListener(this);
    }

    public void stratLocation() {
        locationService.start();
    }

    public void stopLocaiton() {
        locationService.stop();
    }

    public void onDestory() {
        locationService.unregisterListener(this);
        // The view is cleared after unregistering, so a callback already on its way is dropped by
        // the null check in onReceiveLocation.
        locationView = null;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Guards against fixes that arrive after onDestory.
        if (locationView == null) {
            return;
        }
        // 61 GPS, 161 网络定位为成功
        if (location != null && (location.getLocType() == 61 || location.getLocType() == 161)
                && location.getAddress() != null && location.getAddress().city != null) {
            locationView.onLocationResult(0, location.getAddress().city);
        } else {
            // A null location, any other loc type, or a missing address or city all produce the
            // same failure result.
            locationView.onLocationResult(-1, "定位失败");
        }
    }
}
