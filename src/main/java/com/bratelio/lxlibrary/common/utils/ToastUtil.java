/*
 * Shows a toast at once with a short or long duration; Toast needs a thread with a Looper,
 * normally the main thread.
 */
package com.bratelio.lxlibrary.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
