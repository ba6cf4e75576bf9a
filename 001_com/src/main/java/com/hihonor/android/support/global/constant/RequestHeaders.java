/*
 * HTTP header names as constants: a JSON Content-Type value plus custom X- headers for signature,
 * app code, user ID, user access token and the two HW fields.
 */
package com.hihonor.android.support.global.constant;

public class RequestHeaders {

    public static final String CONTENT_TYPE_KEY = "Content-Type";
    public static final String CONTENT_TYPE_VALUE_JSON = "application/json;charset=UTF-8";
    public static final String SIGNATURE = "X-HN-AUTH";
    public static final String APP_CODE = "X-HN-APP-CODE";
    public static final String USER_ID = "X-HN-UID";
    public static final String USER_ACCESS_TOKEN = "X-HN-UAT";
    public static final String HW_ID = "X-HW-ID";
    public static final String HW_APP_KEY = "X-HW-APPKEY";
}
