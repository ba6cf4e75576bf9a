/*
 * Reports the listener as not enabled; returns false for any input.
 */
package com.ixdario.fido.asmapi;

public final class ParamChecker {
    public static boolean isEnabled(PickerView.Listener listener, boolean isSafeMode) {
        return false;
    }
}
