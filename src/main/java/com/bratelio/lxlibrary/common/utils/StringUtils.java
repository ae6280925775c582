/*
 * stringEmpty is the stricter check, also treating blank text and the literal "null" as empty;
 * isEmpty only tests null or zero length.
 */
package com.bratelio.lxlibrary.common.utils;

/**
 * 字符串判空
 */
public class StringUtils {

    /**
     * null、空串、只有空白或 "null" 都算空
     */
    public static boolean stringEmpty(String str) {
        // "null" must match exactly, so " null " is not empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
