package com.ixdario.fido.asmapi;

/**
 * Time costs for the cashier's report points: the milliseconds from a recorded start until now,
 * as text. A start that was never recorded (0 or less) gives "", which the report points leave
 * out.
 */
public final class TimeCostUtils {
    private TimeCostUtils() {
    }

    public static String getTimeCost(long startTime) {
        if (startTime <= 0) {
            return "";
        }
        return String.valueOf(System.currentTimeMillis() - startTime);
    }
}
