/*
 * Switches the status bar icons between dark and light on API 23 and later; on older versions the
 * call does nothing.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色
 */
public class StatusBarUtils {

    /**
     * Dark status bar icons on a light bar (API 23+).
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the version check comes
        // before the flag is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The current flags are read and changed with a single bit operation, which keeps
            // other system UI flags such as fullscreen or layout flags intact.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
