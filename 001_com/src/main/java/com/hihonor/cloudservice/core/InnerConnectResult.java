/*
 * Holds one integer outcome code for a connection attempt. Callers compare getErrorCode() against
 * these constants, where SUCCESS is 0 and the failure codes are nonzero and not contiguous.
 */
package com.hihonor.cloudservice.core;

public final class InnerConnectResult {
    public static final int SUCCESS = 0;

    public static final int CANCELED = 9;

    public static final int NETWORK_ERROR = 4;

    public static final int INTERNAL_ERROR = 5;

    public static final int DEVELOPER_ERROR = 7;

    public static final int TIMEOUT = 10;


    private final int mErrorCode;

    public InnerConnectResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
