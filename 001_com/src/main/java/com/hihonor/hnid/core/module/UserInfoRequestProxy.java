package com.hihonor.hnid.core.module;

import android.content.Context;

import com.ixdario.fido.asmapi.UserInfoRequester;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;

/**
 * Thin static forwards to UserInfoRequester with no null checks or argument changes. The overload
 * chosen decides the variant: an Integer type selects requestUserInfoByType, a boolean alone
 * selects requestUserInfoWithFlag.
 */
public class UserInfoRequestProxy {
    private static final String TAG = "UserInfoRequestProxy";

    private UserInfoRequestProxy() {
    }

    public static void getAllUserInfoReq(Context context) {
        UserInfoRequester.requestAllUserInfo(context);
    }

    public static void getUserInfoReq(Context context, String str, String str2, CloudRequestHandler cloudRequestHandler) {
        UserInfoRequester.requestUserInfo(context, str, str2, cloudRequestHandler);
    }

    public static void getUserInfoReq(Context context, Integer num, String str, String str2, CloudRequestHandler cloudRequestHandler, boolean z) {
        UserInfoRequester.requestUserInfoByType(context, num, str, str2, cloudRequestHandler, z);
    }

    public static void getUserInfoReq(Context context, String str, String str2, CloudRequestHandler cloudRequestHandler, boolean z) {
        UserInfoRequester.requestUserInfoWithFlag(context, str, str2, cloudRequestHandler, z);
    }
}
