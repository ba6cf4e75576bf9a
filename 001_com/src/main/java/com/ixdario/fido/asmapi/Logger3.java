/*
 * Logging interface with info and debug text levels, plus warning and error levels that carry a
 * Throwable.
 */
package com.ixdario.fido.asmapi;

public interface Logger3 {

    void logInfo(String logText);

    void logDebug(String logText);

    void logWarning(String message, Throwable throwable);

    void logError(String message, Throwable throwable);
}
