/*
 * Converts between dp, sp and pixels with the display density, using scaledDensity for sp so the
 * user's font scale applies, and rounds by adding 0.5 before truncating.
 */
package com.taldavio.utils;

import android.content.Context;

/**
 * 尺寸单位换算（四舍五入）
 */
public class DeviceUtils {

    public static int dp2px(Context context, float dp) {
        // At density 2.75, 10 dp is 27.5; adding 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
