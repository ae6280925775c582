/*
 * String checks for blank input and digit-only strings, all of which return false instead of
 * throwing on null.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Trimming means a string of only spaces, such as "   ", counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True for a non-empty run of digits.
     */
    public static boolean isNumber(String str) {
        // matches tests the whole string, so "12" is true while "-1", "1.5" and "" are false.
        return str != null && str.matches("[0-9]+");
    }
}
