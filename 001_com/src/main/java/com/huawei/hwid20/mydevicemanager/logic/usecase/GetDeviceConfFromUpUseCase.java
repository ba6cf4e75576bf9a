/*
 * Downloads the device configuration database from the account's site server into the app's files
 * directory. It picks the URL from the cached account's site domain, or from the site id when
 * there is no domain. It passes the last stored modification time to the download helper. On
 * success it stores the new modification time and reports success; any failure, including a
 * missing account, reports an error with an empty bundle.
 */
package com.huawei.hwid20.mydevicemanager.logic.usecase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.HnIDNetWorkDownload;
import com.hihonor.hnid.common.util.log.LogX;

public class GetDeviceConfFromUpUseCase extends UseCase<UseCase.RequestValues> {

    private static final String TAG = "GetDeviceConfFromUpUseCase";


    @Override
    public void executeUseCase(RequestValues requestValues) {

        final Context context = ApplicationContext.getInstance().getContext();

        HnAccount hwAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // No account means no site to download from, so the use case fails at once.
        if (null == hwAccount) {
            LogX.i(TAG, "getHnAccount null", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }

        String domain = hwAccount.getSiteDomain();
        String source;
        // An account with a site domain downloads from that host; otherwise the server base URL is
        // resolved from the account's site id.
        if (!TextUtils.isEmpty(domain)) {
            source = "https://" + domain + "/AccountServer/my_device.db";
        } else {
            SiteCountryDataManager manager = SiteCountryDataManager.getInstance();
            source = manager.getASServerUrlBySiteID(hwAccount.getSiteIdByAccount())
                    + "/my_device.db";
        }

        // Same file path that ParseDeviceConfFileUseCase checks first when choosing its input.
        String path = context.getFilesDir().getAbsolutePath() + "/" + "my_device.db";

        // Defaults to "0" when nothing is stored yet; the value is handed to the download helper
        // together with the URL and path.
        String lastModifyTime = AccountInfoPreferences.getInstance(mContext)
                .getString("lastDeviceConfigModified_my_device.db", "0");

        LogX.i(TAG, "downloadUrl:" + source, false);
        LogX.i(TAG, "path:" + path, false);
        LogX.i(TAG, "read sp lastModifyTime:" + lastModifyTime, true);

        HnIDNetWorkDownload.download(context, source, path, lastModifyTime,
                new HnIDNetWorkDownload.NetWorkDownloadCallback() {

            @Override
            public void onSuccess(String lastModified) {
                LogX.i(TAG, "onSuccess lastModified " + lastModified, true);

                // Only a non-empty value overwrites the stored time, so an empty one keeps the
                // previous time for the next download.
                if (!TextUtils.isEmpty(lastModified)) {
                    AccountInfoPreferences.getInstance(context)
                            .saveString("lastDeviceConfigModified_my_device.db", lastModified);

                }

                getUseCaseCallback().onSuccess(new Bundle());
            }

            @Override
            public void onFail() {
                LogX.i(TAG, "onFail", true);
                getUseCaseCallback().onError(new Bundle());
            }

        });

    }

}
