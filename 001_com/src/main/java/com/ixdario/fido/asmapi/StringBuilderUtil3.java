package com.ixdario.fido.asmapi;

public final class StringBuilderUtil3 {
    /**
     * Returns a builder already holding text; null is appended as the text "null".
     */
    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
