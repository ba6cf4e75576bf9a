package com.ixdario.fido.asmapi;

public final class StringBuilderUtil2 {
    /**
     * A null text is appended as the text "null", never as empty.
     */
    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
