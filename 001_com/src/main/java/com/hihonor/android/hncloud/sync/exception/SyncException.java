/*
 * Checked exception that carries an integer error code beside the usual message and cause; the
 * code stays 0 when the no-argument constructor is used.
 */
package com.hihonor.android.hncloud.sync.exception;

/**
 * sync exception.
 */
public class SyncException extends Exception {
    private int errCode = 0;
    public SyncException() {
        super();
    }

    public int getCode() {
        return errCode;
    }

    public SyncException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public SyncException(int errCode, String message, Throwable cause) {
        super(message, cause);
        this.errCode = errCode;
    }

    /**
     * The message is left null here.
     */
    public SyncException(int errCode) {
        this.errCode = errCode;
    }
}
