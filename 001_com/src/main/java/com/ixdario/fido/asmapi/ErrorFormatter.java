package com.ixdario.fido.asmapi;

/**
 * Error Formatter. Merge error data.
 */
public final class ErrorFormatter {
    /**
     * Joins the error's code and message into one string; a null errorInfo throws.
     */
    public static String formatError(ErrorInfo errorInfo) {
        return errorInfo.getCode() + 91 + 93 + errorInfo.getMessage();
    }
}
