package com.ixdario.fido.asmapi;

public final class StringBuilderUtil2 {
    /**
     * A null str is appended as the text "null", never as empty.
     */
    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
