/*
 * Every entry point for fetching the signed-in account's user information ends in
 * requestUserInfoByType. It checks the arguments against the in-memory account and then runs the
 * GetUserInfo use case on the shared thread pool. The outcome comes back through
 * RequestUseCaseCallback to GetUserInfoCallBack, which renames the result keys and calls onFinish
 * or onError on the caller's CloudRequestHandler. requestAllUserInfo is a variant whose handler
 * only logs.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

/**
 * Requests the cached account's user information through the GetUserInfo use case and hands the
 * result to a CloudRequestHandler.
 */
public class UserInfoRequester {
    private static final String TAG = "UserInfoRequest";

    /**
     * Only static methods; there are no instances.
     */
    private UserInfoRequester() {
    }

    /**
     * Passes results to the CloudRequestHandler under the handler's key names: accountsInfo becomes
     * userAccountInfo and devicesInfo becomes deviceInfo; the other keys keep their names.
     */
    static final class GetUserInfoCallBack extends RequestCallback {
        private final CloudRequestHandler cloudRequestHandler;

        GetUserInfoCallBack(Context context, CloudRequestHandler cloudRequestHandler) {
            super(context);
            this.cloudRequestHandler = cloudRequestHandler;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // With a null bundle the handler is never called, so a caller waiting on onFinish or
            // onError gets no answer.
            if (bundle == null) {
                return;
            }
            UserInfo userInfo = bundle.getParcelable("userInfo");
            UserLoginInfo userLoginInfo = bundle.getParcelable("userLoginInfo");
            ArrayList devicesInfo = bundle.getParcelableArrayList("devicesInfo");
            ArrayList accountsInfo = bundle.getParcelableArrayList("accountsInfo");
            // memberRights is passed on under the same key, and any list missing from the reply
            // arrives as null.
            ArrayList memberRights = bundle.getParcelableArrayList("memberRights");
            Bundle resultBundle = new Bundle();
            resultBundle.putParcelableArrayList("userAccountInfo", accountsInfo);
            resultBundle.putParcelableArrayList("deviceInfo", devicesInfo);
            resultBundle.putParcelable("userInfo", userInfo);
            resultBundle.putParcelable("userLoginInfo", userLoginInfo);
            resultBundle.putParcelableArrayList("memberRights", memberRights);
            cloudRequestHandler.onFinish(resultBundle);
        }

        /**
         * A null bundle reports nothing; a bundle without requestError is reported as error 32.
         */
        @Override
        public void onFail(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (errorStatus != null) {
                cloudRequestHandler.onError(errorStatus);
            } else {
                cloudRequestHandler.onError(new ErrorStatus(32, "ErrorStatus is null"));
            }
        }
    }

    public static void requestUserInfo(Context context, String userId, String queryRangeFlag,
            CloudRequestHandler cloudRequestHandler) {
        // A foreground request: isBackendRequest is false.
        requestUserInfoWithFlag(context, userId, queryRangeFlag, cloudRequestHandler, false);
    }

    /**
     * Request info type 3, with the backend flag as given.
     */
    public static void requestUserInfoWithFlag(Context context, String userId, String queryRangeFlag,
            CloudRequestHandler cloudRequestHandler, boolean isBackendRequest) {
        requestUserInfoByType(context, 3, userId, queryRangeFlag, cloudRequestHandler, isBackendRequest);
    }

    /**
     * Behaves exactly like requestUserInfoWithFlag with the same arguments.
     */
    public static void fetchUserInfo(Context context, String userId, String queryRangeFlag,
            CloudRequestHandler cloudRequestHandler, boolean isBackendRequest) {
        requestUserInfoWithFlag(context, userId, queryRangeFlag, cloudRequestHandler, isBackendRequest);
    }

    /**
     * A null context or handler is only logged. An empty user id or flag gives error 1002, and a
     * user id other than the cached account's gives error 13. Only then does GetUserInfo run on
     * the thread pool.
     */
    public static void requestUserInfoByType(Context context, Integer requestInfoType, String userId,
            String queryRangeFlag, CloudRequestHandler cloudRequestHandler, boolean isBackendRequest) {
        LogX.i(TAG, "do getUserInfoReq in BaseUtil", true);
        // This check comes first because the error paths below report through the handler; with no
        // handler the call just returns.
        if (context == null || cloudRequestHandler == null) {
            LogX.w(TAG, "context or requestHandler is null", true);
            return;
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(queryRangeFlag)) {
            ErrorStatus errorStatus = new ErrorStatus(1002, "userId  or queryRangeFlag is null");
            LogX.i(TAG, "error: " + errorStatus.toString(), true);
            cloudRequestHandler.onError(errorStatus);
            return;
        }
        // The request may only be for the account held in memory. With no cached account, or with
        // another user's id, the handler gets error 13 and nothing is sent.
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null || !userId.equals(hnAccount.getUserIdByAccount())) {
            ErrorStatus noAccountStatus = new ErrorStatus(13, "no account by userId");
            LogX.i(TAG, "error: " + noAccountStatus.toString(), true);
            cloudRequestHandler.onError(noAccountStatus);
            return;
        }
        Bundle bundle = new Bundle();
        // The backend flag reaches the use case inside this bundle, not in the request values.
        bundle.putBoolean("isBackendRequest", isBackendRequest);
        // requestInfoType is unboxed here, so a null value throws NullPointerException. The
        // handler is wrapped twice: first in GetUserInfoCallBack, which renames the result keys,
        // then in RequestUseCaseCallback, which adapts it to the use case.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(bundle),
            new GetUserInfo.RequestValues(userId, queryRangeFlag, requestInfoType.intValue(), 2),
            new RequestUseCaseCallback(new GetUserInfoCallBack(context, cloudRequestHandler)));
    }

    /**
     * Background refresh of the cached account's information; the outcome is only logged. Without
     * a cached user id nothing is sent.
     */
    public static void requestAllUserInfo(Context context) {
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null || TextUtils.isEmpty(hnAccount.getUserIdByAccount())) {
            return;
        }
        // The same query range flag as UserInfoRequest's full read, sent as a backend request; the
        // inline handler only logs, so no caller ever hears of a failure.
        requestUserInfoWithFlag(context, hnAccount.getUserIdByAccount(), "1111001000", new CloudRequestHandler() {
            @Override
            public void onFinish(Bundle bundle) {
                LogX.i(TAG, "getAllUserInfoReq success", true);
            }

            @Override
            public void onError(ErrorStatus errorStatus) {
                LogX.e(TAG, "getAllUserInfoReq failed", true);
            }
        }, true);
    }
}
