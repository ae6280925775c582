/*
 * Shows one short toast at a time, cancelling the previous toast before showing the next.
 */
package com.taldavio.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例 Toast：新消息替换正在显示的消息
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToast(Context context, CharSequence text) {
        cancel();
        // The application context keeps the static toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
