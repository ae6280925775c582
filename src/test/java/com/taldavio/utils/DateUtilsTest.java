/*
 * Tests DateUtils formatting and parsing in local time. Every test runs with the JVM default zone
 * set to Asia/Shanghai, so the expected strings do not depend on the machine's zone.
 */
package com.taldavio.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DateUtilsTest {
    /**
     * The default zone from before the test. It is restored in tearDown so later tests in the same
     * JVM do not inherit Shanghai.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsServerMillisInLocalTime() {
        // 2017-03-05 16:07:08 +08:00
        long millis = 1488701228000L;
        assertEquals("2017-03-05 16:07:08", DateUtils.formatMillis(millis, "yyyy-MM-dd HH:mm:ss"));
        assertEquals("2017.03.05", DateUtils.formatMillis(millis, "yyyy.MM.dd"));
    }

    @Test
    public void parsesBackToMidnightAndRejectsBadText() {
        long millis = DateUtils.getDateMillis(DateUtils.parseDate("2017-03-05", "yyyy-MM-dd"));
        // A date-only pattern parses to that day's local midnight, so formatting it with a time
        // shows 00:00:00.
        assertEquals("2017-03-05 00:00:00", DateUtils.formatMillis(millis, "yyyy-MM-dd HH:mm:ss"));
        // Text that does not fit the pattern gives null instead of an exception.
        assertNull(DateUtils.parseDate("05/03/2017", "yyyy-MM-dd"));
    }

    @Test
    public void todayMillisIsTodaysMidnight() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.getTodayMillis());
        // All four fields are non-negative, so their sum is 0 only when each one is 0, which means
        // exactly midnight.
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) + c.get(Calendar.MILLISECOND));
        assertEquals(DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd"), DateUtils.formatMillis(c.getTimeInMillis(), "yyyyMMdd"));
    }
}
