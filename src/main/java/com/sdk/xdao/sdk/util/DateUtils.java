/*
 * Formats the current time, or the current time moved by n days, with a SimpleDateFormat pattern
 * in the default locale and time zone.
 */
package com.sdk.xdao.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    public static String getCurTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /**
     * 当前时间加n天
     */
    public static String getCurTimeAddND(int n, String format) {
        Calendar calendar = Calendar.getInstance();
        // A negative n goes back in time, and adding to DAY_OF_MONTH rolls over months and years,
        // e.g. the last day of a month plus 1 gives the first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }
}
