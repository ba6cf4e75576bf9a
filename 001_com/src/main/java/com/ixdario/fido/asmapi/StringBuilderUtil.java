package com.ixdario.fido.asmapi;

public final class StringBuilderUtil {
    public static StringBuilder appendJoined(StringBuilder strBuilder1,
                                       String text1,
                                       char separatorChar,
                                       String text2) {
        return strBuilder1.append(text1).append(separatorChar).append(text2);
    }
}
