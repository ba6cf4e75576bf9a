/*
 * Holds three static int setters for low, mid and high levels.
 */
package com.ixdario.fido.asmapi;

public class ControlFlags {

    public static void setLevelLow(int i) {
    }

    public static void setLevelHigh(int i) {
    }

    public static void setLevelMid(int i) {
    }
}
