package com.ixdario.fido.asmapi;

/**
 * Day arithmetic on millisecond timestamps, for caches refreshed every few days.
 */
public final class DateUtil {
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * True once at least the given number of days lies between the two times.
     */
    public static boolean isIntervalExceeded(long startTime, long endTime, int days) {
        return endTime - startTime >= days * MILLIS_PER_DAY;
    }
}
