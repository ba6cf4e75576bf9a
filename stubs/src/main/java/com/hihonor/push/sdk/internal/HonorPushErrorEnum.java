// Stand-in for the push SDK's error codes that the app reports to its callbacks.
package com.hihonor.push.sdk.internal;

public enum HonorPushErrorEnum {
    ERROR_NOT_INITIALIZED(8001, "push sdk not initialized"),
    ERROR_INTERNAL_ERROR(8002, "push sdk internal error");

    private final int errorCode;

    private final String message;

    HonorPushErrorEnum(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
