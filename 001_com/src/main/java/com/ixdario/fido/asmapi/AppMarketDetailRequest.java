/*
 * Builds the request body with buildRequestParams and posts it synchronously through OkHttp to the
 * detail query path on the base URL. A non-empty reply body goes to parseResponse. execute()
 * blocks the calling thread until the reply arrives. Failures never throw: an exception, a null
 * body or an empty body each yield an AppQueryResponse with error code "-1". parseResponse also
 * reads this app's own installed version code to decide whether the offered version code applies.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queries the app market detail service for a package and turns the reply into an AppQueryResponse.
 */
public class AppMarketDetailRequest {
    private static final String TAG = "AppMarketDetailRequest";

    /**
     * Describes the target package (version code and source SHA-256 identifier) and the device,
     * with the market app "com.hihonor.appmarket" placed under terminalInfo. Any throw inside the
     * try is only logged, and whatever was filled so far is still returned. For example, if the
     * first package lookup throws, the body is "{}".
     */
    public static String buildRequestParams(Context context, String packageName) {
        JSONObject root = new JSONObject();
        // vc feeds both oldVercode and thirdApkVer, so the target version is looked up only once.
        long vc = 0;
        try {
            vc = AppUtils3.parseVersionCode(AppUtils3.getVersionCodeString(AppUtils3.getPackageInfo2(context, packageName)));
            root.put("packageName", packageName);
            root.put("oldVercode", vc);
            root.put("oldIdentifier", AppUtils3.getInstalledAppSourceSha256(context, packageName));
            JSONObject terminalInfo = new JSONObject();
            terminalInfo.put("apkVer", AppUtils3.parseVersionCode(AppUtils3.getVersionCodeString(AppUtils3.getPackageInfo2(context, "com.hihonor.appmarket"))));
            terminalInfo.put("apkVerName", AppUtils3.getVersionName(AppUtils3.getPackageInfo2(context, "com.hihonor.appmarket")));
            terminalInfo.put("country", DeviceInfoUtils.getGrsCountryCode(context));
            terminalInfo.put("htype", DeviceInfoUtils.getDeviceModel());
            terminalInfo.put("language", java.util.Locale.getDefault().getLanguage());
            terminalInfo.put("languageTag", DeviceInfoUtils.getLanguageTag());
            terminalInfo.put("magicVersion", DeviceInfoUtils.getLocaleLanguage());
            terminalInfo.put("magicSysVersion", SystemPropertyUtil.getDisplayId());
            terminalInfo.put("sysVersionPhysical", SystemPropertyUtil.getPhysicalVersion());
            terminalInfo.put("osVer", DeviceInfoUtils.getOsVersion());
            terminalInfo.put("pName", "com.hihonor.appmarket");
            terminalInfo.put("thirdApkVer", vc);
            terminalInfo.put("thirdApkVerName", AppUtils3.getVersionName(AppUtils3.getPackageInfo2(context, packageName)));
            terminalInfo.put("thirdPkgName", packageName);
            terminalInfo.put("timestamp", System.currentTimeMillis());
            terminalInfo.put("userType", SystemPropertyUtil.getUserType());
            terminalInfo.put("telecomOper", SystemPropertyUtil.getVendor());
            terminalInfo.put("deliveryCountry", SystemPropertyUtil.getCountry());
            terminalInfo.put("androidApiVersion", DeviceInfoUtils.getSdkVersion());
            terminalInfo.put("requestSource", 9);
            root.put("terminalInfo", terminalInfo);
        } catch (Throwable e) {
            AmLog.warn(TAG, "create params error");
        }
        return root.toString();
    }

