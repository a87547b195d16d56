/*
 * Formats dates with a pattern and reads year, month or day through a new Calendar on each call;
 * only formatDate accepts a null date.
 */
package com.alnelin.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date Helper
 *
 * 日期工具类
 */
public class DateHelper {

    /**
     * 按格式格式化日期，日期为null时返回空串
     */
    public static String formatDate(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static int getYear(Date date) {
        return get(date, Calendar.YEAR);
    }

    /**
     * 月份从0开始(与Calendar、DatePicker一致)
     */
    public static int getMonth(Date date) {
        return get(date, Calendar.MONTH);
    }

    public static int getDayOfMonth(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * Uses the default time zone, so the same Date can yield a different day under another device
     * setting.
     */
    private static int get(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
