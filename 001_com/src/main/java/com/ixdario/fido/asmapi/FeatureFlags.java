/*
 * Both checks return true unconditionally, so callers always take the supported, enabled path.
 */
package com.ixdario.fido.asmapi;

public class FeatureFlags {

    public static boolean isSupported() {
        return true;
    }

    public static boolean isEnabled() {
        return true;
    }
}
