/*
 * Date and time helpers for display, parsing and time-window checks. Most formatters first pass
 * the timestamp through formatToMillis, so a 10-digit seconds value and a 13-digit milliseconds
 * value print the same instant; formatDateStampYM and formatTimestampToHour skip that step. Output
 * comes from a new SimpleDateFormat per call, from Android's locale-aware
 * DateUtils.formatDateTime, or from one of three shared static formatters. Parsers return null or
 * 0 on a ParseException instead of throwing. Formatting, parsing and Calendar use the device's
 * default time zone.
 */
package com.hihonor.iap.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * SimpleDateFormat is not thread-safe. The static formatters below are shared across calls, so the
 * methods using them are synchronized, while the other methods build a fresh one per call.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    private static final String TAG = "DateUtils";

    /**
     * Shared by formatTime, and through it by formatDateStampTime(Context, long).
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

    private static final SimpleDateFormat TIME_FORMAT_NO_SECONDS = new SimpleDateFormat("HH:mm");

    /**
     * The pattern is picked once, at class load. From Android N the XXX zone prints offsets like
     * +08:00, while earlier releases use Z, which prints +0800 and is converted in nowWithZone.
     * Locale.CHINA fixes digits and symbols whatever the device locale is.
     */
    private static final SimpleDateFormat NOW_WITH_ZONE = new SimpleDateFormat(
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    ? "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" : "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ",
            Locale.CHINA);

    /**
     * 判断当前时间是否在指定的格式范围内
     *
     * @param startTime 开始时间，格式为 "yyyy-MM-dd HH:mm:ss" 或 "HH:mm:ss"
     * @param endTime 结束时间，格式为 "yyyy-MM-dd HH:mm:ss" 或 "HH:mm:ss"
     * @param nowTime 当前时间
     * @return 当前时间是否在指定的时间范围内
     */
    public static boolean dateTimeInRange(String startTime, String endTime, long nowTime) {
        // Records which pattern matched, since the two modes are compared differently below.
        boolean isFormatInYMD = false;

        // Time-only parsing is tried first. A full date-time string does not match it, so both
        // strings are then reparsed with the date pattern. A mix of one short and one full string
        // therefore fails for the short one, and the result is false.
        Date startDate = parseDateFormat("HH:mm:ss", startTime);
        Date endDate = parseDateFormat("HH:mm:ss", endTime);
        if (startDate == null || endDate == null) {
            isFormatInYMD = true;
            startDate = parseDateFormat("yyyy-MM-dd HH:mm:ss", startTime);
            endDate = parseDateFormat("yyyy-MM-dd HH:mm:ss", endTime);
        }

        boolean timeInRange = false;
        if (startDate != null && endDate != null) {

            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(nowTime);

            // In time-only mode the start and end calendars become today at the parsed hour and
            // minute. Their seconds and milliseconds keep the current moment's values, so the
            // seconds written in the strings are ignored.
            if (isFormatInYMD) {
                startCalendar.setTime(startDate);
                endCalendar.setTime(endDate);
            } else {
                startCalendar.set(Calendar.HOUR_OF_DAY, startDate.getHours());
                startCalendar.set(Calendar.MINUTE, startDate.getMinutes());
                endCalendar.set(Calendar.HOUR_OF_DAY, endDate.getHours());
                endCalendar.set(Calendar.MINUTE, endDate.getMinutes());
            }

            // Bounds are exclusive in every branch, because after and before are strict
            // comparisons.
            if (isFormatInYMD) {
                timeInRange = nowCalendar.after(startCalendar) && nowCalendar.before(endCalendar);
            } else if (startCalendar.after(endCalendar)) {
                Calendar yd = Calendar.getInstance();
                yd.setTimeInMillis(startCalendar.getTimeInMillis() - 24 * 3600 * 1000);
                boolean todayTimeInRange =
                        nowCalendar.after(yd) && nowCalendar.before(endCalendar);

                Calendar td = Calendar.getInstance();
                td.setTimeInMillis(yd.getTimeInMillis() + 24 * 3600 * 1000);
                boolean tmTimeInRange = nowCalendar.after(td);
                timeInRange = todayTimeInRange || tmTimeInRange;
            } else {
                timeInRange = nowCalendar.after(startCalendar) && nowCalendar.before(endCalendar);
            }

            IapLogUtils.printlnDebug(
                    TAG,
                    "dateTimeInRange timeInRange "
                            + timeInRange
                            + ", isFormatInYMD: "
                            + isFormatInYMD
                            + ", startTime: "
                            + startTime
                            + ", endTime: "
                            + endTime);
        } else {
            IapLogUtils.printlnDebug(
                    TAG,
                    "dateTimeInRange dateFormat fail , startTime: "
                            + startTime
                            + ", endTime: "
                            + endTime);
        }

        return timeInRange;
    }

    /**
     * The month is unpadded while the day is zero-padded, followed by 24-hour time with seconds.
     */
    public static String formatDate(long time) {
        time = formatToMillis(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/dd HH:mm:ss");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Month and day with hours and minutes only, and no year.
     */
    public static String formatDateMDHM(long time) {
        time = formatToMillis(time);
        SimpleDateFormat sdf = new SimpleDateFormat("M/dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Shows month and day only, in the device locale's short numeric form, without the year.
     */
    public static String formatDateStampMD(Context context, long time) {
        long strToLong = formatToMillis(time);
        return android.text.format.DateUtils.formatDateTime(context, strToLong,
                android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_NO_YEAR
                        | android.text.format.DateUtils.FORMAT_NUMERIC_DATE
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * Locale date including the year, then two spaces, then HH:mm:ss from the shared static
     * formatter.
     */
    public static String formatDateStampTime(Context context, long time) {
        time = formatToMillis(time);
        return android.text.format.DateUtils.formatDateTime(
                context,
                time,
                android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_NUMERIC_DATE
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR)
                + "  "
                + formatTime(new Date(time));
    }

    /**
     * Both month and day are unpadded, with two spaces before the 24-hour time.
     */
    public static String formatDateStampTimeNoY(long time) {
        time = formatToMillis(time);

        SimpleDateFormat dateFormat = new SimpleDateFormat("M/d  HH:mm:ss");
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    public static String formatDateStampTime(long time) {
        time = formatToMillis(time);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d  HH:mm:ss");
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    public static String formatDateStampYMD(Context context, long time) {
        return android.text.format.DateUtils.formatDateTime(
                context,
                formatToMillis(time),
                android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_NUMERIC_DATE
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * The time is passed through unchanged, so it must already be in milliseconds.
     * FORMAT_NO_MONTH_DAY leaves only the month and year.
     */
    public static String formatDateStampYM(Context context, long time) {
        return android.text.format.DateUtils.formatDateTime(
                context,
                time,
                android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_NO_MONTH_DAY
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Year plus a zero-padded month, the same pattern that parseYearMonthFormat reads back.
     */
    public static String formatDateYM(long time) {
        time = formatToMillis(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    /**
     * Same pattern as formatDate but without seconds.
     */
    public static String formatDateYMDHM(long time) {
        time = formatToMillis(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static synchronized String formatTime(Date date) {
        return TIME_FORMAT.format((date));
    }

    public static synchronized String formatTimeNoSeconds(Date date) {
        return TIME_FORMAT_NO_SECONDS.format(date);
    }

    /**
     * Converts milliseconds to hours, rounded half-up to two decimals. 5400000 gives 1.5, and
     * 1000000 (0.2777… h) gives 0.28. Without a formatToMillis step, a seconds value is read as
     * milliseconds.
     */
    public static double formatTimestampToHour(long timestamp) {
        BigDecimal bgThrottleIntervalTime =
                BigDecimal.valueOf((double) timestamp / (1000 * 60 * 60));
        bgThrottleIntervalTime = bgThrottleIntervalTime.setScale(2, RoundingMode.HALF_UP);
        return bgThrottleIntervalTime.doubleValue();
    }

    /**
     * 格式化时间戳 添加将秒级的时间戳自动转化为毫秒，毫秒级的不处理
     *
     * @param time 时间戳
     * @return 处理后的时间戳
     */
    public static long formatToMillis(long time) {
        // The count of characters decides the unit, and a minus sign counts as one. 1234567890
        // becomes 1234567890000, while a 13-digit value or any other length is returned unchanged.
        int lenTime = String.valueOf(time).length();
        // 如果是秒级，乘以1000
        if (lenTime == 10) {
            return time * 1000;
        } else {
            return time;
        }
    }

    /**
     * 格式化时间戳 添加将毫秒级的时间戳自动转化为秒级，秒级的不处理
     *
     * @param time 时间戳
     * @return 处理后的时间戳
     */
    public static long formatToSeconds(long time) {
        // Only 13-character values are divided, and integer division drops the sub-second part, so
        // 1234567890123 gives 1234567890.
        int lenTime = String.valueOf(time).length();
        // 如果是毫秒级，除以1000
        if (lenTime == 13) {
            return time / 1000;
        } else {
            return time;
        }
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Accepts either seconds or milliseconds, because the value is normalised first.
     */
    public static int getYear(long time) {
        time = formatToMillis(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * True while overAt, in milliseconds, still lies in the future.
     */
    public static boolean isLessThanCurrentTime(long overAt) {
        return System.currentTimeMillis() < overAt;
    }

    /**
     * Both branches format with the same static formatter. On releases before N, a colon is
     * inserted before the last two characters, turning an offset like +0800 into +08:00. A result
     * of two or fewer characters becomes "".
     */
    public static synchronized String nowWithZone() {
        String formatNow = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            formatNow = NOW_WITH_ZONE.format(new Date());
        } else {
            formatNow = NOW_WITH_ZONE.format(new Date());
            int strFormatNowlen = formatNow.length();
            if (strFormatNowlen > 2) {
                formatNow =
                        formatNow.substring(0, strFormatNowlen - 2)
                                + ":"
                                + formatNow.substring(strFormatNowlen - 2, strFormatNowlen);
            } else {
                formatNow = "";
            }
        }
        return formatNow;
    }

    /**
     * Uses the device locale, and returns null when the string does not match the pattern.
     */
    public static Date parseDateFormat(String format, String date) {
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Date result = null;
        try {
            result = dateFormat.parse(date);
        } catch (ParseException e) {
            IapLogUtils.printlnError(TAG, "ParseException: " + e.getMessage());
        }
        return result;
    }

    /**
     * Parses a full date-time in local time and returns 0 on failure, so 0 marks an unparseable
     * string.
     */
    public static long parseLongFormat(String dateStr) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            IapLogUtils.printlnError(TAG, "ParseException: " + e.getMessage());
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * The result is the first day of that month at local midnight, or 0 on failure.
     */
    public static long parseYearMonthFormat(String dateStr) {
        DateFormat df = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date date = null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            IapLogUtils.printlnError(TAG, "ParseException: " + e.getMessage());
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Elapsed wall-clock milliseconds, so start must also come from System.currentTimeMillis.
     */
    public static long processTimeCost(long start) {
        return System.currentTimeMillis() - start;
    }
}
