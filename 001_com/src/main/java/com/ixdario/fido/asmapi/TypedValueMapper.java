/*
 * Maps "defaultDuration" to 600 and "layoutDuringTransition" to 601, then maps 600 to 2 and 601 to
 * 1; any other input gives -1.
 */
package com.ixdario.fido.asmapi;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public final class TypedValueMapper {
    static {
        String name = TypedValues.MotionScene.NAME;
    }

    /**
     * A null keyName throws NullPointerException; matching is exact and case-sensitive.
     */
    public static int parseKeyName(String keyName) {
        keyName.hashCode();
        if (!keyName.equals("defaultDuration")) {
            if (keyName.equals("layoutDuringTransition")) {
                return 601;
            }
            return -1;
        }
        return 600;
    }

    public static int encodeKeyType(int key) {
        if (key != 600) {
            return key != 601 ? -1 : 1;
        }
        return 2;
    }
}
