/*
 * Unchecked exception for IAP code that can carry a numeric error code and an exception type along
 * with the usual message and cause. The type defaults to 1 unless a three- or four-argument
 * constructor or setExceptionType sets it. The error code stays null in every constructor that
 * takes none. setExceptionType returns this, so it can be chained onto a new instance.
 */
package com.hihonor.iap.core.exception;

/**
 * IAP 通用异常
 */
public class IapCommonException extends RuntimeException {

    /**
     * Starts at 1 and is changed only by the constructors that take exceptionType or by
     * setExceptionType.
     */
    private int mExceptionType = 1;

    /**
     * Boxed, so it stays null when the exception is built without an error code.
     */
    private Integer mErrorCode;

    public IapCommonException() {
        super();
    }

    public Integer getErrorCode() {
        return mErrorCode;
    }

    public int getExceptionType() {
        return mExceptionType;
    }

    public IapCommonException setExceptionType(int exceptionType) {
        mExceptionType = exceptionType;
        return this;
    }

    public IapCommonException(String message) {
        super(message);
    }

    public IapCommonException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public IapCommonException(int exceptionType, int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
        mExceptionType = exceptionType;
    }

    public IapCommonException(String message, Throwable cause) {
        super(message, cause);
    }

    public IapCommonException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    public IapCommonException(int exceptionType, int errorCode, String message, Throwable cause) {
        super(message, cause);
        mErrorCode = errorCode;
        mExceptionType = exceptionType;
    }

    public IapCommonException(Throwable cause) {
        super(cause);
    }
}
