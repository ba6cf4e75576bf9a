package com.ixdario.fido.asmapi;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Logs a caught exception of the purchase code: the caller's text, then the exception's class and
 * message, under the caller's tag.
 */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Throwable e, StringBuilder text, String tag) {
        IapLogUtils.printlnError(tag, describe(e, text));
    }

    public static void logException(Throwable e, StringBuilder text, String tag) {
        IapLogUtils.printlnError(tag, describe(e, text));
    }

    public static void logError(Throwable e, StringBuilder text, String tag) {
        IapLogUtils.printlnError(tag, describe(e, text));
    }

    private static String describe(Throwable e, StringBuilder text) {
        StringBuilder builder = text == null ? new StringBuilder() : text;
        if (e != null) {
            builder.append(e.getClass().getSimpleName()).append(": ").append(e.getMessage());
        }
        return builder.toString();
    }
}
