/*
 * Counts calendar-day boundaries between two millisecond timestamps in the default time zone,
 * using the year and day-of-year fields rather than elapsed milliseconds.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import kotlin.jvm.internal.Intrinsics;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public final class TimeUtils {

    @NotNull
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    public final int differentDays(long startTime) {
        // Measures from startTime up to the current time.
        return differentDays(startTime, System.currentTimeMillis());
    }

    public final int differentDays(long startTime, long endTime) {
        // A zero startTime short-circuits to 10000 without reading any calendar.
        if (startTime == 0) {
            return 10000;
        }
        Calendar startCalendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(startCalendar, "getInstance()");
        startCalendar.setTimeInMillis(startTime);
        Calendar endCalendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(endCalendar, "getInstance()");
        endCalendar.setTimeInMillis(endTime);
        // Fields 6 and 1 are Calendar.DAY_OF_YEAR and Calendar.YEAR, so 23:59 to 00:01 the next
        // day counts as 1 day.
        int start = startCalendar.get(6);
        int end = endCalendar.get(6);
        int startYear = startCalendar.get(1);
        int endYear = endCalendar.get(1);
        if (startYear != endYear) {
            int timeDistance = 0;
            for (int year = startYear; year < endYear; year++) {
                // Adds 366 for Gregorian leap years (divisible by 4 but not 100, or by 400) and
                // 365 otherwise, for each year from startYear up to but excluding endYear.
                timeDistance += (year % 4 != 0 || year % 100 == 0) && year % 400 != 0 ? 365 : 366;
            }
            // Example: the last day of a non-leap year (day 365) to the first day of the next (day
            // 1) gives 365 from the loop plus 1 - 365, which is 1.
            return timeDistance + (end - start);
        }
        return end - start;
    }
}
