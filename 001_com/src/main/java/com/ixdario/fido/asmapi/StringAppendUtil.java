/*
 * Appends a string and two chars to the builder and returns its contents; for example, "a" plus
 * "b", ',' and ' ' gives "ab, ".
 */
package com.ixdario.fido.asmapi;

public final class StringAppendUtil {

    public static String appendChars(StringBuilder builder, String value, char chr1, char chr2) {
        return builder.append(value).append(chr1).append(chr2).toString();
    }
}
