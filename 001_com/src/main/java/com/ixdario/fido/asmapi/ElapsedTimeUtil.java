/*
 * Measures the time since a start value taken from currentRealtimeNanos and returns the difference
 * as fractional milliseconds.
 */
package com.ixdario.fido.asmapi;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

/**
 * 基于 {@link SystemClock#elapsedRealtimeNanos} 的耗时计算，结果单位为毫秒
 */
public final class ElapsedTimeUtil {
    /**
     * The factor is 1e-6, so a difference of 2,500,000 ns gives 2.5 ms.
     */
    public static final double NANOS_TO_MILLIS = 1 / Math.pow(10, 6);

    public static double elapsedMillis(final long nanosStart) {
        return (currentRealtimeNanos() - nanosStart) * NANOS_TO_MILLIS;
    }

    /**
     * elapsedRealtimeNanos needs API level 17 or later.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long currentRealtimeNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
