package com.ixdario.fido.asmapi;

/**
 * Callback that holds an error message alongside completion and cancellation signals.
 */
public interface ErrorReportingCallback extends BaseView {

    /**
     * Gets error message.
     */
    String getErrorMessage();

    /**
     * Sets error message
     */
    void setError(String message);

    /**
     * Notifies done.
     */
    void notifyDone();

    void cancel();
}
