package com.ixdario.fido.asmapi;

public final class StringBuilderUtil3 {
    /**
     * Returns a builder already holding str; a null str appends the text "null".
     */
    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
