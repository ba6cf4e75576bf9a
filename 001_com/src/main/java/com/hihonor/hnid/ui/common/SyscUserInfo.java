/*
 * Runs a background refresh of account-related data for the signed-in user when
 * SyscUserInfoPreferences says a sync is due. startCheck gates three steps: fetching user info,
 * downloading the global country/site configuration when that is separately due, and preloading a
 * signature. Each step is handed to UseCaseHandler on the shared thread-pool scheduler, so
 * startCheck returns without waiting for any result. State kept per instance is only the
 * application context and a lazily created transaction ID.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.SyscUserInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.PreLoadSignCase;

public final class SyscUserInfo {
    private static final String TAG = "SyscUserInfo";

    private Context mContext = null;

    private String mTransID = null;

    public SyscUserInfo(Context context) {
        // Stores the application context so a long-lived instance does not hold on to an Activity;
        // a null context throws here.
        mContext = context.getApplicationContext();
    }

    /**
     * Needs a cached account with a non-empty user ID; otherwise it logs and returns without a
     * request. The sync date is saved only in onSuccess, so an error leaves the stored date
     * unchanged.
     */
    private void getUserInfo() {
        HnAccount hnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (hnAccount == null) {
            LogX.e(TAG, "The hnAccount is null!", true);
            return;
        }
        String userId = hnAccount.getUserIdByAccount();
        if (TextUtils.isEmpty(userId)) {
            LogX.e(TAG, "The userId is null!", true);
            return;
        }
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        GetUserInfo getUserInfo = new GetUserInfo();
        int callFrom = 1010000000;
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(userId, callFrom);
        useCaseHandler.execute(getUserInfo, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                SyscUserInfoPreferences.getInstance(mContext).saveSyscUserInfoDate();
                LogX.i(TAG, "getUserInfo onSuccess", true);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getUserInfo onError", true);
            }
        });
    }

    private void preLoadMyCenterSign() {
        LogX.i(TAG, "preLoadMyCenterSign", true);
        int siteId = BaseUtil.getGlobalSiteId(mContext);
        // The transaction ID is created on the first call and reused by every later preload on
        // this instance.
        if (mTransID == null) {
            mTransID = BaseUtil.createNewTransID(mContext);
        }
        BaseUtil.isHonorBrand();
        PreLoadSignCase.RequestValues requestValue = new PreLoadSignCase.RequestValues("com.hihonor.mycenter",
            siteId);
        requestValue.setTransID(mTransID);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // Passing a null callback means the preload result is not observed here.
        useCaseHandler.execute(new PreLoadSignCase(), requestValue, null);
    }

    /**
     * Each of the three steps runs only when needSyscUserInfo is true.
     * startCheckDownloadGlobalConf then applies its own second check before it downloads anything.
     */
    public void startCheck() {
        LogX.i(TAG, "startCheck syscUserInfo", true);
        if (SyscUserInfoPreferences.getInstance(mContext).needSyscUserInfo()) {
            getUserInfo();
            startCheckDownloadGlobalConf();
            preLoadMyCenterSign();
        }
    }

    /**
     * Public so it can also run outside startCheck. The download date is saved as soon as the
     * download is started with a null callback, independent of how the download ends.
     */
    public void startCheckDownloadGlobalConf() {
        LogX.i(TAG, "enter startCheckDownloadGlobalConf ", true);
        if (SyscUserInfoPreferences.getInstance(mContext).needDownloadGlobalConf()) {
            LogX.i(TAG, "startCheckDownloadGlobalConf  needDownloadGlobalConf", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(mContext, null);
            SyscUserInfoPreferences.getInstance(mContext).saveDownloadGlobalConfDate();
        }
        LogX.i(TAG, "out startCheckDownloadGlobalConf ", true);
    }
}
