package com.hihonor.iap.framework.data;

/**
 * The outcome code of a purchase call with its message; code 0 is success. It travels in a result
 * Intent as a Serializable.
 */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
