/*
 * Shows short toasts from a string or a string resource. Both showToast overloads funnel into
 * show, which uses Toast.LENGTH_SHORT.
 */
package com.taldavio.sharesdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
