/*
 * Two global mutable switches, both off until other code sets them.
 */
package com.ixdario.fido.asmapi;

public class FeatureFlags2 {
    public static boolean testEnabled = false;
    public static boolean debugEnabled = false;
}
