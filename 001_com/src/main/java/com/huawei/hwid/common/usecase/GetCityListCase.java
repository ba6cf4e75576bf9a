/*
 * Use case that downloads the city list file for the cached account's site into the app's files
 * directory. It passes the last saved modification time to the download helper. When the helper
 * reports a non-empty modification time, the time is saved and listeners are told the data
 * changed. Either outcome then reaches the use case callback with an empty bundle. With no cached
 * account it fails at once.
 */
package com.huawei.hwid.common.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.CommonNotifierManager;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.util.HwIDNetWorkDownload;
import com.huawei.hwid.common.util.log.LogX;

public class GetCityListCase extends UseCase<UseCase.RequestValues> {
    public static final String TAG = "GetCityListCase";

    public void executeUseCase(UseCase.RequestValues requestValues) {
        HwAccount account = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        if (account != null) {
            // The server base URL is looked up from the account's site id, so accounts on
            // different sites fetch from different servers.
            String downloadurl = SiteCountryDataManager.getInstance().getASServerUrlBySiteID(account.getSiteIdByAccount()) + "/globalCityList.xml";
            String path = ApplicationContext.getInstance().getContext().getFilesDir().getAbsolutePath() + "/globalCityList.xml";
            // "0" is used when no time has been saved yet, for example before the first successful
            // download.
            String lastModifyTime = AccountInfoPreferences.getInstance(this.mContext).getString("lastCityListModified", "0");
            LogX.i(TAG, "downloadurl:" + downloadurl, false);
            LogX.i(TAG, "path:" + path, false);
            LogX.i(TAG, "read sp lastModifyTime:" + lastModifyTime, true);
            HwIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), downloadurl, path, lastModifyTime, new HwIDNetWorkDownload.NetWorkDownloadCallback() {
                public void onSuccess(String lastModified) {
                    LogX.i(GetCityListCase.TAG, "onSuccess lastModified " + lastModified, true);
                    // An empty lastModified skips both the save and the change notification but is
                    // still reported as success.
                    if (!TextUtils.isEmpty(lastModified)) {
                        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).saveString("lastCityListModified", lastModified);
                        CommonNotifierManager.getInstance().notifyDataChanged(1002);
                    }
                    GetCityListCase.this.getUseCaseCallback().onSuccess(new Bundle());
                }

                public void onFail() {
                    LogX.i(GetCityListCase.TAG, "onFail", true);
                    GetCityListCase.this.getUseCaseCallback().onError(new Bundle());
                }
            });
            return;
        }
        // Reached only when no account is cached. No download is attempted and the callback gets
        // onError.
        LogX.i(TAG, "getHwAccount null", true);
        getUseCaseCallback().onError(new Bundle());
    }
}
