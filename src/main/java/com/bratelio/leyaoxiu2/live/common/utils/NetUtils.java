/*
 * Reports whether an active network exists and is connected, and whether it is a mobile network.
 * Both checks read the same active NetworkInfo through getActiveNetwork.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkMobile(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // This check ignores isConnected, so a mobile network that is active but still connecting
        // also returns true.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null both when the connectivity service is unavailable and when there is no
        // active network, and both public checks treat that as false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
