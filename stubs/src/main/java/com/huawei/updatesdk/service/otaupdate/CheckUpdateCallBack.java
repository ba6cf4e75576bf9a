// Stand-in for the app-store update SDK's answer to an update check: the newer package it offers (none: null), or
// the store's failure code.
package com.huawei.updatesdk.service.otaupdate;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

public interface CheckUpdateCallBack {
    void onUpdateInfo(ApkUpgradeInfo upgradeInfo);

    void onUpdateStoreError(int errorCode);
}
