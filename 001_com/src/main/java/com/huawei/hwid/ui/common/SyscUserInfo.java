/*
 * Runs a background refresh for the signed-in account, but only when the stored preferences report
 * that a sync is due. It starts a user-info request, checks whether the global config needs
 * downloading, and preloads a sign value. Each request is handed to UseCaseHandler on the shared
 * thread-pool scheduler, so startCheck returns before any result arrives. The sync date is written
 * only from the success callback of the user-info request. mTransID is created once per instance
 * and shared by later preload calls.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.sp.SyscUserInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.PreLoadSignCase;

public final class SyscUserInfo {
    public static final String TAG = "SyscUserInfo";

    public Context mContext;

    public String mTransID = null;

    public SyscUserInfo(Context context) {
        // Keeps the application context rather than the caller's context, because it is used later
        // from callbacks that run after the caller may be gone.
        mContext = context.getApplicationContext();
    }

    /**
     * Reads the cached account; with no account or an empty user id it returns before sending
     * anything, so no sync date is saved.
     */
    private void getUserInfo() {
        HwIDMemCache cache = HwIDMemCache.getInstance(mContext);
        HwAccount hwAccount = cache.getHwAccount();
        if (hwAccount == null) {
            LogX.e(TAG, "The hwAccount is null!", true);
            return;
        }
        String userId = hwAccount.getUserIdByAccount();
        if (TextUtils.isEmpty(userId)) {
            LogX.e(TAG, "The userId is null!", true);
            return;
        }
        GetUserInfo.RequestValues values = new GetUserInfo.RequestValues(userId, 1010000000);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), values,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        // Only a successful fetch records the sync date; onError just logs, so the
                        // date stays unrecorded after a failure.
                        SyscUserInfoPreferences.getInstance(mContext).saveSyscUserInfoDate();
                        LogX.i(TAG, "getUserInfo onSuccess", true);
                    }

                    @Override
                    public void onError(Bundle errorMessage) {
                        LogX.i(TAG, "getUserInfo onError", true);
                    }
                });
    }

    private void preLoadMyCenterSign() {
        LogX.i(TAG, "preLoadMyCenterSign", true);
        int siteId = BaseUtil.getGlobalSiteId(mContext);
        // The transaction id is created lazily, and repeated calls on the same instance reuse it
        // as the sign value.
        if (mTransID == null) {
            mTransID = BaseUtil.createNewTransID(mContext);
        }
        // The brand check decides which of the two package names the sign is preloaded for.
        String packageName = BaseUtil.isHonorBrand() ? "com.hihonor.mycenter" : "com.huawei.mycenter";
        PreLoadSignCase.RequestValues requestValues = new PreLoadSignCase.RequestValues(packageName, siteId);
        requestValues.setSignValue(mTransID);
        new UseCaseHandler(
                        UseCaseThreadPoolScheduler.getInstance())
                .execute(new PreLoadSignCase(), requestValues, null);
    }

    public void startCheck() {
        LogX.i(TAG, "startCheck syscUserInfo", true);
        // All three steps run only when this check passes; getUserInfo is asynchronous, so the
        // other two start without waiting for it.
        if (SyscUserInfoPreferences.getInstance(mContext).needSyscUserInfo()) {
            getUserInfo();
            startCheckDownloadGlobalConf();
            preLoadMyCenterSign();
        }

    }


    public void startCheckDownloadGlobalConf() {
        LogX.i(TAG, "enter startCheckDownloadGlobalConf ", true);
        // This method has its own preference gate, so it can also be called on its own, outside
        // startCheck.
        if (SyscUserInfoPreferences.getInstance(mContext).needDownloadGlobalConf()) {
            LogX.i(TAG, "startCheckDownloadGlobalConf  needDownloadGlobalConf", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(mContext, null);
            // The date is saved right after the download is started, not when it completes,
            // because no callback is passed.
            SyscUserInfoPreferences.getInstance(mContext).saveDownloadGlobalConfDate();
        }
        LogX.i(TAG, "out startCheckDownloadGlobalConf ", true);
    }

}
