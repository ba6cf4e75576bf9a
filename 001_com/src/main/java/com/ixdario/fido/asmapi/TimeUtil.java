/*
 * Time helpers for the current time, day-interval checks, local midnight, and turning a duration
 * in seconds into localized minute or hour text from plural resources.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.format.DateUtils;

import com.hihonor.iap.core.res.R;

import java.util.Calendar;

public final class TimeUtil {
    /**
     * 当前时间戳
     *
     * @return 当前时间的毫秒数
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 距上次时间是否已过间隔天数
     *
     * @return lastTime 之后 intervalDays 天已到
     */
    public static boolean isIntervalPassed(long lastTime, long nowTime, int intervalDays) {
        // DAY_IN_MILLIS is a long, so the product is computed in long; for example, 2 days needs a
        // gap of at least 172800000 ms.
        return nowTime - lastTime >= intervalDays * DateUtils.DAY_IN_MILLIS;
    }

    /**
     * 获取当天零点的时间戳
     *
     * @return 当天零点的时间戳
     */
    public static long getTodayStartMillis() {

        // Uses the default time zone, so the result is local midnight of the current day.
        final Calendar calendar =  Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);

        return calendar.getTimeInMillis();
    }
    /**
     * 秒转换为分钟或小时
     * @return 转换结果
     */
    public static String formatShortDuration(Context context, int duration) {

        String uint = "";
        // Durations under a minute read as 1 minute. Other durations truncate, so 150 s gives 2
        // minutes and 7300 s gives 2 hours. Negative input returns the empty string.
        if (duration >= 0 && duration < 60) {
            uint = context.getResources().getQuantityString(R.plurals.minute, 1, 1);
        } else if (duration >= 60 && duration < 60 * 60) {
            uint = context.getResources().getQuantityString(R.plurals.minute, duration / 60, duration / 60);
        } else if (duration >= 60 * 60) {
            uint = context.getResources().getQuantityString(R.plurals.hour, duration / 3600, duration / 3600);
        }
        return uint;
    }

    /**
     * 秒转换为小时和分钟
     * @return 转换结果
     */
    public static String formatFullDuration(Context context, int duration) {

        int hour = 0;
        int minute = 0;
        String uintMin = "";

        // For example, 3725 s gives 1 hour 2 minutes, 3630 s gives only 1 hour because a remainder
        // under 60 is dropped, and 30 s shows as 1 minute.
        if (duration <= 0) {
            return "";
        }

        if (duration >= 3600) {
            hour = duration / 3600;
            int temp = duration % 3600;
            minute = (temp >= 60) ? temp / 60 : minute;
        } else {
            minute = duration >= 60 ? duration / 60 : 1;
        }

        StringBuilder timeBuilder = new StringBuilder();
        if (hour  > 0) {
            timeBuilder.append(context.getResources().getQuantityString(R.plurals.hour, hour, hour));
        }

        if (minute > 0) {
            uintMin = context.getResources().getQuantityString(R.plurals.minute, minute, minute);

            if (hour > 0) {
                timeBuilder.append(" ");
            }
            timeBuilder.append(uintMin);
        }

        return timeBuilder.toString();
    }
}
