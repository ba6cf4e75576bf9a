// Stand-in for the push SDK's call failure with its error code.
package com.hihonor.push.sdk.common.data;

public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
