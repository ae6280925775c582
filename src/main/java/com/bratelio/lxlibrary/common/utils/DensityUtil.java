/*
 * Same conversions as DensityUtils but with the context from LeXiuApplication, so callers pass no
 * Context and get values from the application's resources.
 */
package com.bratelio.lxlibrary.common.utils;

import com.bratelio.lxlibrary.application.LeXiuApplication;

/**
 * 同 DensityUtils，用应用的 Context
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        return DensityUtils.dip2px(LeXiuApplication.getContext(), dpValue);
    }

    public static int getWidth() {
        return DensityUtils.getScreenWidth(LeXiuApplication.getContext());
    }

    public static int getHeight() {
        return DensityUtils.getScreenHeight(LeXiuApplication.getContext());
    }
}
