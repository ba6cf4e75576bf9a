package com.ixdario.fido.asmapi;

/**
 * The time a cashier step took, for the tracker's points.
 */
public final class TimeCostUtils {
    private TimeCostUtils() {
    }

    /**
     * Milliseconds from startTime (System.currentTimeMillis() when the step began) to now, as text.
     */
    public static String getTimeCost(long startTime) {
        return String.valueOf(System.currentTimeMillis() - startTime);
    }
}
