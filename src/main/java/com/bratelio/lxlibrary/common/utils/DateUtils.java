/*
 * Converts between date strings, epoch milliseconds and display text, building a new
 * SimpleDateFormat on each call with the default locale and time zone; nothing is cached or shared
 * between calls.
 */
package com.bratelio.lxlibrary.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，解析不了返回 0
     */
    public static long formatDate(String date) {
        try {
            // A null or unparseable string lands in the catch and yields 0, the same value as the
            // epoch itself.
            return new SimpleDateFormat(PATTERN).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 把 date 从 fromFormat 改写成 toFormat，解析不了原样返回
     */
    public static String changeFormater(String date, String fromFormat, String toFormat) {
        try {
            return new SimpleDateFormat(toFormat).format(new SimpleDateFormat(fromFormat).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * 刚刚 / N分钟前 / N小时前 / 昨天 / MM-dd / yyyy-MM-dd
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff, which is below one minute and so reads as
        // 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000, hour = 60 * minute, day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        }
        if (diff < hour) {
            // Integer division truncates: diff 150,000 ms gives 150,000 / 60,000 = 2, so 2分钟前.
            return diff / minute + "分钟前";
        }
        if (diff < day) {
            return diff / hour + "小时前";
        }
        // 昨天 covers any diff from 24 up to 48 hours, not the previous calendar day.
        if (diff < 2 * day) {
            return "昨天";
        }
        if (diff < 365 * day) {
            return new SimpleDateFormat("MM-dd").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 两个时刻相差的 {天, 时, 分, 秒}
     */
    public static int[] getDistanceTimes(long one, long two) {
        // The absolute value makes argument order irrelevant; e.g. 90,061 seconds gives {1, 1, 1,
        // 1}.
        long diff = Math.abs(two - one) / 1000;
        return new int[]{(int) (diff / 86400), (int) (diff % 86400 / 3600), (int) (diff % 3600 / 60), (int) (diff % 60)};
    }
}
