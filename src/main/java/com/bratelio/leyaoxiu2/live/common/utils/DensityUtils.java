/*
 * Returns the screen's width and height in raw pixels, read from the display metrics of the given
 * context's resources.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
