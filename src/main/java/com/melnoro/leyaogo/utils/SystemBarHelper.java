/*
 * Makes content draw under a colored status bar on KitKat and later. The system bar is made
 * transparent (Lollipop+) or translucent, and the page root is set to fit system windows. Two
 * views, each as tall as the system status bar, are added to the decor view: a colored placeholder
 * and a black translucent mask. They are found again by id on later calls, so repeat calls update
 * them rather than adding more. setDefaultStatusBarStyle separately tries to darken status bar
 * icons through Meizu and MIUI reflection. If both fail, it falls back to the M light-status-bar
 * flag or a gray bar. The methods that check the SDK version do nothing below KitKat.
 */
package com.melnoro.leyaogo.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melnoro.leyaogo.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 说明：沉浸状态栏工具类
 */
public class SystemBarHelper {
    //透明色的 alpha 值：Android L 以下通用0.3F ;Android L 以上0.2F；
    private static float defaultAlpha = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 0.2F : 0.3F;

    /**
     * 设置状态栏颜色及遮罩透明度
     */
    public static void setStatusBarColor(Activity activity, int statusColor, float alpha) {
        setWindowStatusBarColor(activity.getWindow(), statusColor, alpha);
    }

    /**
     * colorResId is passed straight to setBackgroundColor, so it must be a color int (for example
     * from Color.parseColor), not a resource id; alpha in 0..1 sets the mask darkness.
     */
    public static void setWindowStatusBarColor(Window window, int colorResId, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop+ the translucent flag is cleared and the system bar background is
                // drawn fully transparent, so the placeholder's color shows through; KitKat has no
                // setStatusBarColor and uses the translucent flag instead.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Both views go directly into the decor view. The call below uses the three-argument
            // addStatusBarView, which passes isTop false and isChild true, so the placeholder is
            // appended after existing children and visible, and the mask is appended after it.
            ViewGroup winContentView = (ViewGroup) window.getDecorView();
            ViewGroup contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            View rootView = contentView.getChildAt(0);
            // rootView is null when no content layout has been set yet; the placeholder and mask
            // are still added.
            if (rootView != null) {
                ViewCompat.setFitsSystemWindows(rootView, true);
            }
            //添加状态栏占位条
            addStatusBarView(winContentView, colorResId, true);
            //mask 沉浸效果
            addTranslucentView(winContentView, alpha);
        }
    }

    public static void setDefaultStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Each vendor method returns true only when its reflection succeeds; the || skips the
            // MIUI attempt once Meizu worked.
            boolean isSuccess = SystemBarHelper.setMeizuStatusBarDarkIcon(window, true);
            isSuccess = isSuccess || SystemBarHelper.setMiuiStatusBarDarkIcon(window, true);

            if (!isSuccess) {
                //根据当前系统版本设置默认状态
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SystemBarHelper.setLightStatusBarFlag(window);
                } else {
                    // With alpha 0 the mask color is argb(0,0,0,0), fully transparent, so only the
                    // #bbbbbb placeholder colors the bar.
                    SystemBarHelper.setStatusBarColor(activity, Color.parseColor("#bbbbbb"), 0.0F);
                }
            }
        }
    }

    @TargetApi(23)
    public static void setLightStatusBarFlag(Window window) {
        // setSystemUiVisibility replaces the whole flag set rather than adding to it;
        // LAYOUT_FULLSCREEN lets content extend under the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 设置魅族手机状态栏图标的颜色和样式，可用于设置状态栏前景色为亮色和深色
     *
     * @param window Window 状态栏所在的 window
     * @param dark   boolean true表示字体颜色为深色，false表示为亮色
     * @return boolean 成功执行返回 true
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();

                // If either field is absent, getDeclaredField throws and the catch logs and
                // returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                // The flag constant is static, hence getInt(null); the flags value is read from
                // this window's current attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);

                // Only that bit changes, e.g. value 0b0100 with bit 0b0001 becomes 0b0101 when
                // dark, and stays 0b0100 when clearing.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(lp, value);
                // Reapplying the attributes makes the window pick up the changed flags.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("StatusBar", "setStatusBarDarkIcon: failed");
            }
        }

        return result;
    }

    /**
     * 设置小米手机状态栏图标的颜色和样式，可用于设置状态栏前景色为亮色和深色
     *
     * @param window Window 状态栏所在的 window
     * @param dark   boolean true表示字体颜色为深色，false表示为亮色
     * @return boolean 成功执行返回 true
     */
    public static boolean setMiuiStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;

        // window is dereferenced before the try, so unlike the Meizu method a null window throws
        // NullPointerException here.
        Class<? extends Window> clazz = window.getClass();
        try {
            // A missing class, field or method throws inside the try, so the stack trace is
            // printed and false is returned.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

            int darkModeFlag = field.getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes (value, mask): using the flag as mask with value flag or 0 sets
            // or clears just that bit.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 功能：常驻状态栏占位条
     */

    private static void addStatusBarView(ViewGroup winContentView, int colorResId, boolean isTop, boolean isChild) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lookup by id makes repeated calls reuse one placeholder and only refresh its color
            // and visibility.
            View statusBarView = winContentView.findViewById(R.id.statusbar_view);
            if (statusBarView == null) {
                statusBarView = new View(winContentView.getContext());
                //设置占位条的 id
                statusBarView.setId(R.id.statusbar_view);
                //构建默认的 Layout
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, SystemBarHelper.getStatusBarHeight(winContentView.getContext()));
                // isTop inserts at index 0, ahead of the existing children; otherwise the view is
                // appended last.
                if (isTop)
                    winContentView.addView(statusBarView, 0, layoutParams);
                else
                    winContentView.addView(statusBarView, layoutParams);
            }
            //设置占位条颜色
            statusBarView.setBackgroundColor(colorResId);
            // isChild only controls visibility: false hides the placeholder with GONE but keeps it
            // in the tree for reuse.
            statusBarView.setVisibility(isChild ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 功能：常驻状态栏占位条
     */
    private static void addStatusBarView(ViewGroup winContentView, int colorResId, boolean isChild) {
        // Delegates with isTop false, so this overload always appends the placeholder.
        addStatusBarView(winContentView, colorResId, false, isChild);
    }

    /**
     * 功能：遮罩层
     */
    private static void addTranslucentView(ViewGroup parent, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View translucentView = parent.findViewById(R.id.translucent_view);
            if (translucentView == null) {
                translucentView = new View(parent.getContext());
                translucentView.setId(R.id.translucent_view);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemBarHelper.getStatusBarHeight(parent.getContext()));
                parent.addView(translucentView, layoutParams);
            }
            // Black with alpha scaled from 0..1 to 0..255, e.g. alpha 0.2 gives 51; values outside
            // 0..1 are not clamped here.
            translucentView.setBackgroundColor(Color.argb((int) (255 * alpha), 0, 0, 0));
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context mContext) {
        int result = 0;
        // Looks up the platform's status_bar_height dimen; when no identifier is found, the result
        // is 0 and both added views get zero height.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
