// Stand-in for the yixia recorder SDK's log switch over android.util.Log.
package com.yixia.camera.util;

public class Log {
    private static boolean enabled;

    public static void setLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            android.util.Log.d(tag, msg);
        }
    }
}
