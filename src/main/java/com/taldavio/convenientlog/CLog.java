/*
 * Static wrappers around android.util.Log. The methods without a tag use "CLog", and each message
 * passes through String.valueOf, so null logs as "null".
 */
package com.taldavio.convenientlog;

import android.util.Log;

/**
 * 日志输出，默认 tag 为 CLog
 */
public class CLog {
    private static final String TAG = "CLog";

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object m : msgs) {
            // logWithTag joins all messages with no separator, e.g. ("a", 1) logs "a1".
            sb.append(m);
        }
        Log.i(tag, sb.toString());
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
