/*
 * Appends first, separator and second to sb, so "a", ':', "b" add "a:b".
 */
package com.ixdario.fido.asmapi;

public final class StringAppender {
    public static StringBuilder appendWithSeparator(StringBuilder sb, String first, char separator, String second) {
        return sb.append(first)
                .append(separator)
                .append(second);
    }
}
