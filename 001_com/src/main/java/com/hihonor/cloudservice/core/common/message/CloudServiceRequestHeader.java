/*
 * Parses a client's JSON request header into typed fields. The raw "app_id" is split into host app
 * id and app id, and the unsplit value is kept as originAppId. fromJson is the only step that
 * reads JSON; apiNameList and, apart from that split, hostAppID are filled only through setters.
 * isValid and isPackageNameValid then check the parsed values.
 */
package com.hihonor.cloudservice.core.common.message;

import android.text.TextUtils;

import com.hihonor.cloudservice.bridge.JsonUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudServiceRequestHeader {
    private static final String TAG = "RequestHeaderToJson";

    /**
     * Holds the app part left after assignAppID splits the raw id; originAppId keeps the raw
     * value.
     */
    private String appId;

    private String packageName;

    private String version;

    private int sdkVersion;

    private String sessionId;

    private String srvName;

    private String originApiName;

    private String originAppId;

    private int apiLevel;

    private int kitSdkVersion;

    private String transactionId;

    private String hostAppID;

    private String kitApkVersion;

    private List<String> apiNameList;

    private static <T> T get(T source) {
        return source;
    }

    /**
     * Splits on "|": "h1|a1" gives host h1 and app a1, and "a1" gives a1 for both. Parts after the
     * second are ignored. A null or empty id sets only originAppId and leaves appId and hostAppID
     * unchanged. A bare "|" splits into an empty array, because trailing empty strings are
     * dropped, so it only logs a warning.
     */
    private void assignAppID(final String appID) {
        this.originAppId = appID;
        if (TextUtils.isEmpty(appID)) {
            return;
        }
        String[] appIDArray = appID.split("\\|");
        if (appIDArray.length == 0) {
            LogX.w(TAG, "no appID", true);
        } else if (appIDArray.length == 1) {
            // 不包含"|",只存在appid
            this.setHostAppID(appIDArray[0]);
            this.setAppID(appIDArray[0]);
        } else {
            // 包含"|",存在hostAppId|Appid
            this.setHostAppID(appIDArray[0]);
            this.setAppID(appIDArray[1]);
        }
    }

    /**
     * Returns false only when a JSONException reaches this method, for example when jsonStr is not
     * a JSON object. Keys are mapped to setters one by one, and apiNameList is not read from the
     * JSON.
     */
    public boolean fromJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            assignAppID(JsonUtil.getStringValue(json, "app_id"));
            setSrvName(JsonUtil.getStringValue(json, "srv_name"));
            setPackageName(JsonUtil.getStringValue(json, "pkg_name"));
            setSdkVersion(JsonUtil.getIntValue(json, "sdk_version"));
            setOriginApiName(JsonUtil.getStringValue(json, "api_name"));
            setSessionId(JsonUtil.getStringValue(json, "session_id"));
            setTransactionId(JsonUtil.getStringValue(json, "transaction_id"));
            setVersion(JsonUtil.getStringValue(json, "version"));
            setKitSdkVersion(JsonUtil.getIntValue(json, "kitSdkVersion"));
            setKitApkVersion(JsonUtil.getStringValue(json, "kitapk_version"));
            setApiLevel(JsonUtil.getIntValue(json, "apiLevel"));
            return true;
        } catch (JSONException e) {
            LogX.e(TAG, "RequestHeader is invalid.", true);
            return false;
        }
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public List<String> getApiNameList() {
        return get(apiNameList);
    }

    public String getAppID() {
        return get(appId);
    }

    public String getHostAppID() {
        return hostAppID;
    }

    public String getKitApkVersion() {
        return kitApkVersion;
    }

    public int getKitSdkVersion() {
        return kitSdkVersion;
    }

    public String getOriginApiName() {
        return originApiName;
    }

    public String getOriginAppId() {
        return originAppId;
    }

    public String getPackageName() {
        return get(packageName);
    }

    public int getSdkVersion() {
        return get(sdkVersion);
    }

    public String getSessionId() {
        return get(sessionId);
    }

    public String getSrvName() {
        return srvName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Checks the package name alone, for callers that may come without an app id.
     */
    public boolean isPackageNameValid() {
        return !TextUtils.isEmpty(packageName);
    }

    public boolean isValid() {
        // Checks the app id after splitting. For example, "h1|" splits into just ["h1"], so appId
        // becomes h1 and the header is valid if a package is present.
        return (!TextUtils.isEmpty(appId)) && (!TextUtils.isEmpty(packageName));
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setApiNameList(List<String> apiNameList) {
        this.apiNameList = apiNameList;
    }

    public void setAppID(String appID) {
        this.appId = appID;
    }

    public void setHostAppID(String hostAppID) {
        this.hostAppID = hostAppID;
    }

    public void setKitApkVersion(String kitApkVersion) {
        this.kitApkVersion = kitApkVersion;
    }

    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    public void setOriginApiName(String originApiName) {
        this.originApiName = originApiName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSrvName(String srvName) {
        this.srvName = srvName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Session, transaction and host ids are left out of this text.
        return "{appId: " + this.appId +
            ",packageName: " + this.packageName +
            ",sdkVersion: " + this.sdkVersion +
            ",apiLevel: " + this.apiLevel +
            ",originApiName: " + this.originApiName +
            ",kitSdkVersion: " + this.kitSdkVersion +
            "}";
    }
}
