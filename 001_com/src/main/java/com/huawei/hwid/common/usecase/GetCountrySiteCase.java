/*
 * Use case that refreshes the global site and country configuration file. It picks a country code,
 * preferring the cached account's ISO code over the BaseUtil one, asks the GRS lookup for a root
 * URL for that country, appends HOST_URL, and downloads into the app's files directory with the
 * stored modification time. On a new modification time it saves the time, clears SiteCountryUtils,
 * reloads and saves SiteCountryDataManager, and then calls SiteCountryUtils.getInstance again. Any
 * failure ends in onError.
 */
package com.huawei.hwid.common.usecase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.grs.HonorGRS;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HwIDNetWorkDownload;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;

public class GetCountrySiteCase extends UseCase<UseCase.RequestValues> {
    public static final String HOST_URL = "/AccountServer/global_cfg_for_android_mobile_honor.xml";
    public static final String TAG = "GetCountrySiteCase";

    public void executeUseCase(UseCase.RequestValues requestValues) {
        LogX.i(TAG, "Start to download global file.", false);
        Context context = ApplicationContext.getInstance().getContext();
        // Without an application context neither the account cache nor the file path can be
        // reached, so the case fails before any lookup or download.
        if (context == null) {
            LogX.e(TAG, "cannot get context, download global file failed", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
        String countryCode = BaseUtil.getCountryCode();
        // An account whose ISO code is empty falls back to the BaseUtil country code, the same as
        // having no account.
        if (account != null && !TextUtils.isEmpty(account.getIsoCountryCode())) {
            countryCode = account.getIsoCountryCode();
        }
        String globalUrl = HonorGRS.honorGRSApi.syncQueryGRS(countryCode, "com.dorbebex.cloud.id", "RootHONOR");
        // An empty root URL ends the case with onError and leaves the stored file and modification
        // time untouched.
        if (TextUtils.isEmpty(globalUrl)) {
            LogX.i(TAG, "globalUrl isEmpty", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        String downloadUrl = globalUrl + HOST_URL;
        String path = context.getFilesDir().getAbsolutePath() + "/global_cfg_for_android_mobile_honor.xml";
        // The preference key includes the file name, which keeps this time separate from the city
        // list's "lastCityListModified" key.
        String lastModifyTime = AccountInfoPreferences.getInstance(this.mContext).getString("lastConfigModified_global_cfg_for_android_mobile_honor.xml", "0");
        LogX.i(TAG, "downloadurl:" + downloadUrl, false);
        LogX.i(TAG, "path:" + path, false);
        LogX.i(TAG, "read sp lastModifyTime:" + lastModifyTime, true);
        HwIDNetWorkDownload.download(context, downloadUrl, path, lastModifyTime, new HwIDNetWorkDownload.NetWorkDownloadCallback() {
            public void onSuccess(String lastModified) {
                LogX.i(GetCountrySiteCase.TAG, "onSuccess lastModified " + lastModified, true);
                if (!TextUtils.isEmpty(lastModified)) {
                    // These steps run in a fixed order: save the time, clear SiteCountryUtils,
                    // update the data manager, save it to the database, and only then call
                    // SiteCountryUtils.getInstance. An empty lastModified skips all of them but
                    // still reports success.
                    AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).saveString("lastConfigModified_global_cfg_for_android_mobile_honor.xml", lastModified);
                    SiteCountryUtils.clear();
                    SiteCountryDataManager.getInstance().updateData(true);
                    SiteCountryDataManager.getInstance().saveGlobalDataToDb();
                    SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext());
                }
                GetCountrySiteCase.this.getUseCaseCallback().onSuccess(new Bundle());
            }

            public void onFail() {
                LogX.i(GetCountrySiteCase.TAG, "onFail", true);
                // Even on failure, updateData(true) is still called. The time save, the clear and
                // the database write are skipped.
                SiteCountryDataManager.getInstance().updateData(true);
                GetCountrySiteCase.this.getUseCaseCallback().onError(new Bundle());
            }
        });
    }
}
