package com.hihonor.hnid.common.simchange.sim;

/**
 * Hands out the device's SIM reader: the one-card reader, the only one the program holds.
 */
public class SIMUtils {
    private static final ISim INSTANCE = new SingleSim();

    private SIMUtils() {
    }

    public static ISim getInstance() {
        return INSTANCE;
    }
}
