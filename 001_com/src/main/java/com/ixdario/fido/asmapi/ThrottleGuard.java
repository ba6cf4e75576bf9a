/*
 * Rate-limits calls with one shared static timestamp: a call is throttled unless more than
 * throttleTimeMillis of elapsed realtime have passed since the previous call, throttled or not.
 */
package com.ixdario.fido.asmapi;

import android.os.SystemClock;

public class ThrottleGuard {
    public static long lastCallTime = 0;

    public static boolean isThrottled(long throttleTimeMillis) {
        long now = SystemClock.elapsedRealtime();
        if (now - ThrottleGuard.lastCallTime > throttleTimeMillis) {
            ThrottleGuard.lastCallTime = now;
            return false;
        } else {
            ThrottleGuard.lastCallTime = now;
            return true;
        }
    }
}
