/*
 * Shared HTTP constants: the Set-Cookie header name, an HTML marker prefix and a retry count.
 */
package com.hihonor.hnid.common.model.http;

public class HttpParams {
    public static final String COOKIE = "Set-Cookie";
    public static final String HTML_REMAKR = "<html";
    public static final int RETRY_TIMES = 1;
}
