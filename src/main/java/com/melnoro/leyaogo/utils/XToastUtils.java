/*
 * Shows toasts through ToastUtils using the application context, so callers need no Context; the
 * resource-id overload resolves the string, then delegates to the text overload.
 */
package com.melnoro.leyaogo.utils;

import com.taldavio.utils.ToastUtils;
import com.melnoro.leyaogo.app.LeYaoGoApplication;

/**
 * description：Toast工具类
 * <p>
 */

public class XToastUtils {
    public static void showToast(String content) {
        ToastUtils.showToast(LeYaoGoApplication.getAppContext(), content);
    }

    /**
     * 显示Toast
     */
    public static void showToast(int contentId) {
        showToast(LeYaoGoApplication.getAppContext().getString(contentId));
    }
}
