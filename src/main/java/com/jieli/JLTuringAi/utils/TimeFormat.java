/*
 * Converts between epoch milliseconds and date-time text. It builds a new SimpleDateFormat on
 * every call because that class keeps parse state and is not thread-safe.
 */
package com.jieli.JLTuringAi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具
 */
public class TimeFormat {
    /**
     * Date and time joined by one space, as the alarm handlers build it from endDate and time.
     */
    public static final String yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns the time in milliseconds, or 0 when the text does not match the pattern.
     */
    public static long getDateMillTime(String time, String pattern) {
        if (time == null || pattern == null) return 0;
        try {
            // Uses the default time zone. parse reads from the start of the text, so trailing
            // characters after a match are ignored.
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatYMDHMS(long time) {
        return new SimpleDateFormat(yyyyMMddHHmmss, Locale.CHINA).format(new Date(time));
    }
}
