/*
 * Reports whether the active network is connected and classifies it as Wi-Fi, a mobile generation
 * or none, using the active NetworkInfo that getActiveInfo fetches from ConnectivityManager.
 */
package com.taldavio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    public enum NetWorkType {
        NO, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    public static NetWorkType getNetWorkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A missing network and one not yet connected both count as NO.
        if (info == null || !info.isConnected()) {
            return NetWorkType.NO;
        }
        // Every type other than Wi-Fi is classified by its subtype in the switch below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetWorkType.WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetWorkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return NetWorkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetWorkType.MOBILE_4G;
            default:
                // Subtypes not listed here, such as NETWORK_TYPE_UNKNOWN, map to the generic
                // MOBILE value.
                return NetWorkType.MOBILE;
        }
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service yields null, which both callers treat as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
