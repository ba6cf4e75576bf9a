/*
 * Thin static facade that forwards user-info requests to UserInfoRequestManager with the same
 * arguments. Responses arrive through the supplied CloudRequestHandler, not as return values.
 */
package com.huawei.hwid.core.module;

import android.content.Context;

import com.huawei.hwid.common.cloudservice.CloudRequestHandler;

import internal.account.service.core.http.request.UserInfoRequestManager;

public class UserInfoRequestProxy {
    public static final String TAG = "UserInfoRequestProxy";

    /**
     * Calls the manager overload that takes no refresh flag, so whatever refresh behaviour that
     * overload uses applies.
     */
    public static void getUserInfoReq(Context context, String userId, String accessToken, CloudRequestHandler handler) {
        UserInfoRequestManager.requestUserInfo(context, userId, accessToken, handler);
    }

    /**
     * Takes no handler, so nothing is delivered back to the caller through this method.
     */
    public static void getAllUserInfoReq(Context context) {
        UserInfoRequestManager.requestAllUserInfo(context);
    }

    public static void getUserInfoReq(Context context, String userId, String accessToken,
                                      CloudRequestHandler handler, boolean needRefresh) {
        UserInfoRequestManager.requestUserInfo(context, userId, accessToken, handler, needRefresh);
    }

    /**
     * Identifies the user by siteId and anonMail instead of a user ID; siteId is a boxed Integer
     * and may be null.
     */
    public static void getUserInfoReq(Context context, Integer siteId, String anonMail,
                                      String accessToken, CloudRequestHandler handler, boolean needRefresh) {
        UserInfoRequestManager.requestUserInfo(context, siteId, anonMail, accessToken, handler, needRefresh);
    }
}
