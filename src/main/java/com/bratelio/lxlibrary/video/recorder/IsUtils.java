/*
 * Null-safe, case-sensitive string equality; null never equals a non-null string.
 */
package com.bratelio.lxlibrary.video.recorder;

public class IsUtils {

    /** 两个都为 null 也算相等 */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
