/*
 * Static helpers that read device and app state through system services on each call and keep no
 * state of their own. Several of them catch failures and fall back to an empty string, null, 0 or
 * false instead of throwing, so callers must handle those values.
 */
package com.bratelio.lxlibrary.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备与应用信息
 */
public class CommonUtils {

    /**
     * versionName，取不到返回 ""
     */
    public static String getVersion(Context context) {
        try {
            // getPackageInfo can throw NameNotFoundException; the broad catch also turns a null
            // context into the empty result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            // Uses the application context for the Wi-Fi service; any failure, including a missing
            // service, gives an empty string.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 第一个非回环的 IPv4 地址，没有返回 null
     */
    public static String getLocalIPAddress() {
        try {
            // Walks interfaces and addresses in enumeration order and returns the first
            // non-loopback address whose raw form is 4 bytes, i.e. IPv4; 16-byte IPv6 addresses
            // are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 最近一次已知位置，没有权限或没有位置返回 null
     */
    public static Location getLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers, and the first one holding a cached
            // fix wins, even if a later provider has a more precise one.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the framework dimen up by name; getIdentifier returns 0 when it is absent, which
        // gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetWorkConnected(Context context) {
        return NetUtils.isNetworkAvailable(context);
    }

    /**
     * 前台是否为桌面
     */
    public static boolean isHome(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is needed; its top activity's package is compared with every activity
        // that handles the HOME intent, so any installed launcher counts.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo.packageName.equals(tasks.get(0).topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * content:// 或 file:// 转文件路径
     */
    public static String uriToPath(Uri uri, Context context) {
        // file URIs already carry the path; every other scheme is resolved through the content
        // resolver's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Reads the first row only; an empty result gives null, and finally closes the cursor
            // either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
