/*
 * Resolves a service address through the GRS SDK from a service name and key, and returns an empty
 * string when no address is found. The two shorter syncQueryGRS overloads lead into the
 * GrsBaseInfo overload. The four-argument one fills device fields from Build and the package
 * version name. The base-info one puts in a default app name when it is missing, strips whitespace
 * from every field through fixGrsParams, and then calls queryGRS. Every public entry point rejects
 * the main thread and a null service or key.
 */
package com.hihonor.cloudservice.grs;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.cloudservice.android.HnBuildExh;
import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.VersionManager;

/**
 * HonorGRSApiImpl
 *
 */
public class HonorGRSApiImpl implements HonorGRSApi {
    private static final String TAG = "HonorGRSApiImpl";

    /**
     * 默认的国家码：CN
     */
    public static final String DEFAULT_COUNTRY_CODE = "CN";

    /**
     * Builds a new GrsBaseInfo instead of editing the caller's object, copying nine fields with
     * all whitespace removed and null turned into ""; for example, a service country of " C N "
     * becomes "CN".
     */
    private static GrsBaseInfo fixGrsParams(GrsBaseInfo baseInfo) {
        GrsBaseInfo fixGrsBaseInfo = new GrsBaseInfo();
        fixGrsBaseInfo.setAndroidVersion(removeWhitespaceAll(baseInfo.getAndroidVersion()));
        fixGrsBaseInfo.setAppName(removeWhitespaceAll(baseInfo.getAppName()));
        fixGrsBaseInfo.setDeviceModel(removeWhitespaceAll(baseInfo.getDeviceModel()));
        fixGrsBaseInfo.setIssueCountry(removeWhitespaceAll(baseInfo.getIssueCountry()));
        fixGrsBaseInfo.setRegCountry(removeWhitespaceAll(baseInfo.getRegCountry()));
        fixGrsBaseInfo.setRomVersion(removeWhitespaceAll(baseInfo.getRomVersion()));
        fixGrsBaseInfo.setSerCountry(removeWhitespaceAll(baseInfo.getSerCountry()));
        fixGrsBaseInfo.setUid(removeWhitespaceAll(baseInfo.getUid()));
        fixGrsBaseInfo.setVersionName(removeWhitespaceAll(baseInfo.getVersionName()));
        return fixGrsBaseInfo;
    }

    /**
     * Formats the request fields for a log line; the uid is copied by fixGrsParams but is not
     * included here.
     */
    private static String paramsToString(GrsBaseInfo params) {
        return "AppName: "
                + params.getAppName()
                + ", "
                + "AndroidVersion: "
                + params.getAndroidVersion()
                + ", "
                + "DeviceModel   : "
                + params.getDeviceModel()
                + ", "
                + "IssueCountry  : "
                + params.getIssueCountry()
                + ", "
                + "RegCountry    : "
                + params.getRegCountry()
                + ", "
                + "RomVersion    : "
                + params.getRomVersion()
                + ", "
                + "SerCountry    : "
                + params.getSerCountry()
                + ", "
                + "VersionName   : "
                + params.getVersionName();
    }

    private static String queryGRS(GrsBaseInfo baseInfo, String ser, String key) {
        LogX.i(TAG, "Query HonorGRS service: " + ser + ", key: " + key + ", params: " + paramsToString(baseInfo),
                false);

        LogX.i(TAG, "Query HonorGRS service: " + ser + ", key: " + key, true);
        // Without a core context neither the OOBE check nor the GRS client can run, so the query
        // fails at once with "".
        Context context = AppContext.getCoreBaseContext();
        if (context == null) {
            LogX.w(TAG, "queryGRS: coreBaseContext is null!", true);
            return "";
        }
        // Uses the application context when one is available and keeps the original context when
        // getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String url;
        // Until the OOBE agreement is accepted, the GRS SDK is neither initialised nor queried;
        // url stays empty, so the empty-result branch below decides the return value.
        if (!BaseUtil.isOOBEAgreementAccepted(context)) {
            LogX.i(TAG, "Query HonorGRS in OOBE.", true);
            url       = "";
        } else {
            // grs初始化动作
            GrsApi.grsSdkInit(context, baseInfo);
            // grsSdkInit runs before every lookup, and each call creates a new GrsClient from the
            // cleaned base info.
            GrsClient grsClient = new GrsClient(context, baseInfo);
            url = grsClient.synGetGrsUrl(ser, key);
        }
        // TextUtils.isEmpty treats null and "" alike, so both reach the fallback branch.
        if (TextUtils.isEmpty(url)) {
            // Only this one service has a local fallback, taken from the honor_opengateway string
            // resource, so it gets an address even during OOBE or when the lookup fails.
            if ("com.dorbebex.id.opengateway".equals(ser)) {
                LogX.e(TAG, "Query HonorGRS returns a null or an empty, use local url", true);
                return context.getString(R.string.honor_opengateway);
            } else {
                LogX.e(TAG, "Query HonorGRS returns a null or an empty", true);
                return "";
            }

        } else {
            LogX.i(TAG, "Query HonorGRS success, url: " + url, BaseUtil.isDebug(context));
            return url;
        }
    }

    /**
     * Removes every regex \s character (spaces, tabs, line breaks) and maps null to "", so the
     * GrsBaseInfo copy never holds null.
     */
    private static String removeWhitespaceAll(String originString) {
        if (originString != null) {
            return originString.replaceAll("\\s", "");
        } else {
            return "";
        }
    }

    @Override
    public String syncQueryGRS(String serCountry, String ser, String key) {
        // Uses VersionManager.appName as the app name for this overload.
        return this.syncQueryGRS(VersionManager.appName, serCountry, ser, key);
    }

    @Override
    public String syncQueryGRS(String appName, String serCountry, String ser, String key) {
        // Throws when called on the main looper's thread, because queryGRS makes a synchronous
        // lookup through synGetGrsUrl.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("must not be called on the UI thread");
        }
        // appName and serCountry are not checked: a null app name is replaced by the default
        // later, and a null country becomes "".
        if (ser == null || key == null) {
            throw new IllegalArgumentException("service, key must not be null");
        }
        // grs参数构造
        Context context = AppContext.getCoreBaseContext();

        // Issue country, registered country and uid are left unset on this path.
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAndroidVersion(Build.VERSION.RELEASE);
        grsBaseInfo.setDeviceModel(Build.MODEL);
        grsBaseInfo.setRomVersion(HnBuildExh.MAGIC_VERSION);
        grsBaseInfo.setAppName(appName); // 为空时，使用默认的appName
        grsBaseInfo.setSerCountry(serCountry);
        grsBaseInfo.setVersionName(PackageUtils.getPackageVersionName(context));
        return this.syncQueryGRS(grsBaseInfo, ser, key);
    }

    @Override
    public String syncQueryGRS(GrsBaseInfo baseInfo, String ser, String key) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("must not be called on the UI thread");
        }
        if (baseInfo == null || ser == null || key == null) {
            throw new IllegalArgumentException("params, service, key must not be null");
        }

        // Changes the caller's baseInfo in place. Only a null or empty name is replaced, so a name
        // of "  " is kept here and becomes "" after fixGrsParams.
        if (TextUtils.isEmpty(baseInfo.getAppName())) {
            baseInfo.setAppName(VersionManager.appName);
        }
        // 查询到的url
        return queryGRS(fixGrsParams(baseInfo), ser, key);
    }
}
