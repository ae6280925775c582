/*
 * Wraps one private SharedPreferences file. put chooses the typed setter from the value's runtime
 * type, and get chooses the typed getter from the default's type, so a key must be read with a
 * default of the same type it was written with. Writes and removals use apply, which updates
 * memory at once and saves to disk in the background.
 */
package com.sdk.xdao.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 运营数据本地缓存，按默认值的类型存取
 */
public class SPUtils {
    private static final String FILE_NAME = "xdao_sdk_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other value, including Double and null, is stored as its String.valueOf text, so
            // null becomes "null" and a Double can only be read back as a string.
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A String or null default reaches here; reading a key that was stored with another type
        // makes SharedPreferences throw ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
