/*
 * Resolves service addresses through the GRS client by building a GrsBaseInfo from device and app
 * data, normalizing it and running a blocking query. The four-argument overload fills the device
 * fields from Build and the ROM info, uses one country for the service, issue and registration
 * countries, and delegates to the GrsBaseInfo overload. That overload checks its arguments,
 * defaults the app name, strips whitespace into a fresh copy and calls queryGRS. Both of these
 * overloads refuse to run on the main thread because the query is synchronous. An empty result
 * falls back to a local resource for one service and to an empty string for all others.
 */
package com.huawei.hms.grs;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.hutils.PackageUtils;
import com.huawei.hwid.R;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.VersionManager;

import device.info.build.rom.RomInfo;

/**
 * Class to support grs api.
 *
 */
public class HonorGRSApiImpl implements HonorGRSApi {

    public static final String TAG = "HonorGRSApiImpl";

    public static final String DEFAULT_COUNTRY_CODE = "CN";

    /**
     * Only these nine fields are copied; any other state in the source object is not carried over,
     * and null fields become empty strings.
     */
    public static GrsBaseInfo fixGrsParams(GrsBaseInfo baseInfo) {
        GrsBaseInfo newInfo = new GrsBaseInfo();
        newInfo.setAndroidVersion(removeWhitespaceAll(baseInfo.getAndroidVersion()));
        newInfo.setAppName(removeWhitespaceAll(baseInfo.getAppName()));
        newInfo.setDeviceModel(removeWhitespaceAll(baseInfo.getDeviceModel()));
        newInfo.setIssueCountry(removeWhitespaceAll(baseInfo.getIssueCountry()));
        newInfo.setRegCountry(removeWhitespaceAll(baseInfo.getRegCountry()));
        newInfo.setRomVersion(removeWhitespaceAll(baseInfo.getRomVersion()));
        newInfo.setSerCountry(removeWhitespaceAll(baseInfo.getSerCountry()));
        newInfo.setUid(removeWhitespaceAll(baseInfo.getUid()));
        newInfo.setVersionName(removeWhitespaceAll(baseInfo.getVersionName()));
        return newInfo;
    }

    /**
     * \s matches spaces, tabs and line breaks anywhere in the text, e.g. "a b\tc" becomes "abc";
     * null yields "" rather than null.
     */
    public static String removeWhitespaceAll(String text) {
        if (text != null) {
            return text.replaceAll("\\s", "");
        }
        return "";
    }

    @Override
    public String syncQueryGRS(String serviceCountry, String service,
        String serviceName) {
        // The three-argument form fills in the app name from VersionManager.
        return syncQueryGRS(VersionManager.appName, serviceCountry, service, serviceName);
    }

    @Override
    public String syncQueryGRS(String appName, String serviceCountry, String service,
        String serviceName) {
        // Throws when called on the main looper's thread, since the GRS lookup blocks until it
        // finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("must not be called on the UI thread");
        }
        // The country is not checked; a null country becomes "" after fixGrsParams.
        if (service == null || serviceName == null) {
            throw new IllegalArgumentException("service, key must not be null");
        }
        Context context = AppContext.getCoreBaseContext();
        GrsBaseInfo baseInfo = new GrsBaseInfo();
        baseInfo.setAndroidVersion(Build.VERSION.RELEASE);
        baseInfo.setDeviceModel(Build.MODEL);
        baseInfo.setRomVersion(RomInfo.romVersion);
        baseInfo.setAppName(appName);

        baseInfo.setSerCountry(serviceCountry);
        baseInfo.setIssueCountry(serviceCountry);
        baseInfo.setRegCountry(serviceCountry);
        baseInfo.setVersionName(PackageUtils.getPackageVersionName(context));
        return syncQueryGRS(baseInfo, service, serviceName);
    }

    @Override
    public String syncQueryGRS(GrsBaseInfo baseInfo, String service,
        String serviceName) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("must not be called on the UI thread");
        }

        if (baseInfo == null || service == null || serviceName == null) {
            throw new IllegalArgumentException("params, service, key must not be null");
        }

        // Writes the default app name into the caller's own object before the copy is made.
        if (TextUtils.isEmpty(baseInfo.getAppName())) {
            baseInfo.setAppName(VersionManager.appName);
        }
        // The query runs on a normalized copy, so whitespace stripping never alters the caller's
        // object.
        return queryGRS(fixGrsParams(baseInfo), service, serviceName);
    }

    public static String queryGRS(GrsBaseInfo baseInfo, String service,
        String serviceName) {
        LogX.i(TAG, "Query HonorGRS service: " + service + ", key: " + serviceName + ", params: "
            + paramsToString(baseInfo), false);
        LogX.i(TAG, "Query HonorGRS service: " + service + ", key: " + serviceName, true);
        Context appContext = AppContext.getCoreBaseContext();
        Context context = appContext.getApplicationContext();
        // The SDK is initialized with the same info on every query, before the client is created.
        GrsApi.grsSdkInit(context, baseInfo);
        GrsClient grsClient = new GrsClient(context, baseInfo);
        String url = grsClient.synGetGrsUrl(service, serviceName);
        // A null or empty result takes this branch, so callers get a string rather than null.
        if (TextUtils.isEmpty(url)) {
            // Only this one service name has a fallback URL taken from a local string resource.
            if ("com.dorbebex.id.opengateway".equals(service)) {
                LogX.e(TAG, "Query HonorGRS returns a null or an empty, use local url", true);
                url = context.getString(R.string.honor_opengateway);
            } else {
                LogX.e(TAG, "Query HonorGRS returns a null or an empty", true);
                url = "";
            }
        } else {
            LogX.i(TAG, "Query HonorGRS success, url: " + url, true);
        }
        return url;
    }

    /**
     * Produces a labeled, comma-separated listing of the eight fields used in the query log.
     */
    public static String paramsToString(GrsBaseInfo info) {
        return "AppName: " + info.getAppName() + ", "
            + "AndroidVersion: " + info.getAndroidVersion() + ", "
            + "DeviceModel   : " + info.getDeviceModel() + ", "
            + "IssueCountry  : " + info.getIssueCountry() + ", "
            + "RegCountry    : " + info.getRegCountry() + ", "
            + "RomVersion    : " + info.getRomVersion() + ", "
            + "SerCountry    : " + info.getSerCountry() + ", "
            + "VersionName   : " + info.getVersionName();
    }
}
