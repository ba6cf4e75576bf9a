/*
 * Fetches the current account's user info through CallCoreAPI and picks the query source from the
 * in-memory cache state. Source 3 is used when the cached user info or account info list is
 * missing, or when LocalRepository reports the stored data as out of one day. Otherwise source 1
 * is used. After the request is issued, the sync date is saved. The nested handler forwards the
 * cloud result or error to the caller's UseCaseCallback.
 */
package com.huawei.hms.hwid.api.impl.advancedaccount.userinfo;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.app.CoreApplication;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.cloudservice.CloudRequestHandler;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.module.openapi.CallCoreAPI;
import com.huawei.hwid.common.sp.SyscUserInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import java.util.ArrayList;

public class UserInfoManagerImpl implements UserInfoManager {
    private static final String TAG = "UserInfoManagerImpl";

    /**
     * Resolved once, when the instance is created, from the core application's base context.
     */
    private Context context = CoreApplication.getCoreBaseContext();

    @Override
    public void queryUserInfo(UseCase.UseCaseCallback callback) {
        if (!hasCache()) {
            // no cache.
            LogX.i(TAG, "query user info no cache.", true);
            // Both the no-cache branch and the expired branch query with the same source.
            query(3, callback);
        } else if (isExpired()) {
            // cache is out of date.
            LogX.i(TAG, "query user info source:" + 3, true);
            query(3, callback);
        } else {
            LogX.i(TAG, "query user info source:" + 1, true);
            query(1, callback);
        }
    }

    private boolean isExpired() {
        return LocalRepository.getInstance(context).hasOutOfOneDay();
    }

    private boolean hasCache() {
        UserInfo userInfo = HwIDMemCache.getInstance(context).getUserInfo();
        ArrayList<UserAccountInfo> userAccountInfo = HwIDMemCache.getInstance(context).getUserAccountInfo();
        // Both cached parts must be present; if only one is cached, this is treated as no cache at
        // all.
        if (userInfo == null || userAccountInfo == null) {
            LogX.i(TAG, "no userInfo cache.", true);
            return false;
        } else {
            return true;
        }
    }

    private void query(int source, UseCase.UseCaseCallback callback) {
        HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
        // Without a cached account there is no user ID to query, so the callback gets an error
        // bundle whose "info" entry says so, and no request is sent.
        if (account == null) {
            Bundle bundle = new Bundle();
            bundle.putString("info", "account is null");
            LogX.i(TAG, "query user info account is null.", true);
            callback.onError(bundle);
            return;
        }
        String userId = account.getUserIdByAccount();
        // Fixed service identifier passed as a decimal string.
        String service = String.valueOf(1111001000);
        GetUserInfoRequestHandler callbackHandler = new GetUserInfoRequestHandler(callback);
        CallCoreAPI.getUserInfoReq(context, source, userId, service, callbackHandler, false);

        // Save the user info sync date
        SyscUserInfoPreferences.getInstance(context).saveSyscUserInfoDate();

    }

    /**
     * Adapts CloudRequestHandler results to the UseCaseCallback: a finished Bundle goes to
     * onSuccess unchanged, and errors go to onError.
     */
    private static class GetUserInfoRequestHandler implements CloudRequestHandler {
        private UseCase.UseCaseCallback callback;

        GetUserInfoRequestHandler(UseCase.UseCaseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFinish(Bundle results) {
            callback.onSuccess(results);
        }

        @Override
        public void onError(ErrorStatus errorStatus) {
            LogX.i(TAG, "GetUserInfo==onError", true);
            // A non-null ErrorStatus travels as a Parcelable under "requestError"; a null one
            // reaches the callback as a null bundle, so callers must handle onError(null).
            if (errorStatus != null) {
                Bundle errBundle = new Bundle();
                errBundle.putParcelable("requestError", errorStatus);
                callback.onError(errBundle);

                LogX.i(TAG, "GetUserInfoRequestHandler fail:" + errorStatus.getErrorCode(), true);
            } else {
                callback.onError(null);
            }
        }
    }
}
