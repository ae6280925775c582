/*
 * Overlay permission helpers used with floating windows.
 */
package com.bratelio.leyaoxiu2.live.ui.room.standout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Overlay (floating window) permission check and its settings page.
 */
public class SettingsCompat {

    public static boolean canDrawOverlays(Context context) {
        // Below API 23 the overlay permission is granted at install time, so it returns true
        // without asking the system.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void manageDrawOverlays(Context context) {
        // The package: URI opens this app's own entry in the overlay permission screen rather than
        // the full list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is required because the context passed in may be a service or application
        // context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
