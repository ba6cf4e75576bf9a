/*
 * Response status codes: zero for success, another for expired access tokens.
 */
package com.hihonor.android.support.global.constant;

public class StatusCode {
    /**
     * 状态码
     */
    public static final int SUCCESS = 0;
    public static final int ACCESS_TOKEN_EXPIRED = 21708;
}
