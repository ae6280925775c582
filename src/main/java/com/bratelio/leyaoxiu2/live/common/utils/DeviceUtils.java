/*
 * Device and app environment helpers. They read manifest meta-data values, screen size,
 * dp-to-pixel conversion and external storage state, and they show or hide the soft keyboard for a
 * view. Each method is static, keeps no state and depends only on the Context and View passed in.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * The manifest's "environment" meta-data, or null when it can't be read.
     */
    public static String getEnvironment(Context context) {
        return getMetaData(context, "environment");
    }

    /**
     * The manifest's "CHANNEL" meta-data, or null.
     */
    public static String getChannelId(Context context) {
        return getMetaData(context, "CHANNEL");
    }

    /**
     * Shared by getEnvironment and getChannelId; any exception along the way is printed and
     * swallowed, so the result is either the value's string form or null.
     */
    private static String getMetaData(Context context, String key) {
        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key that is absent, or an app with no meta-data bundle, throws a
            // NullPointerException here, which the catch turns into a null result.
            value = appInfo.metaData.get(key).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns the same fixed string that BaseHttpReq puts into osType.
     */
    public static String getOstype() {
        return "android";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean existSDCard() {
        // Only MEDIA_MOUNTED counts; read-only or removed storage returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void hideInputSoftFromWindowMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInputSoftFromWindowMethod(Context context, View view) {
        // The view is focused first, because the input method shows the keyboard for the view that
        // has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
