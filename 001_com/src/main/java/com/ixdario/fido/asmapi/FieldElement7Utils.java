/*
 * Helpers for values held as seven long limbs at indices 0 to 6. Each method reads only those
 * indices, so longer arrays are accepted and shorter ones throw. copyLimbs writes the seven limbs
 * into copy starting at offset, isEqual compares them from index 6 down, and isOne requires limb 0
 * to be 1 and the other six to be 0.
 */
package com.ixdario.fido.asmapi;

public abstract class FieldElement7Utils {
    public static void copyLimbs(long[] source, long[] copy, int offset) {
        copy[offset + 0] = source[0];
        copy[offset + 1] = source[1];
        copy[offset + 2] = source[2];
        copy[offset + 3] = source[3];
        copy[offset + 4] = source[4];
        copy[offset + 5] = source[5];
        copy[offset + 6] = source[6];
    }

    public static boolean isZero(long[] a) {
        for (int i = 0; i < 7; ++i) {
            if (a[i] != 0L) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEqual(long[] x, long[] y) {
        for (int i = 6; i >= 0; --i) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean isOne(long[] x) {
        if (x[0] != 1L) {
            return false;
        }
        for (int i = 1; i < 7; ++i) {
            if (x[i] != 0L) {
                return false;
            }
        }
        return true;
    }
}
