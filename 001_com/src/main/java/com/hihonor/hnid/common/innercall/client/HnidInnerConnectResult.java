/*
 * Immutable error code handed to OnBindFailedListener; the client implementation reports
 * INTERNAL_ERROR when binding fails and TIMEOUT when no connection arrives in time.
 */
package com.hihonor.hnid.common.innercall.client;

public final class HnidInnerConnectResult {
    public static final int INTERNAL_ERROR = 5;
    public static final int NETWORK_ERROR = 4;
    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 10;
    private final int mErrorCode;

    public HnidInnerConnectResult(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }
}
