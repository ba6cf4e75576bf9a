package com.hihonor.hnid.common.util;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * Tells the server's own answers apart from the failures that every request handles the same way.
 */
public class HttpStatusCodeUtil {
    /**
     * Codes below this are HTTP statuses (such as 429) and the local failures of a request (no network 1007,
     * SSL 3008, service or network unavailable 4097 / 4098, token 4099, ...); the server's own error codes
     * (70002076, 10000001, ...) are above it.
     */
    private static final int SERVER_ERROR_CODE_MIN = 10000;

    private HttpStatusCodeUtil() {
    }

    /**
     * Whether the caller handles this failure itself: true for an error code that the server answered with,
     * false for a transport or HTTP failure, which the request callback's common dialog shows.
     *
     * @param errorStatus the request's error
     * @return true for a server error code
     */
    public static boolean dealOnFailedNongeneric(ErrorStatus errorStatus) {
        return errorStatus != null && errorStatus.getErrorCode() >= SERVER_ERROR_CODE_MIN;
    }
}
