/*
 * Static forwarders to UserInfoRequester. Overload resolution picks the target: with no type or
 * backend flag the call goes to requestUserInfo, with requestInfoType to requestUserInfoByType,
 * and with only isBackendRequest to requestUserInfoWithFlag. getAllUserInfoReq maps to
 * requestAllUserInfo.
 */
package com.hihonor.hnid.core.module;

import android.content.Context;

import com.ixdario.fido.asmapi.UserInfoRequester;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;

public class UserInfoRequestProxy {
    private static final String TAG = "UserInfoRequestProxy";

    private UserInfoRequestProxy() {
    }

    public static void getAllUserInfoReq(Context context) {
        UserInfoRequester.requestAllUserInfo(context);
    }

    public static void getUserInfoReq(Context context, String userId, String queryRangeFlag, CloudRequestHandler cloudRequestHandler) {
        UserInfoRequester.requestUserInfo(context, userId, queryRangeFlag, cloudRequestHandler);
    }

    /**
     * Argument order differs from the other overloads, because requestInfoType comes before
     * userId.
     */
    public static void getUserInfoReq(Context context, Integer requestInfoType, String userId, String queryRangeFlag, CloudRequestHandler cloudRequestHandler, boolean isBackendRequest) {
        UserInfoRequester.requestUserInfoByType(context, requestInfoType, userId, queryRangeFlag, cloudRequestHandler, isBackendRequest);
    }

    public static void getUserInfoReq(Context context, String userId, String queryRangeFlag, CloudRequestHandler cloudRequestHandler, boolean isBackendRequest) {
        UserInfoRequester.requestUserInfoWithFlag(context, userId, queryRangeFlag, cloudRequestHandler, isBackendRequest);
    }
}
