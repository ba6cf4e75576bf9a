/*
 * Downloads the global city list XML for the signed-in account's site into the app's files
 * directory and reports the result to the use case callback. The last-modified marker from the
 * previous download is read from account preferences and passed to the download. A non-empty
 * marker returned on success is saved back and followed by a data-changed notification. With no
 * cached account, the callback gets onError with an empty Bundle.
 */
package com.hihonor.hnid.common.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.HnIDNetWorkDownload;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

/**
 * 获取城市列表数据UseCase
 */
public class GetCityListCase extends UseCase<UseCase.RequestValues> {
    private static final String TAG = "GetCityListCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HnAccount hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        if (hnAccount != null) {
            // The server base URL is chosen by the account's site ID, and the file name is
            // appended; the same name is used for the local file.
            String downloadurl = SiteCountryDataManager.getInstance()
                    .getASServerUrlBySiteID(hnAccount.getSiteIdByAccount()) + "/globalCityList.xml";
            String path = null;
            try {
                path = ApplicationContext.getInstance().getContext()
                        .getFilesDir().getCanonicalPath() + "/globalCityList.xml";
            } catch (IOException e) {
                LogX.e(TAG, "executeUseCase IOException ", true);
            }
            // If the canonical path cannot be resolved, the method returns without calling either
            // callback method.
            if (TextUtils.isEmpty(path)) {
                LogX.e(TAG, "executeUseCase filePath is null ", true);
                return;
            }
            // Defaults to "0" when no download has been recorded yet.
            String lastModifyTime = AccountInfoPreferences.getInstance(mContext)
                    .getString("lastCityListModified", "0");
            LogX.i(TAG, "downloadurl:" + downloadurl, false);
            LogX.i(TAG, "path:" + path, false);
            LogX.i(TAG, "read sp lastModifyTime:" + lastModifyTime, true);

            HnIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), downloadurl, path,
                    lastModifyTime, new HnIDNetWorkDownload.NetWorkDownloadCallback() {
                        @Override
                        public void onFail() {
                            LogX.i(TAG, "onFail", true);
                            getUseCaseCallback().onError(new Bundle());
                        }

                        @Override
                        public void onSuccess(String res) {
                            LogX.i(TAG, "onSuccess lastModified " + res, true);

                            // An empty marker leaves the stored value and skips the notification,
                            // but onSuccess is still sent.
                            if (!TextUtils.isEmpty(res)) {
                                AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext())
                                        .saveString("lastCityListModified", res);
                                CommonNotifierManager.getInstance().notifyDataChanged(1002);
                            }
                            getUseCaseCallback().onSuccess(new Bundle());
                        }
                    });
        } else {
            LogX.i(TAG, "getHnAccount null", true);
            getUseCaseCallback().onError(new Bundle());
        }
    }}
