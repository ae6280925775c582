/*
 * Writes error-level Android log lines under one fixed tag; the Throwable form logs its stack
 * trace with an empty message.
 */
package com.bratelio.lxlibrary.video.recorder;

import android.util.Log;

public class Logger {

    private static final String TAG = "LeXiuRecorder";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }
}
