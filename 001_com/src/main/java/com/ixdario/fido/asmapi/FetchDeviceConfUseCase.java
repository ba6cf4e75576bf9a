/*
 * Downloads the my_device.db configuration file for the signed-in account into app storage.
 * executeUseCase picks a download URL from the account's site domain, or else its site ID, and
 * passes the last-modified value saved by a previous success. It stores the new value on success
 * and reports the outcome through the use-case callback with an empty Bundle.
 */
package com.ixdario.fido.asmapi;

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

import java.io.IOException;
import java.util.Locale;

/**
 * UseCase,从服务器下载设备配置文件
 *
 */
public class FetchDeviceConfUseCase extends UseCase<UseCase.RequestValues> {

    private static final String TAG = "GetDeviceConfFromUpUseCase";

    /**
     * The site domain replaces %s; Locale.US keeps the formatting independent of the device
     * locale.
     */
    private static final String DOWNLOAD_URL_BY_DOMAIN = "https://%s/AccountServer/my_device.db";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        final Context context = ApplicationContext.getInstance().getContext();
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        // Without a cached account there is no site to build a URL from, so the error callback
        // fires immediately.
        if (account == null) {
            LogX.i(TAG, "getHwAccount null", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        String serverAddress = account.getSiteDomain();
        final String downloadUrl;
        if (!TextUtils.isEmpty(serverAddress)) {
            downloadUrl = String.format(Locale.US, DOWNLOAD_URL_BY_DOMAIN, serverAddress);
        } else {
            // When the account has no site domain, the server URL for the account's site ID is
            // used with "/my_device.db" appended.
            int siteId = account.getSiteIdByAccount();
            String asServerUrl = SiteCountryDataManager.getInstance().
                    getASServerUrlBySiteID(siteId);
            downloadUrl = asServerUrl + "/" + "my_device.db";
        }
        String path = null;
        try {
            // 更新文件内容
            path = context.getFilesDir().getCanonicalPath() + "/" + "my_device.db";
        } catch (IOException e) {
            LogX.e(TAG, "executeUseCase IOException ", true);

        }
        // path stays null when resolving the files directory throws IOException, so this check
        // covers that failure.
        if (TextUtils.isEmpty(path)) {
            LogX.e(TAG, "executeUseCase path is null", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        // Defaults to "0" when nothing has been saved yet; the key matches the one written in
        // onSuccess.
        String lastModifyTime = AccountInfoPreferences.getInstance(mContext).
                getString("lastDeviceConfigModified_my_device.db", "0");
        LogX.i(TAG, "downloadUrl:" + downloadUrl, false);
        LogX.i(TAG, "path:" + path, false);
        LogX.i(TAG, "read sp lastModifyTime:" + lastModifyTime, true);
        HnIDNetWorkDownload.download(context, downloadUrl, path, lastModifyTime,
                new HnIDNetWorkDownload.NetWorkDownloadCallback() {
                    @Override
                    public void onSuccess(String lastModified) {
                        LogX.i(TAG, "onSuccess lastModified " + lastModified, true);
                        // An empty lastModified keeps the previously stored value, but success is
                        // still reported.
                        if (!TextUtils.isEmpty(lastModified)) {
                            AccountInfoPreferences.getInstance(context).
                                    saveString("lastDeviceConfigModified_my_device.db",
                                            lastModified);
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
