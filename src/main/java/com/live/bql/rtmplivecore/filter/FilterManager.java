package com.live.bql.rtmplivecore.filter;

import android.content.Context;

/**
 * Picks the camera filter of a type. Plain stand-in: every type gets the plain CameraFilter.
 */
public class FilterManager {

    public enum FilterType {
        Normal
    }

    public static CameraFilter getCameraFilter(FilterType type, Context context, boolean external) {
        return new CameraFilter(context);
    }
}
