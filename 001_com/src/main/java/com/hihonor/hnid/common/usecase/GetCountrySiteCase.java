/*
 * Refreshes the global country and site configuration file. It picks a country code, resolves the
 * root server URL for it through a GRS query, and downloads the configuration XML into the app's
 * files directory, passing the last-modified marker stored in account preferences. When the
 * download reports a new non-empty marker, the marker is saved, the site and country data is
 * rebuilt and stored in the database, and a data sync with reason GLOBAL_CONFIG_CHANGE is raised.
 * A missing context, an empty URL and a failed download all end in onError with an empty Bundle.
 */
package com.hihonor.hnid.common.usecase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.grs.HonorGRS;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HnIDNetWorkDownload;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

import java.io.IOException;

/**
 * 更新国家列表Case
 */

public class GetCountrySiteCase extends UseCase<UseCase.RequestValues> {
    private static final String TAG = "GetCountrySiteCase";

    private static final String HOST_URL = "/AccountServer/global_cfg_for_android_mobile_honor.xml";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "Start to download global file.", false);

        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.e(TAG, "cannot get context, download global file failed", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // The device country code is the fallback; a non-empty ISO code on the cached account
        // takes precedence.
        String countryCode = BaseUtil.getCountryCode();
        if (hnAccount != null && !TextUtils.isEmpty(hnAccount.getIsoCountryCode())) {
            countryCode = hnAccount.getIsoCountryCode();
        }
        // The build variant then limits the code. An overseas build never queries with "cn" and
        // replaces it with "my", while any other build always queries with "cn". Example: an
        // overseas build with account code "CN" gives "my", and another build with "de" gives
        // "cn".
        if (Features.isOverSeaVersion()) {
            if ("cn".equalsIgnoreCase(countryCode)) {
                countryCode = "my";
            }
        } else {
            if (!"cn".equalsIgnoreCase(countryCode)) {
                countryCode = "cn";
            }
        }
        // This is a synchronous lookup of the root URL for the chosen country; an empty result
        // stops here with onError.
        String globalUrl = HonorGRS.honorGRSApi.syncQueryGRS(countryCode, "com.dorbebex.cloud.id", "RootHONOR");
        if (TextUtils.isEmpty(globalUrl)) {
            LogX.i(TAG, "globalUrl isEmpty", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        String downloadurl = globalUrl + HOST_URL;

        String path = null;
        try {
            path = context
                    .getFilesDir().getCanonicalPath() + "/global_cfg_for_android_mobile_honor.xml";
        } catch (IOException e) {
            LogX.e(TAG, "executeUseCase IOException ", true);
        }
        // Unlike the earlier failures, a path that cannot be resolved returns without any
        // callback.
        if (TextUtils.isEmpty(path)) {
            LogX.e(TAG, "executeUseCase filePath is null ", true);
            return;
        }
        String lastModifyTime = AccountInfoPreferences.getInstance(mContext)
                .getString("lastConfigModified_global_cfg_for_android_mobile_honor.xml", "0");
        LogX.i(TAG, "downloadurl:" + downloadurl, false);
        LogX.i(TAG, "path:" + path, false);
        LogX.i(TAG, "read sp lastModifyTime:" + lastModifyTime, true);
        HnIDNetWorkDownload.download(context, downloadurl, path,
                lastModifyTime, new HnIDNetWorkDownload.NetWorkDownloadCallback() {
                    @Override
                    public void onFail() {
                        LogX.i(TAG, "onFail", true);
                        getUseCaseCallback().onError(new Bundle());
                    }

                    @Override
                    public void onSuccess(String res) {
                        LogX.i(TAG, "onSuccess lastModified " + res, true);
                        if (!TextUtils.isEmpty(res)) {
                            // 将最后一次请求服务器的标志记录下来。
                            AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext())
                                    .saveString("lastConfigModified_global_cfg_for_android_mobile_honor.xml", res);
                            //download成功，全局文件有变化时，清空缓存，重新获取一次。
                            SiteCountryUtils.clear();
                            // Data is refreshed and saved before SiteCountryUtils is obtained
                            // again, so the sync notification is raised only after the refresh and
                            // save calls have returned.
                            SiteCountryDataManager.getInstance().updateData();
                            SiteCountryDataManager.getInstance().saveGlobalDataToDb();
                            SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext());
                            DataSyncHelper.notify(ApplicationContext.getInstance().getContext(), DataSyncReason.GLOBAL_CONFIG_CHANGE);
                        }
                        // Sent whether or not the file changed, so onSuccess alone does not mean
                        // new data arrived.
                        getUseCaseCallback().onSuccess(new Bundle());
                    }
                });
    }
}
