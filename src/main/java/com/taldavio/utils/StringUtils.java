/*
 * Small string helpers plus the current calendar year; defaultIfEmpty treats only null and
 * zero-length strings as empty, and concat writes a null argument as the text null.
 */
package com.taldavio.utils;

import java.util.Calendar;

public class StringUtils {

    public static String defaultIfEmpty(String s, String defaultValue) {
        return s == null || s.length() == 0 ? defaultValue : s;
    }

    public static String concat(String a, String b) {
        return new StringBuilder().append(a).append(b).toString();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
