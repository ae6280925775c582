/*
 * Static helpers that read device and app state: Android ID, whether the app is in the foreground,
 * keyguard lock, connectivity, local IPv4 address, Wi-Fi MAC and last known location, plus an MD5
 * request signature. The methods share no state. Most return a fallback value such as an empty
 * string, null or false when a service or value is missing.
 */
package com.sdk.xdao.sdk.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.json.JSONArray;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Utils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes an empty string, so callers can concatenate it without a null check.
        return id == null ? "" : id;
    }

    /**
     * 应用是否已不在前台（回到桌面或切到其他应用）
     */
    public static boolean isHome(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // With no process list, the app is treated as not in the foreground and true is returned.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts as foreground; visible or service importance
                // also returns true, as does a package whose process is not in the list.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static boolean checkScreenLocked(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager != null && manager.isKeyguardLocked();
    }

    /**
     * 空数组，代替API 19以下没有的JSONArray.remove
     */
    public static JSONArray remove() {
        return new JSONArray();
    }

    public static String toUpperCase(byte[] data, int offset, int length) {
        // Decodes with the platform default charset and upper-cases with the default locale, e.g.
        // the bytes of "ab" give "AB".
        return new String(data, offset, length).toUpperCase();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 签名：md5(appKey + 按键排序的参数 + timestamp + appSecret)
     */
    public static String getSign(String appKey, String appSecret, Map<String, String> params, long timestamp) {
        // Example: appKey "k", params {b=2, a=1}, timestamp 5 and secret "s" give "ka1b25s"; the
        // TreeMap sorts keys so insertion order does not change the sign, and nothing separates
        // keys from values.
        StringBuilder builder = new StringBuilder(appKey);
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                builder.append(entry.getKey()).append(entry.getValue());
            }
        }
        builder.append(timestamp).append(appSecret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"))) {
                // Two lowercase hex digits per digest byte, giving a 32-character string for MD5.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any exception while hashing yields an empty signature instead of propagating.
            return "";
        }
    }

    public static InetAddress getLocalInetAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Returns the first non-loopback address whose raw form is 4 bytes, meaning
                    // IPv4, in interface enumeration order; IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMacAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // Null when there is no Wi-Fi manager or no connection info.
        return info == null ? null : info.getMacAddress();
    }

    /**
     * 最近一次定位的经纬度，"经度,纬度"
     */
    public static String getLocalitude(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are checked, in the order returned; the first with any cached
            // fix wins regardless of its age, and longitude comes before latitude.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLongitude() + "," + location.getLatitude();
                }
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws SecurityException and the method
            // returns an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
