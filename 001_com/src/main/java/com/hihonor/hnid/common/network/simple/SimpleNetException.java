package com.hihonor.hnid.common.network.simple;

/**
 * A failed simple request: the reason and its numeric code (the server's error code, or a local
 * one such as -9999 for an exception while sending).
 */
public class SimpleNetException extends Exception {
    private final int errorCode;

    public SimpleNetException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return super.toString() + ", errorCode=" + errorCode;
    }
}
