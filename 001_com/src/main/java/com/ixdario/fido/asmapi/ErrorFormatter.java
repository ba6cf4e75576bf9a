/*
 * Joins an error's code and message into one string.
 */
package com.ixdario.fido.asmapi;

/**
 * Error Formatter. Merge error data.
 */
public final class ErrorFormatter {
    public static String formatError(ErrorInfo errorInfo) {
        // Concatenates the decimal code, the characters with code points 91 and 93, and the
        // message with no spaces, so code 7 and message "x" give "7", those two characters, then
        // "x".
        return String.valueOf(errorInfo.getCode()) + (char) 91 + (char) 93 + errorInfo.getMessage();
    }
}
