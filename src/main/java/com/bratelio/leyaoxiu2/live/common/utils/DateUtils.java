/*
 * Formats dates for chat bubbles, message lists and room previews, and splits a time span into
 * day, hour, minute and second parts. Every text result goes through format, which uses the
 * device's default locale and time zone.
 */
package com.bratelio.leyaoxiu2.live.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built on each call because instances keep mutable state and
        // must not be shared across threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 聊天时间：今天显示时分，今年显示月日时分，否则显示年月日时分
     */
    public static String getChatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // The year is checked first because DAY_OF_YEAR alone would match the same calendar day in
        // different years.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format(date, "yyyy-MM-dd HH:mm");
        }
        // Same year but a different day, for example yesterday at 09:05, gives "MM-dd HH:mm"; only
        // a date on today's calendar day reaches "HH:mm".
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "HH:mm");
    }

    /**
     * 预告开播时间，如 "12月3日 20:00"
     */
    public static String getDateTimeForRoom(Date date) {
        return format(date, "M月d日 HH:mm");
    }

    /**
     * 两个时间相差的 {天, 时, 分, 秒}
     */
    public static long[] getDistanceTimes(long time1, long time2) {
        // The order of the two times does not matter, because the absolute difference is taken
        // before truncating to whole seconds.
        long diff = Math.abs(time2 - time1) / 1000;
        // 90061 seconds gives 90061/86400 = 1 day, 3661/3600 = 1 hour, 61/60 = 1 minute and 1
        // second, so the result is {1, 1, 1, 1}.
        return new long[]{diff / 86400, diff % 86400 / 3600, diff % 3600 / 60, diff % 60};
    }

    /**
     * 两个时间相差的 {天, 时, 分}；开始时间为空时返回 null
     */
    public static long[] getTwoDistanceTimes(Long start, long end) {
        if (start == null) {
            return null;
        }
        long[] times = getDistanceTimes(start, end);
        // Seconds are dropped without rounding, so 119 seconds gives {0, 0, 1}.
        return new long[]{times[0], times[1], times[2]};
    }

    /**
     * 消息列表时间：刚刚、N分钟前、N小时前，超过一天显示月日
     */
    public static String getTimeInterval(Date date) {
        // Integer division truncates the elapsed time, so 119 minutes counts as 1 hour below.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        // A date in the future makes minutes negative, and it also shows as "刚刚".
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            // 1439 minutes gives 23小时前, and from 1440 minutes on only the month and day are shown.
            return minutes / 60 + "小时前";
        }
        return format(date, "MM-dd");
    }
}
