/*
 * Formats and parses dates with SimpleDateFormat in the Chinese locale and the default time zone,
 * and gives the millisecond time of today's midnight.
 */
package com.taldavio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * @return 解析失败时为 null
     */
    public static Date parseDate(String text, String pattern) {
        try {
            // Only parse failures return null; an invalid pattern still throws
            // IllegalArgumentException from the constructor.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getDateMillis(Date date) {
        return date.getTime();
    }

    /**
     * @return 今天零点的毫秒数
     */
    public static long getTodayMillis() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
