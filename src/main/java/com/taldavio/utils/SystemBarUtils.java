/*
 * On Android 5.0 and later, draws the layout under a black status bar of chosen opacity or sets a
 * solid bar color; fitToolbar pushes a toolbar's content below the bar.
 */
package com.taldavio.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class SystemBarUtils {

    /**
     * 内容延伸到状态栏下，状态栏为黑色、透明度 alpha（0 为全透明）
     */
    public static void setStatusBarAlpha(Activity activity, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would override the color set below, and drawing system bar
            // backgrounds must be on for setStatusBarColor to apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // alpha is a fraction from 0 to 1: 0.5 gives (int) 127.5 = 127 for the alpha channel.
            window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 标题栏加上状态栏高度的顶部内边距，使其内容不被状态栏遮住
     */
    public static void fitToolbar(Activity activity, View toolbar) {
        int statusBarHeight = getStatusBarHeight(activity);
        // Padding grows on every call, so calling this twice for one toolbar adds the status bar
        // height twice.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        // Only a fixed positive height is raised; MATCH_PARENT and WRAP_CONTENT are negative and
        // are left alone.
        if (toolbar.getLayoutParams() != null && toolbar.getLayoutParams().height > 0) {
            toolbar.getLayoutParams().height += statusBarHeight;
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
