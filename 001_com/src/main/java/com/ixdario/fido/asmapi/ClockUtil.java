package com.ixdario.fido.asmapi;

/**
 * The wall clock in whole seconds, as the finger-pay guide compares it with its cached guide time.
 */
public final class ClockUtil {
    private ClockUtil() {
    }

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
