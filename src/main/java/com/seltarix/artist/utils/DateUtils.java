/*
 * Reformats server timestamps into a shorter month, day and time display.
 */
package com.seltarix.artist.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" becomes "MM月dd日 HH:mm"; empty or unreadable text is returned as it is.
     */
    public static String dateFormatString(String date) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        try {
            // Both formatters are built on each call rather than shared, since SimpleDateFormat
            // holds parse state.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // The year and the seconds are dropped; text that doesn't match the input pattern
            // throws ParseException.
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
