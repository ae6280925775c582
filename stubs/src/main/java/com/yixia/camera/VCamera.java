// Stand-in for the yixia recorder SDK's setup: it only keeps the folder recordings go to.
package com.yixia.camera;

import android.content.Context;

public class VCamera {
    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Context context) {
    }
}
