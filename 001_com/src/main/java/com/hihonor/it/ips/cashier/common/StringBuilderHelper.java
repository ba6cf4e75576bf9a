package com.hihonor.it.ips.cashier.common;

public final class StringBuilderHelper {
    /**
     * Returns a new builder already holding str; a null str is appended as the text "null".
     */
    public static StringBuilder createStringBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
