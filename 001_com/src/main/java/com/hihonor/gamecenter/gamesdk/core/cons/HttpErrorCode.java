/*
 * Groups the HTTP and service error codes used by the SDK. It also provides a membership test over
 * a fixed subset of plain HTTP error statuses.
 */
package com.hihonor.gamecenter.gamesdk.core.cons;

import androidx.annotation.Keep;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

@Keep
public final class HttpErrorCode {

    @NotNull
    public static final HttpErrorCode INSTANCE = new HttpErrorCode();
    public static final int SERVICE_RELEGATE = 501;
    public static final int HTTP_CODE_400 = 400;
    public static final int HTTP_CODE_401 = 401;
    public static final int HTTP_CODE_403 = 403;
    public static final int HTTP_CODE_404 = 404;
    public static final int HTTP_CODE_405 = 405;
    public static final int HTTP_CODE_500 = 500;
    public static final int HTTP_CODE_502 = 502;
    public static final int HTTP_CODE_503 = 503;
    public static final int HTTP_CODE_504 = 504;
    public static final int ERROR_TOO_MANY_REQUESTS = 429;
    public static final int HTTP_CODE_SERVICE_NOT_SUPPORTED_599 = 599;
    /**
     * This is a service-level code paired with HTTP_MESSAGE_CONFIG_NO_DATA, not an HTTP status.
     */
    public static final int HTTP_CODE_CONFIG_NO_DATA = 107008;

    @NotNull
    public static final String HTTP_MESSAGE_CONFIG_NO_DATA = "config data is empty";

    /**
     * Only these nine codes count for contains. Codes 429, 501, 599 and 107008 are defined above
     * but left out.
     */
    @NotNull
    private static final int[] httpCodeArray = {HTTP_CODE_400, HTTP_CODE_401, HTTP_CODE_403, HTTP_CODE_404, HTTP_CODE_405, HTTP_CODE_500, HTTP_CODE_502, HTTP_CODE_503, HTTP_CODE_504};

    private HttpErrorCode() {
    }

    /**
     * Scans httpCodeArray linearly. For example, contains(404) returns true and contains(429)
     * returns false.
     */
    public final boolean contains(int code) {
        return ArraysKt.contains(httpCodeArray, code);
    }
}
