/*
 * Static helpers show a self-dismissing ToastDialog with a message. showTipDialog with a callback
 * uses the success style, and showIconTipDialog uses the fail style. The overloads without a delay
 * use 1200 ms, and the optional callback runs when the delayed dismissal ends.
 */
package com.melnoro.leyaogo.utils;

import android.content.Context;

import com.taldavio.variousdialog.widget.base.BaseDialog;
import com.melnoro.leyaogo.view.dialog.ToastDialog;

/**
 * description：文字提示的操作工具
 * <p>
 */

public class XTipsDialog {

    /**
     * 显示时间 1200 毫秒
     */
    public static void showTipDialog(Context context, String message, BaseDialog.IDelayDismissEnd delayDismissEnd) {
        showTipDialog(context, message, delayDismissEnd, 1200);
    }

    public static void showTipDialog(Context context, String message, BaseDialog.IDelayDismissEnd delayDismissEnd, long delayMillis) {
        // The chain sets the style and text, then auto-dismissal after delayMillis, then the end
        // callback, which may be null.
        new ToastDialog(context).showSuccess().setMessage(message).autoDismiss(true).autoDismissDelay(delayMillis).setDelayDismissEnd(delayDismissEnd).show();
    }

    /**
     * 显示时间 1200 毫秒
     */
    public static void showTipDialog(Context context, String message) {
        // This overload goes through showIconTipDialog, so it shows the fail style with no
        // callback.
        showIconTipDialog(context, message, null, 1200);
    }

    public static void showIconTipDialog(Context context, String message, BaseDialog.IDelayDismissEnd delayDismissEnd) {
        showIconTipDialog(context, message, delayDismissEnd, 1200);
    }

    public static void showIconTipDialog(Context context, String message, BaseDialog.IDelayDismissEnd delayDismissEnd, long delayMillis) {
        new ToastDialog(context).showFail().setMessage(message).autoDismiss(true).autoDismissDelay(delayMillis).setDelayDismissEnd(delayDismissEnd).show();
    }
}
