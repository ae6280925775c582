/*
 * Every call goes through LeXiuApplication.getContext(), so resources and strings follow the
 * application's configuration, not an activity's theme.
 */
package com.bratelio.lxlibrary.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.bratelio.lxlibrary.application.LeXiuApplication;

/**
 * 取应用的 Context 与资源
 */
public class UIUtils {

    public static Context getContext() {
        return LeXiuApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }
}
