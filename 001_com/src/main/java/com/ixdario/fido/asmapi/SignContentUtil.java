package com.ixdario.fido.asmapi;

/**
 * The text that a request signature covers. The requests sign their cached body, the same text that
 * pack() sends, so the content is signed as it is; a body that failed to build (null) signs as empty.
 */
public final class SignContentUtil {
    private SignContentUtil() {
    }

    public static String format(String content) {
        return content == null ? "" : content;
    }
}
