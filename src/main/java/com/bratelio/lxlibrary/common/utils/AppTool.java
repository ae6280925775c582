/*
 * Groups static helpers that do not call one another. They cover px, sp and dip conversions driven
 * by the context's display metrics, device model and maker lookups, digit extraction, delayed
 * soft-keyboard control, colored spans over text, carrier names by number prefix, and checks for
 * an installed package or the foreground activity. Each helper works only from its arguments,
 * Build fields, or system services reached through the passed Context.
 */
package com.bratelio.lxlibrary.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppTool {
    static String Imei;
    static String Imsi;
    static String appDeviceId;

    /**
     * Divides by scaledDensity, which includes the user's font scale, then adds 0.5 before the int
     * cast so positive results round to nearest. For example, 32 px at scaledDensity 3.0 gives
     * 10.67 + 0.5 = 11.17, which becomes 11.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Inverse of px2sp with the same rounding. For example, 10 sp at scaledDensity 2.5 gives 25 +
     * 0.5 = 25.5, which truncates to 25.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Same rounding as px2sp, but it uses density, which leaves out font scale, so sp and dip
     * results differ once the user changes text size.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Takes the scale from densityDpi / 160 instead of density. At densityDpi 480, 10 dip gives 10
     * × 3 + 0.5 = 30.5, which truncates to 30.
     */
    public static int dip2px2(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        return (int) ((dipValue * (scale / 160f)) + 0.5f);
    }

    /**
     * Mirror of dip2px2. At densityDpi 320, 45 px gives 160 × 45 / 320 + 0.5 = 23.0, cast to 23.
     */
    public static int px2dp2(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        return (int) ((160 * px / scale) + 0.5f);
    }

    /**
     * @return 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * @return 手机生厂商
     */
    public static String getProdect() {
        return Build.MANUFACTURER;
    }

    public static String GetNumberFromString(String str) {
        if (!StringUtils.stringEmpty(str)) {
            // Only the first run of digits is returned, so "ab12cd345" yields "12". Input with no
            // digits, or input StringUtils.stringEmpty reports empty, yields an empty string,
            // never null.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                return matcher.group(0);
            }
        }
        return "";
    }

    /**
     * @param isShow true弹出，false隐藏
     */
    public static void openKeyBordInput(final Context context, final View v, final boolean isShow) {
        try {
            // The keyboard call runs 200 ms later on the view's message queue. The try only covers
            // posting it, so exceptions thrown inside run() are not caught here.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (isShow) {
                        // toggleSoftInput flips the current state, so with isShow true a keyboard
                        // that is already visible gets hidden instead of staying open.
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        // The window token is read when run() executes, not when the call is
                        // posted.
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }, 200L);
        } catch (Exception e) {
        }
    }


    public static SpannableStringBuilder getColorString(int color, int position1, int position2, String name) {
        /* 以name创建可修改的Spanned */
        SpannableStringBuilder spansb = new SpannableStringBuilder(name);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        /* position1到position2的字符设定前景色 */
        spansb.setSpan(colorSpan, position1, position2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spansb;
    }

    public static SpannableStringBuilder getColorString(int color, int position[], String name) {
        /* 以name创建可修改的Spanned */
        SpannableStringBuilder spansb = new SpannableStringBuilder(name);
        try {

            if (position != null && position.length > 0) {
                // Each entry colors one character, so {0, 3} on "Hello" colors the "H" and the
                // second "l". An out-of-range entry throws and the catch swallows it, leaving
                // spans from earlier entries in place.
                for (int i = 0; i < position.length; i++) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    /* 为position中每个位置的单个字符设定前景色 */
                    spansb.setSpan(colorSpan, position[i], (position[i] + 1),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        } catch (Exception e) {
        }

        return spansb;
    }

    public static SpannableStringBuilder getColorString2(int color, int position[], String name) {
        /* 以name创建可修改的Spanned */
        SpannableStringBuilder spansb = new SpannableStringBuilder(name);
        try {


            // Only position[0] and position[1] are used, and any further entries are ignored. An
            // array shorter than two leaves name uncolored, and bad offsets are swallowed by the
            // catch.
            if (position != null && position.length > 1) {

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                /* position[0]到position[1]的字符设定前景色! */
                spansb.setSpan(colorSpan, position[0],
                        position[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        } catch (Exception e) {
        }

        return spansb;
    }

    /**
     * 获取手机号码所属运营商
     *
     * @param imei      手机号码
     * @param shortWord true返回简称
     * @return 运营商名称，无法识别时返回null
     */
    public static String getLocalMobileOper(String imei, Boolean shortWord) {
        // Stays null when the number matches none of the three prefix lists.
        String OperName = null;

        // The first three characters are compared against the telecom list first, then unicom,
        // then mobile. Both imei and shortWord must be non-null, because the first is dereferenced
        // and the second unboxed. "18912345678" gives "电信" with shortWord true and "中国电信" with
        // false.
        if (imei.startsWith("133") || imei.startsWith("142")
                || imei.startsWith("144") || imei.startsWith("146")
                || imei.startsWith("148") || imei.startsWith("149")
                || imei.startsWith("153") || imei.startsWith("180")
                || imei.startsWith("181") || imei.startsWith("189")) {
            // 电信手机
            OperName = shortWord == true ? "电信" : "中国电信";

        } else if (imei.startsWith("130") || imei.startsWith("131")
                || imei.startsWith("132") || imei.startsWith("141")
                || imei.startsWith("143") || imei.startsWith("145")
                || imei.startsWith("155") || imei.startsWith("156")
                || imei.startsWith("185") || imei.startsWith("186")) {
            // 联通手机
            OperName = shortWord == true ? "联通" : "中国联通";
        } else if (imei.startsWith("134") || imei.startsWith("135")
                || imei.startsWith("136") || imei.startsWith("137")
                || imei.startsWith("138") || imei.startsWith("139")
                || imei.startsWith("140") || imei.startsWith("147")
                || imei.startsWith("151") || imei.startsWith("152")
                || imei.startsWith("157") || imei.startsWith("158")
                || imei.startsWith("159") || imei.startsWith("182")
                || imei.startsWith("183") || imei.startsWith("187")
                || imei.startsWith("188") || imei.startsWith("150")) {
            // 移动手机
            OperName = shortWord == true ? "移动" : "中国移动";
        }


        return OperName;


    }

    /**
     * 判断手机是否安装指定包名的应用
     */
    public static boolean isAvilible(Context context, String pkgName) {


        // Copies every returned package name into a list and then searches it, so each call walks
        // all installed packages. A null package list yields false.
        PackageManager pkgManager = context.getPackageManager();
        List<PackageInfo> installedPkgs = pkgManager.getInstalledPackages(0);
        List<String> names = new ArrayList<String>();
        if (installedPkgs != null) {
            for (int i = 0; i < installedPkgs.size(); i++) {
                names.add(installedPkgs.get(i).packageName);
            }
        }
        return names.contains(pkgName);
    }


    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for a single task, the most recent one, and compares its top activity's full class
        // name, so className must include the package to match.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

        if (list != null && list.size() > 0)  {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))  {
                return true;
            }
        }
        return false;
    }

}
