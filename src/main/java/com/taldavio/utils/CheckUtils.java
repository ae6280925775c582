/*
 * Null-tolerant input checks: blank text, empty lists, string equality, phone and password
 * formats, and whether the app runs in its main process.
 */
package com.taldavio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 常用校验
 */
public class CheckUtils {
    /** 11 位大陆手机号 */
    private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    /** 登录密码：6-16 位字母与数字组合 */
    private static final String PASSWORD_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    public static boolean isBlank(CharSequence s) {
        // Trimming makes a string of only spaces count as blank.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isValidPhone(String phone) {
        // The whole string must be 1, then a digit from 3 to 9, then nine more digits: 13000000000
        // passes, 12000000000 fails.
        return phone != null && phone.matches(PHONE_REGEX);
    }

    public static boolean isValidPassword(String password) {
        // The two lookaheads reject all-digit and all-letter strings, so abc123 passes while
        // 123456 and abcdef fail; any other character fails too.
        return password != null && password.matches(PASSWORD_REGEX);
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // With no process list to check, the current process is taken to be the main one.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
