/*
 * Shared empty arrays plus static helpers for searching sorted ints and for equality that
 * tolerates null.
 */
package com.ixdario.fido.asmapi;

public class ArrayUtils3 {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static int binarySearch(int[] list, int size, int key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The + is applied before >>>, so this halves low + high without a sign.
            int mid = low + high >>> 1;
            int value = list[mid];
            if (value < key) {
                low = mid + 1;
            } else {
                if (value <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }

        // A miss returns the bitwise complement of the insertion point: searching {2,4,6} for 5
        // ends with low at 2 and returns -3.
        return ~low;
    }

    public static boolean objectEquals(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }
}
