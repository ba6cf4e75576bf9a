/*
 * Appends first, the separator char and second to the builder and returns it for chaining; for
 * example, "a", '=', "b" gives "a=b".
 */
package com.ixdario.fido.asmapi;

public final class StringBuilderUtil {
    public static StringBuilder appendJoined(StringBuilder builder,
                                       String first,
                                       char separatorChar,
                                       String second) {
        return builder.append(first).append(separatorChar).append(second);
    }
}
