package com.ixdario.fido.asmapi;

/**
 * Callback that holds an error message alongside completion and cancellation signals. The progress and failure
 * dialogs that its presenter also asks for are the screen's own (BaseView).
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
