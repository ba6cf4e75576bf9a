package com.hihonor.iap.framework.data;

/**
 * The outcome code of a purchase call with its message; code 0 is success. It travels in a result
 * Intent as a Serializable.
 */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public final int errorCode;

    public final String message;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
