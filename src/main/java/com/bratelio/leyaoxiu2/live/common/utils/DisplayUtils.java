/*
 * Converts dp and sp values to whole pixels, rounding to the nearest pixel the way
 * DeviceUtils.dip2px does.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.content.Context;

/**
 * dp/sp 转 px
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Uses scaledDensity rather than density, so the result also grows with the user's font
        // size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
