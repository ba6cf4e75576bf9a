/*
 * Fetches the signed-in user's profile data asynchronously and hands it to a CloudRequestHandler.
 * The getUserInfoReq overloads all lead to the six-argument version. That version checks its
 * arguments and confirms the cached HnAccount belongs to the requested user, then runs the
 * GetUserInfo use case on the shared thread-pool scheduler. GetUserInfoCallBack repackages the use
 * case's result or error for the handler, and getAllUserInfoReq starts a backend request for the
 * cached account whose outcome is only logged.
 */
package com.huawei.hwid.core.model.http;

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
import com.huawei.hwid20.RequestUseCaseCallback;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class UserInfoRequest {
    private static final String TAG = "UserInfoRequest";

    /**
     * Adapts use-case results to CloudRequestHandler and renames two keys: accountsInfo becomes
     * userAccountInfo and devicesInfo becomes deviceInfo. userInfo, userLoginInfo and memberRights
     * keep their names.
     */
    static final class GetUserInfoCallBack extends RequestCallback {
        private CloudRequestHandler cloudRequestHandler;

        public GetUserInfoCallBack(Context context, CloudRequestHandler cloudRequestHandler) {
            super(context);
            this.cloudRequestHandler = cloudRequestHandler;
        }

        public void onSuccess(Bundle bundle) {
            // A null bundle ends here without calling the handler, so the caller never hears back.
            if (bundle == null) {
                return;
            }
            UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
            UserLoginInfo userLoginInfo = (UserLoginInfo) bundle.getParcelable("userLoginInfo");
            ArrayList devicesInfo = bundle.getParcelableArrayList("devicesInfo");
            ArrayList accountsInfo = bundle.getParcelableArrayList("accountsInfo");
            ArrayList memberRights = bundle.getParcelableArrayList("memberRights");
            Bundle resultBundle = new Bundle();
            resultBundle.putParcelableArrayList("userAccountInfo", accountsInfo);
            resultBundle.putParcelableArrayList("deviceInfo", devicesInfo);
            resultBundle.putParcelable("userInfo", userInfo);
            resultBundle.putParcelable("userLoginInfo", userLoginInfo);
            resultBundle.putParcelableArrayList("memberRights", memberRights);
            this.cloudRequestHandler.onFinish(resultBundle);
        }

        public void onFail(Bundle bundle) {
            // With a null bundle onError is not called either; a bundle without requestError is
            // reported as ErrorStatus 32.
            if (bundle != null) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                if (errorStatus != null) {
                    this.cloudRequestHandler.onError(errorStatus);
                } else {
                    this.cloudRequestHandler.onError(new ErrorStatus(32, "ErrorStatus is null"));
                }
            }
        }
    }

    public static void getUserInfoReq(Context context, String userId, String queryRangeFlag, CloudRequestHandler cloudRequestHandler) {
        getUserInfoReq(context, userId, queryRangeFlag, cloudRequestHandler, false);
    }

    /**
     * Sets requestInfoType to 3; the four-argument overload above also sets isBackendRequest to
     * false.
     */
    public static void getUserInfoReq(Context context, String userId, String queryRangeFlag, CloudRequestHandler cloudRequestHandler, boolean isBackendRequest) {
        getUserInfoReq(context, Integer.valueOf(3), userId, queryRangeFlag, cloudRequestHandler, isBackendRequest);
    }

    /**
     * The checks run in order. A null context or handler is only logged, since there is no handler
     * to tell. An empty user ID or range flag gives error 1002. A missing cached account, or one
     * whose user ID differs from cloudUserID, gives error 13. Only after all three pass is the use
     * case dispatched, and its outcome arrives later through GetUserInfoCallBack.
     */
    public static void getUserInfoReq(Context context, Integer requestInfoType, String cloudUserID, String queryRangeFlag, CloudRequestHandler cloudRequestHandler, boolean isBackendRequest) {
        LogX.i(TAG, "do getUserInfoReq in BaseUtil", true);
        if (context == null || cloudRequestHandler == null) {
            LogX.w(TAG, "context or requestHandler is null", true);
        } else if (TextUtils.isEmpty(cloudUserID) || TextUtils.isEmpty(queryRangeFlag)) {
            ErrorStatus errorStatus = new ErrorStatus(1002, "userId  or queryRangeFlag is null");
            LogX.v(TAG, "error: " + errorStatus.toString(), true);
            cloudRequestHandler.onError(errorStatus);
        } else {
            HnAccount hwAccount = HnIDMemCache.getInstance(context).getHnAccount();
            if (hwAccount == null || !hwAccount.getUserIdByAccount().equals(cloudUserID)) {
                ErrorStatus noAccountStatus = new ErrorStatus(13, "no account by userId");
                LogX.i(TAG, "error: " + noAccountStatus.toString(), true);
                cloudRequestHandler.onError(noAccountStatus);
                return;
            }
            Bundle bundle = new Bundle();
            // isBackendRequest travels in the use case's constructor bundle, while the user ID,
            // range flag and info type go in RequestValues.
            bundle.putBoolean("isBackendRequest", isBackendRequest);
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(bundle), new GetUserInfo.RequestValues(cloudUserID, queryRangeFlag, requestInfoType.intValue(), 2), new RequestUseCaseCallback(new GetUserInfoCallBack(context, cloudRequestHandler)));
        }
    }

    /**
     * Does nothing when there is no cached account or its user ID is empty. Otherwise it requests
     * the fixed range flag as a backend request and only logs success or failure.
     */
    public static void getAllUserInfoReq(Context context) {
        HnAccount hwAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hwAccount != null && !TextUtils.isEmpty(hwAccount.getUserIdByAccount())) {
            getUserInfoReq(context, hwAccount.getUserIdByAccount(), "1111001000", new CloudRequestHandler() {
                public void onFinish(Bundle bundle) {
                    LogX.i(UserInfoRequest.TAG, "getAllUserInfoReq success", true);
                }

                public void onError(ErrorStatus errorStatus) {
                    LogX.e(UserInfoRequest.TAG, "getAllUserInfoReq failed", true);
                }
            }, true);
        }
    }
}
