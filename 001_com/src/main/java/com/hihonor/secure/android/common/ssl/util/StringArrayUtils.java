package com.hihonor.secure.android.common.ssl.util;

public class StringArrayUtils {
    /**
     * Checks whether the array is null or has no elements.
     *
     * @param arr arr
     * @return is empty
     */
    public static boolean isEmpty(String[] arr) {
        // Null and zero length both count as empty; an array of empty strings does not.
        return arr == null || arr.length == 0;
    }
}
