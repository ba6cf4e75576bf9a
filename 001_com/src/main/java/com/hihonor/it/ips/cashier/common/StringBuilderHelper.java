package com.hihonor.it.ips.cashier.common;

public final class StringBuilderHelper {
    /**
     * Returns a new builder already holding text; a null text is appended as the text "null".
     */
    public static StringBuilder createStringBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
