package com.hihonor.hnid.common.util.update;

import android.content.Context;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.updater.WAppMarketUpdate;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.File;

/**
 * Hands the app store's answer to an update check on to the version check's handler: the newer package as
 * NewVersionInfo (to be downloaded as UpdateUtils.APK_NAME into the update folder, in the user's language), no
 * package (null), or the store's failure.
 */
public class CheckUpdateCallBackImpl implements CheckUpdateCallBack {
    private static final String TAG = "CheckUpdateCallBackImpl";

    private final Context mContext;

    private final WAppMarketUpdate.AppCheckVersionHandler mHandler;

    public CheckUpdateCallBackImpl(Context context, WAppMarketUpdate.AppCheckVersionHandler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    @Override
    public void onUpdateInfo(ApkUpgradeInfo upgradeInfo) {
        if (upgradeInfo == null) {
            LogX.i(TAG, "onUpdateInfo no newer version", true);
            mHandler.handleCheckSuccess(null);
            return;
        }
        NewVersionInfo versionInfo = new NewVersionInfo();
        versionInfo.convertUpgradeInfo(upgradeInfo);
        versionInfo.setFilePath(UpdateUtils.getUpdateDir(mContext) + File.separator + UpdateUtils.APK_NAME);
        versionInfo.setLanguage(UpdateUtils.getLanguage(mContext));
        mHandler.handleCheckSuccess(versionInfo);
    }

    @Override
    public void onUpdateStoreError(int errorCode) {
        LogX.i(TAG, "onUpdateStoreError " + errorCode, true);
        mHandler.handleCheckFailed(errorCode, null);
    }
}
