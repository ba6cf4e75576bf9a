/*
 * Fetches the signed-in account's user information through CallCoreAPI, choosing a numeric source
 * value from the in-memory cache state and a one-day expiry check. queryUserInfo picks the source,
 * query reads the account from HnIDMemCache and sends the request, and GetUserInfoRequestHandler
 * relays the result to the caller's callback. The context is taken from CoreApplication in the
 * constructor and shared by every cache, repository and preference lookup.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.userinfo;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.module.openapi.CallCoreAPI;
import com.hihonor.hnid.common.sp.SyscUserInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.util.ArrayList;

public class UserInfoManagerImpl implements UserInfoManager {

    private static final String TAG = "UserInfoManagerImpl";

    private Context context;

    public UserInfoManagerImpl() {
        cutContext();
    }

    /**
     * 是否已缓存用户信息
     */
    private boolean hasCache() {
        UserInfo userInfo = HnIDMemCache.getInstance(context).getUserInfo();
        ArrayList<UserAccountInfo> userAccountInfo = HnIDMemCache.getInstance(context).getUserAccountInfo();
        // Both the user info and the account info list must be cached; if either is missing, the
        // state counts as no cache.
        if (userInfo == null || userAccountInfo == null) {
            LogX.i(TAG, "no userInfo cache.", true);
            return false;
        }
        return true;
    }

    private void cutContext() {
        context = CoreApplication.getCoreBaseContext();
    }

    private void query(int source, final UseCase.UseCaseCallback callback) {
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // Without a cached account no request is sent and the sync date is not saved; the callback
        // gets onError with an info string in the bundle.
        if (hnAccount == null) {
            Bundle bundle = new Bundle();
            bundle.putString("info","account is null");
            LogX.i(TAG, "query user info account is null.", true);
            callback.onError(bundle);
            return;
        }
        String userId = hnAccount.getUserIdByAccount();
        CallCoreAPI.getUserInfoReq(context, Integer.valueOf(source), userId, "11110010001",
                new GetUserInfoRequestHandler(callback), false);
        // The sync date is saved once the request call returns, whatever outcome the handler
        // reports.
        SyscUserInfoPreferences.getInstance(context).saveSyscUserInfoDate();
    }

    @Override
    public void queryUserInfo(UseCase.UseCaseCallback callback) {
        // Source 3 is used when nothing is cached or the cache is older than a day; source becomes
        // 1 only when the cache is present and not expired. Example: cache present and isExpired
        // false gives 1, while cache present and expired keeps 3.
        int source = 3;
        if (!hasCache()) {
            LogX.i(TAG, "query user info no cache.", true);
            query(source, callback);
        } else {
            if (!isExpired()) {
                source = 1;
            }
            LogX.i(TAG, "query user info source:" + source, true);
            query(source, callback);
        }
    }

    /**
     * 判断缓存是否已过期
     */
    private boolean isExpired() {
        return LocalRepository.getInstance(context).hasOutOfOneDay();
    }

    public static class GetUserInfoRequestHandler implements CloudRequestHandler {
        private UseCase.UseCaseCallback callback;

        public GetUserInfoRequestHandler(UseCase.UseCaseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(ErrorStatus errorStatus) {
            LogX.i(TAG, "GetUserInfo==onError", true);
            // A non-null status is forwarded under the key requestError; a null status yields
            // onError(null), so callbacks must accept a null bundle.
            if (errorStatus != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("requestError",errorStatus);
                callback.onError(bundle);
                LogX.i(TAG, "GetUserInfoRequestHandler fail:" + errorStatus.getErrorCode(), true);
            } else {
                callback.onError(null);
            }
        }

        @Override
        public void onFinish(Bundle bundle) {
            callback.onSuccess(bundle);
        }
    }
}
