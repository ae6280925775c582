/*
 * Treats null and whitespace-only strings as empty, e.g. "  " returns true.
 */
package com.sdk.xdao.sdk.util;

public class StringUtils {

    public static boolean stringEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
