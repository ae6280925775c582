/*
 * A thin pass-through: each method forwards the activity, and the alpha or toolbar, to the
 * matching method of the external SystemBarUtils class with the same name.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import android.app.Activity;
import android.view.View;

/**
 * 沉浸式状态栏，由 com.taldavio.utils.SystemBarUtils 实现
 */
public class SystemBarUtils {

    public static void immersiveStatusBar(Activity activity, float alpha) {
        com.taldavio.utils.SystemBarUtils.setStatusBarAlpha(activity, alpha);
    }

    public static void setPadding(Activity activity, View toolbar) {
        com.taldavio.utils.SystemBarUtils.fitToolbar(activity, toolbar);
    }
}
