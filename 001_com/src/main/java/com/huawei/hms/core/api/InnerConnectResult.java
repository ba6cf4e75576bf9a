/*
 * Immutable holder of one integer error code for an inner connection attempt, with named constants
 * such as SUCCESS, INTERNAL_ERROR and TIMEOUT that callers pass to the constructor.
 */
package com.huawei.hms.core.api;

public final class InnerConnectResult {
    public static final int SUCCESS = 0;

    public static final int NETWORK_ERROR = 4;

    public static final int INTERNAL_ERROR = 5;

    public static final int DEVELOPER_ERROR = 7;

    public static final int CANCELED = 9;

    /**
     * The operation timed out before completion
     */
    public static final int TIMEOUT = 10;

    public final int mErrorCode;

    public InnerConnectResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

}