    // True when no version ranges are given or the version lies in one of them
    public static boolean isInVersionRange(JSONObject packageStrategy, long versionCode) {
        JSONArray targetVersionInfos = JsonKit.getJsonArray(packageStrategy, "targetVersionInfos");
        if (targetVersionInfos == null || targetVersionInfos.length() == 0) {
            return true;
        }
        for (int i = 0; i < targetVersionInfos.length(); i++) {
            JSONObject versionInfo;
            try {
                versionInfo = targetVersionInfos.getJSONObject(i);
            } catch (Throwable e) {
                AmLog.warn(TAG, "checkIsInRange, parse Info error " + e);
                versionInfo = null;
            }
            if (versionInfo != null) {
                long start = JsonKit.getLong(versionInfo, "start", -1L);
                long end = JsonKit.getLong(versionInfo, "end", -1L);
                // A range counts only when both start and end are present and non-negative, and
                // both ends are inclusive. For example, {start:100,end:200} matches 100 and 200.
                // An entry with no "end" defaults to -1 and never matches. Entries that are not
                // objects are logged and skipped.
                if (start >= 0 && end >= 0 && versionCode >= start && versionCode <= end) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always returns a result object. A parse failure is logged and keeps whatever fields were
     * already set. If the reply is not valid JSON, neither the error fields nor the app list are
     * set. A present "data" object adds exactly one UpdateAppInfo; a missing one leaves the list
     * empty.
     */
    public static AppQueryResponse parseResponse(Context context, String response) {
        JSONObject root = null;
        AppQueryResponse result = new AppQueryResponse();
        try {
            root = new JSONObject(response);
            result.setErrorCode(JsonKit.getString(root, "errorCode"));
            result.setErrorMessage(JsonKit.getString(root, "errorMessage"));
            List<UpdateAppInfo> array = new ArrayList<>();
            result.setAppInfoList(array);
            JSONObject data = JsonKit.getJsonObject(root, "data");
            if (data == null) {
                AmLog.warn(TAG, "data is null");
            } else {
                UpdateAppInfo item = new UpdateAppInfo();
                array.add(item);
                item.setAppName(JsonKit.getString(data, "appName"));
                item.setPackageName(JsonKit.getString(data, "packageName"));
                item.setVerName(JsonKit.getString(data, "verName"));
                item.setIconUrl(JsonKit.getString(data, "iconUrl"));
                item.setUpdateDesc(JsonKit.getString(data, "verUptDes"));
                item.setFileSize(JsonKit.getLongOrZero(data, "fileSize"));
                item.setPkgChannel(JsonKit.getString(data, "pkgChannel"));
                item.setSubChannel(JsonKit.getString(data, "subChannel"));
                item.setSilentUpdate(false);
                item.setAutoUpdate(true);
                boolean isTarget = true;
                JSONObject diffApkInfo = JsonKit.getJsonObject(data, "diffApk");
                // A "diffApk" object marks the update as a patch (update type 1) and records the
                // patch's own size.
                if (diffApkInfo != null) {
                    AppPatchInfo patchInfo = new AppPatchInfo();
                    item.setPatchInfo(patchInfo);
                    item.setUpdateType(1);
                    patchInfo.setPatchSize(JsonKit.getLongOrZero(diffApkInfo, "fileSize"));
                }
                // A "forced" value of "Y", in any case, forces the update. A forceUpdate key in
                // packageStrategy overrides it: 0 means forced and any other value means not
                // forced. For example, "Y" with forceUpdate 1 ends as "N".
                String forceFlag = JsonKit.getString(data, "forced");
                AmLog.info(TAG, "forcedStr=" + forceFlag);
                boolean forced = "Y".equalsIgnoreCase(forceFlag);
                JSONObject packageStrategy = JsonKit.getJsonObject(data, "packageStrategy");
                long versionCode = 0;
                if (packageStrategy != null) {
                    if (packageStrategy.has("forceUpdate")) {
                        int flag = JsonKit.getInt(packageStrategy, "forceUpdate", 1);
                        AmLog.info(TAG, "force flag=" + flag);
                        forced = flag == 0;
                    }
                    // The range is checked against this app's own installed version
                    // (context.getPackageName()), not against the queried package.
                    versionCode = AppUtils3.parseVersionCode(AppUtils3.getVersionCodeString(AppUtils3.getPackageInfo2(context, context.getPackageName())));
                    isTarget = isInVersionRange(packageStrategy, versionCode);
                } else {
                    AmLog.info(TAG, "package strategy is null");
                }
                String forceStr2 = "N";
                item.setForceUpdate(forced ? "Y" : forceStr2);
                // Outside the range the version code is left unset, while the name, size and force
                // flag are still filled.
                if (isTarget) {
                    item.setVersionCode(JsonKit.getString(data, "verCode"));
                } else {
                    AmLog.info(TAG, "current version not in range, " + versionCode);
                }
            }
        } catch (Throwable e) {
            AmLog.error(TAG, "parse App Info error " + e);
        }
        return result;
    }

    public static AppQueryResponse requestAppInfo(Context context, String packageName) {
        AmLog.info(TAG, "request app info " + packageName);
        try {
            String requestBody = buildRequestParams(context, packageName);
            NetLogger.debug("requestBody:" + requestBody);
            MediaType parse = MediaType.parse("application/json");
            OkHttpClient client = OkHttpHolder.getClient();
            RequestBody body = RequestBody.create(requestBody, parse);
            Request.Builder builder = new Request.Builder()
                    .url(ServerUrlProvider.getBaseUrl(context) + "/distapi/updatersdkapi/v1/detail/base/query").post(body);
            RequestHeaderUtil.addCommonHeaders(context, builder);
            // The HTTP status is only logged. Any non-empty body goes to parseResponse whatever
            // the status.
            Response execute = client.newCall(builder.build()).execute();
            AmLog.info(TAG, "code=" + execute.code());
            ResponseBody responseBody = execute.body();
            // A null body and an empty string both fall through to the "response data is null"
            // result below.
            if (responseBody != null) {
                String result = responseBody.string();
                NetLogger.debug("responseBody:" + result);
                if (!TextUtils.isEmpty(result)) {
                    return parseResponse(context, result);
                }
            } else {
                AmLog.info(TAG, "response body is null");
            }
        } catch (Throwable e) {
            // Anything thrown while building, sending or reading is reported as error code "-1"
            // with the exception's text.
            AmLog.error(TAG, "execute error " + e);
            AppQueryResponse info = new AppQueryResponse();
            info.setErrorCode(String.valueOf(-1));
            info.setErrorMessage(e.toString());
            return info;
        }
        AmLog.info(TAG, "response data is null");
        AppQueryResponse info2 = new AppQueryResponse();
        info2.setErrorCode(String.valueOf(-1));
        info2.setErrorMessage("response data is null");
        return info2;
    }
}
