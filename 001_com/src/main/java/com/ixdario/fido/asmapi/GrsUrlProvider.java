/*
 * Resolves service URLs and the issue country through the GRS SDK, but only while
 * NetworkAgreementManager reports network use as allowed for the stored context; otherwise both
 * lookups return an empty string. The constructor fills one GrsBaseInfo with app, Android, device,
 * ROM and package-version details, and every getGrsUrl call reuses that same object after setting
 * its service country.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.cloudservice.android.HnBuildExh;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.hnid.common.vermanager.VersionManager;

/**
 * GrsUrlProvider 类用于管理 GRS URL
 */
public class GrsUrlProvider implements UrlProvider {
    public final Context context;
    public final GrsBaseInfo grsBaseInfo;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public GrsUrlProvider(Context context) {
        this.context = context;

        grsBaseInfo = new GrsBaseInfo(context);
        grsBaseInfo.setAppName(VersionManager.appName);
        grsBaseInfo.setAndroidVersion(Build.VERSION.RELEASE);
        grsBaseInfo.setDeviceModel(Build.MODEL);
        grsBaseInfo.setRomVersion(HnBuildExh.MAGIC_VERSION);
        grsBaseInfo.setVersionName(PackageUtils.getPackageVersionName(context));
    }

    /**
     * 获取发行国家代码
     *
     * @return 发行国家代码
     */
    @NonNull
    @Override
    public String getIssueCountry() {
        boolean hasNetworkPermission = NetworkAgreementManager.getInstance().isNetworkAllowed(context);
        if (hasNetworkPermission) {
            return GrsApp.getInstance().getIssueCountryCode(context);
        } else {
            return "";
        }
    }

    /**
     * 获取 GRS URL
     *
     * @param serCountry 服务国家代码
     * @param serviceName 服务名称
     * @param apiName API 名称
     * @return GRS URL
     */
    @Nullable
    @Override
    public String getGrsUrl(@NonNull String serCountry, @NonNull String serviceName, @NonNull String apiName) {
        boolean hasNetworkPermission = NetworkAgreementManager.getInstance().isNetworkAllowed(context);
        if (hasNetworkPermission) {
            // The service country is written into the shared GrsBaseInfo, so it stays set for
            // later calls until the next getGrsUrl overwrites it.
            grsBaseInfo.setSerCountry(serCountry);

            // On every call the SDK is initialized and a new GrsClient is created with the updated
            // info before the lookup.
            GrsApi.grsSdkInit(context, grsBaseInfo);
            GrsClient grsClient = new GrsClient(context, grsBaseInfo);
            return grsClient.synGetGrsUrl(serviceName, apiName);
        } else {
            return "";
        }
    }

    /**
     * 获取环境标志
     *
     * @return 空字符串
     */
    @Nullable
    @Override
    public String getEnvFlag() {
        // Returns an empty string regardless of context or network permission.
        return "";
    }
}
