/*
 * Thin static wrapper over one private SharedPreferences file reached through the application
 * context.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratelio.lxlibrary.application.LeXiuApplication;

/**
 * 录制模块的偏好（so/MV 是否下载好、主题包版本），存在 lexiu_recorder 里。
 */
public class PreferenceUtils {

    /**
     * Looked up on every call rather than cached here; Android returns the same instance per name
     * within a process.
     */
    private static SharedPreferences getPreferences() {
        return LeXiuApplication.getContext().getSharedPreferences("lexiu_recorder", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
