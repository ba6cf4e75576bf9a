/*
 * Null-safe test that treats a null array and a zero-length array alike as empty.
 */
package com.ixdario.fido.asmapi;

public class StringArrayUtils {
    public static boolean isEmpty(String[] arr) {
        return arr == null || arr.length == 0;
    }
}
