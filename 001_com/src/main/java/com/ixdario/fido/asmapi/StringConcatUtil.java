/*
 * Joins a prefix with the string form of any value; a null value is appended as the text null.
 */
package com.ixdario.fido.asmapi;

public final class StringConcatUtil {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
