/*
 * Appends left, the separator and right to the given builder and returns that same builder for
 * chaining.
 */
package com.ixdario.fido.asmapi;

public final class StringAppendUtil2 {

    public static StringBuilder appendWithSeparator(StringBuilder sb, String left, char separator, String right) {
        sb.append(left);
        sb.append(separator);
        sb.append(right);
        return sb;
    }
}
