/*
 * Asks an update server for details of one installed package and turns the reply into an
 * AppQueryResponse. requestAppDetails builds a JSON body with buildRequestParams (locale values,
 * device model, a millisecond timestamp and the package's current version code). It POSTs that
 * body synchronously through the shared OkHttp client with update headers, and passes any
 * non-empty body to parseResponse. Thrown exceptions, a null body, an empty body and parse errors
 * all end in a response with code "-1" and a message, so callers check the code rather than catch.
 * All methods are static and share no state.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDetailRequest {

    private static final String TAG = "UpdaterAppDetailRequest";

    /**
     * Returns the request body as a JSON string holding device and locale fields plus a one-entry
     * paramList for pkgName. If a put throws, the error is only logged, and the fields added
     * before it still end up in the returned string.
     */
    public static String buildRequestParams(Context context, String pkgName) {
        String country = DeviceInfoUtils.getCountryCode(context);
        long current = System.currentTimeMillis();
        String language = DeviceInfoUtils.getLanguageTag();
        String model = DeviceInfoUtils.getDeviceModel();
        PackageInfo packageInfo = AppUtils3.getPackageInfo2(context, pkgName);
        String versionCode = AppUtils3.getVersionCodeString(packageInfo);
        // sysVersion takes the locale language and vendor takes the locale region, as the called
        // helpers are named; the server sees only these JSON keys.
        String sysVersion = DeviceInfoUtils.getLocaleLanguage();
        String vendor = DeviceInfoUtils.getLocaleRegion();


        JSONObject params = new JSONObject();

        try {
            params.put("country", country);
            params.put("current", current);
            // hasAppMarket is sent as false on every request.
            params.put("hasAppMarket", false);
            params.put("language", language);
            params.put("model", model);

            // paramList always holds exactly one entry: the requested package and its installed
            // version code.
            JSONArray paramList = new JSONArray();
            JSONObject paramItem = new JSONObject();
            paramItem.put("packageName", pkgName);
            paramItem.put("versionCode", versionCode);
            paramList.put(paramItem);
            params.put("paramList", paramList);

            params.put("sysVersion", sysVersion);
            params.put("vendor", vendor);
        } catch (Throwable e) {
            AmLog.warn(TAG, "create params error");
        }

        // Serialization sits outside the try, so a string is returned even after a failed put,
        // possibly "{}" if the first put failed.
        String requestBodyStr = params.toString();

        return requestBodyStr;
    }


    /**
     * A parse error is logged, and a result with code "-1" and the exception text is returned.
     * appList stays unset when "data" is missing or empty.
     */
    public static AppQueryResponse parseResponse(Context context, String responseBody) {
        // Fields are set on result as they are parsed; the object only reaches the caller if the
        // whole body parses without an exception.
        AppQueryResponse result = new AppQueryResponse();
        try {
            JSONObject response = new JSONObject(responseBody);

            // code is kept as the string the server sent; it is not converted to a number here.
            String code = JsonKit.getString(response, "code");
            result.setCode(code);

            String message = JsonKit.getString(response, "message");
            result.setMessage(message);

            //app information
            JSONArray data = JsonKit.getJsonArray(response, "data");

            if (data != null && data.length() > 0) {
                List<UpdateAppInfo> appInfoList = new ArrayList<UpdateAppInfo>();
                // The list is attached to the result and each app is added before its fields are
                // read. An exception mid-loop discards this result, and a code "-1" result is
                // returned instead.
                result.setAppList(appInfoList);

                // Apps are added in array order, so appList index i matches data index i.
                for (int i = 0; i < data.length(); ++i) {
                    UpdateAppInfo app = new UpdateAppInfo();
                    appInfoList.add(app);

                    // getJSONObject throws when element i is not an object, which sends the whole
                    // parse to the catch below.
                    JSONObject item = data.getJSONObject(i);


                    //app name
                    String appName = JsonKit.getString(item, "appName");
                    app.setAppName(appName);

                    //package name
                    String pkgName = JsonKit.getString(item, "pkgName");
                    app.setPkgName(pkgName);

                    //version code
                    String versionCode = JsonKit.getString(item, "versionCode");
                    app.setVersionCode(versionCode);

                    //version name
                    String versionName = JsonKit.getString(item, "versionName");
                    app.setVersionName(versionName);

                    //apk size
                    long apkSize = JsonKit.getLongOrZero(item, "apkSize");
                    app.setApkSize(apkSize);

                    //apk name
                    String apkName = JsonKit.getString(item, "apkName");
                    app.setApkName(apkName);

                    //icon name
                    String iconName = JsonKit.getString(item, "iconName");
                    app.setIconName(iconName);

                    //icon addr
                    String iconAddr = JsonKit.getString(item, "iconAddr");
                    app.setIconAddr(iconAddr);

                    //apk addr
                    String apkAddr = JsonKit.getString(item, "apkAddr");
                    app.setApkAddr(apkAddr);

                    //forced
                    String forced = JsonKit.getString(item, "forced");
                    app.setForced(forced);

                    //signature
                    String signature = JsonKit.getString(item, "signature");
                    app.setSignature(signature);

                    //needUpdate
                    String needUpdate = JsonKit.getString(item, "needUpdate");
                    app.setNeedUpdate(needUpdate);

                    //desc
                    String desc = JsonKit.getString(item, "desc");
                    app.setDesc(desc);

                    //updateTime
                    long updateTime = JsonKit.getLongOrZero(item, "updateTime");
                    app.setUpdateTime(updateTime);

                    //warnForIcon
                    boolean warnForIcon = JsonKit.getBoolean(item, "warnForIcon");
                    app.setWarnForIcon(warnForIcon);

                    //inAppMarket
                    boolean inAppMarket = JsonKit.getBoolean(item, "inAppMarket");
                    app.setInAppMarket(inAppMarket);

                    //patch info
                    JSONObject patchInfo = JsonKit.getJsonObject(item, "patchInfo");

                    // An AppPatchInfo is attached only when "patchInfo" is an object; without it
                    // the app's patch info is left unset.
                    if (patchInfo != null) {
                        AppPatchInfo patch = new AppPatchInfo();
                        app.setPatchInfo(patch);

                        String patchPath = JsonKit.getString(patchInfo, "patchPath");
                        patch.setPatchPath(patchPath);

                        long patchSize = JsonKit.getLongOrZero(patchInfo, "patchSize");
                        patch.setPatchSize(patchSize);

                        // The JSON keys and setter names differ here: "signature" goes to
                        // setPatchChecksum, "sourceSignature" to setPatchMode and
                        // "targetSignature" to setPatchVersionTag; keep this mapping if either
                        // side changes.
                        String patchSignature = JsonKit.getString(patchInfo, "signature");
                        patch.setPatchChecksum(patchSignature);

                        String patchFromVersionCode = JsonKit.getString(patchInfo, "sourceVersionCode");
                        patch.setSourceVersionCode(patchFromVersionCode);

                        String patchToVersionCode = JsonKit.getString(patchInfo, "targetVersionCode");
                        patch.setTargetVersionCode(patchToVersionCode);

                        String patchMode = JsonKit.getString(patchInfo, "sourceSignature");
                        patch.setPatchMode(patchMode);

                        String patchVersionTag = JsonKit.getString(patchInfo, "targetSignature");
                        patch.setPatchVersionTag(patchVersionTag);
                    }

                    // Runs after the patch info is attached and before appType is read, so it sees
                    // every field set above but not appType.
                    AppInfoUtils.updateDownloadType(context, app);


                    //app type
                    String appType = JsonKit.getString(item, "appType");
                    app.setAppType(appType);
                }
            }

        } catch (Throwable e) {
            AmLog.error(TAG, "parse App Info error " + e);

            AppQueryResponse failed = new AppQueryResponse();
            failed.setCode(String.valueOf(-1));
            failed.setMessage(e.toString());
            return failed;
        }

        return result;
    }


    /**
     * Blocks the calling thread until the server replies, because call.execute is synchronous.
     * Failures come back as a code "-1" result, not as an exception.
     */
    public static AppQueryResponse requestAppDetails(Context context, String pkgName) {
        AmLog.info(TAG, "request app info " + pkgName);

        try {
            String requestBodyStr = buildRequestParams(context, pkgName);
            // The full request body is written to the network debug log.
            NetLogger.debug("requestBodyStr:" + requestBodyStr);

            MediaType mediaType = MediaType.parse("application/json");
            OkHttpClient httpClient = OkHttpHolder.getClient();
            RequestBody body = RequestBody.create(requestBodyStr, mediaType);
            // The endpoint is the configured base URL plus a fixed path, so a base URL ending in
            // "/" yields a double slash.
            String url = ServerConfig.getBaseUrl(context) + "/appresource/v1/sdk/updater/appdetaillist";

            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .post(body);
            // Update headers are added to the builder after the URL and POST body and before
            // build(), so they are part of the built request.
            RequestHeaderUtil.addUpdateHeaders(context, requestBuilder);

            Request request = requestBuilder.build();
            Call call = httpClient.newCall(request);
            Response response = call.execute();

            // The HTTP status is only logged; a non-success status with a body is still parsed
            // like a normal reply.
            AmLog.info(TAG, "code=" + response.code());
            ResponseBody entity = response.body();
            if (entity != null) {
                // ResponseBody.string() reads the whole body and closes it, so the body can be
                // read only once.
                String entityStr = entity.string();
                NetLogger.debug("responseBody:" + entityStr);

                // An empty body falls through to the default "-1" result below.
                if (!TextUtils.isEmpty(entityStr)) {
                    return parseResponse(context, entityStr);
                }
            } else {
                AmLog.info(TAG, "response body is null");
            }

        } catch (Throwable e) {
            AmLog.error(TAG, "execute error " + e);

            AppQueryResponse result = new AppQueryResponse();
            result.setCode(String.valueOf(-1));
            result.setMessage(e.toString());

            return result;
        }

        // Reached only when the body was null or empty.
        AmLog.info(TAG, "response data is null");
        AppQueryResponse defaultResult = new AppQueryResponse();
        defaultResult.setCode(String.valueOf(-1));
        defaultResult.setMessage("response data is null");

        return defaultResult;
    }
}
