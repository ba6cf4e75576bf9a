package com.huawei.hms.core.common.message;

import android.text.TextUtils;

import sdk.hms.base.common.JsonUtil;
import sdk.hms.base.support.log.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json header for request
 *
 */

public class HmsRequestHeader {
    /**
     * TAG
     */
    public static final String TAG = "RequestHeaderToJson";

    public int sdkVersion;

    public String appId;

    public String hostAppID;

    public String packageName;

    public String sessionId;

    public String originApiName;

    public String transactionId;

    public List<String> apiNameList;

    public String version;

    public String originAppId;

    public int apiLevel;

    public String srvName;

    /***
     * Kit SDK version
     */
    public int kitSdkVersion;

    /***
     * Kit APK version
     */
    public String kitApkVersion;

    /**
     * default constructor
     */
    public HmsRequestHeader() {
    }

    /**
     * assign appId
     *
     * @param appId appId string
     */
    private void assignAppID(String appId) {
        // originAppId keeps the raw app_id value, including any "|" parts, even when it is empty
        // or null.
        this.originAppId = appId;
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // "111|222" gives hostAppID "111" and appId "222". A single "111" fills both. Parts after
        // the second are ignored.
        String[] ids = appId.split("\\|");
        // split drops trailing empty strings, so an app_id of just "|" yields zero parts and
        // leaves both IDs unchanged.
        if (ids.length == 0) {
            Logger.warn(TAG, "no appID");
        } else if (ids.length == 1) {
            setHostAppID(ids[0]);
            setAppID(ids[0]);
        } else {
            setHostAppID(ids[0]);
            setAppID(ids[1]);
        }
    }

    /**
     * from json
     *
     * @param json json string
     * @return true if the json string was parsed
     */
    public boolean fromJson(String json) {
        // Only JSONException is caught. Fields assigned before it was thrown stay assigned,
        // because the header is not reset.
        try {
            JSONObject jsonObject = new JSONObject(json);
            assignAppID(JsonUtil.getString(jsonObject, "app_id"));
            setSrvName(JsonUtil.getString(jsonObject, "srv_name"));
            setPackageName(JsonUtil.getString(jsonObject, "pkg_name"));
            setSdkVersion(JsonUtil.getInt(jsonObject, "sdk_version"));
            setOriginApiName(JsonUtil.getString(jsonObject, "api_name"));
            setSessionId(JsonUtil.getString(jsonObject, "session_id"));
            setTransactionId(JsonUtil.getString(jsonObject, "transaction_id"));
            setVersion(JsonUtil.getString(jsonObject, "version"));
            // The keys "kitSdkVersion" and "apiLevel" are camelCase while the others are
            // snake_case. Each key must match the JSON exactly.
            setKitSdkVersion(JsonUtil.getInt(jsonObject, "kitSdkVersion"));
            setKitApkVersion(JsonUtil.getString(jsonObject, "kitapk_version"));
            setApiLevel(JsonUtil.getInt(jsonObject, "apiLevel"));
            return true;
        } catch (JSONException e) {
            Logger.error(TAG, "RequestHeader is invalid.");
            return false;
        }
    }

    /**
     * Get api level
     *
     * @return kit's api level
     */
    public int getApiLevel() {
        return apiLevel;
    }

    /**
     * Get request api list
     *
     * @return api list
     */
    public List<String> getApiNameList() {
        // fromJson never sets apiNameList, so it stays null until setApiNameList is called.
        return get(apiNameList);
    }

    /**
     * Obtain the AppID
     *
     * @return Return the appId
     */
    public String getAppID() {
        return get(this.appId);
    }

    /***
     * Obtain the HostAppID, the first part of the app_id field.
     *
     * @return Return the host app id
     */
    public String getHostAppID() {
        // Equals appId unless app_id held two or more "|" parts.
        return this.hostAppID;
    }

    /**
     * Get kit apk version
     *
     * @return kit apk version
     */
    public String getKitApkVersion() {
        return kitApkVersion;
    }

    /**
     * Get kit sdk version
     *
     * @return Return the Kit SDK version which apply for
     */
    public int getKitSdkVersion() {
        return kitSdkVersion;
    }

    /**
     * Obtain the original api name
     *
     * @return Return the original api name
     */
    public String getOriginApiName() {
        return originApiName;
    }

    /**
     * Raw app_id as received, before it is split on "|".
     */
    public String getOriginAppId() {
        return originAppId;
    }

    /**
     * Obtain the PackageName
     *
     * @return Return the Package Name
     */
    public String getPackageName() {
        return get(this.packageName);
    }

    /**
     * Obtain the SDK version.
     *
     * @return Return the SDK version
     */
    public int getSdkVersion() {
        // get() boxes the int and unboxes it again, so the value is unchanged.
        return get(this.sdkVersion);
    }

    /**
     * Obtain the session ID.
     *
     * @return Return the session ID
     */
    public String getSessionId() {
        return get(this.sessionId);
    }

    /**
     * get service name
     *
     * @return return the SrvName
     */
    public String getSrvName() {
        return this.srvName;
    }

    /**
     * Obtain the ID of the current transaction.
     *
     * @return Return the transacion ID
     */
    public String getTransactionId() {
        return this.transactionId;
    }

    /**
     * get api version
     *
     * @return return api version
     */
    public String getVersion() {
        return version;
    }

    /**
     * judge whether package is valid
     *
     * @return return result
     */
    public boolean isPackageNameValid() {
        // Checks only packageName, unlike isValid, which also requires appId.
        return !TextUtils.isEmpty(this.packageName);
    }

    /**
     * Check whether the validity check passes
     *
     * @return Return TRUE if the validity check pass;return FALSE if the check fails
     */
    public boolean isValid() {
        // appId is the post-split value, so for "111|222" it is "222" that must be non-empty.
        return !TextUtils.isEmpty(this.appId)
                && !TextUtils.isEmpty(this.packageName);
    }

    /**
     * set api level
     *
     * @param apiLevel api level
     */
    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    /**
     * set api list
     *
     * @param apiNameList api list
     */
    public void setApiNameList(List<String> apiNameList) {
        this.apiNameList = apiNameList;
    }

    /**
     * Set the AppID
     *
     * @param appId AppID
     */
    public void setAppID(String appId) {
        this.appId = appId;
    }

    /***
     * Set the Host Id
     * @param hostAppID Set the app id of the launched request
     */
    public void setHostAppID(String hostAppID) {
        this.hostAppID = hostAppID;
    }

    /**
     * set kit apk version
     *
     * @param kitApkVersion kit apk version
     */
    public void setKitApkVersion(String kitApkVersion) {
        this.kitApkVersion = kitApkVersion;
    }

    /**
     * Set the Kit SDK version for the request
     *
     * @param kitSdkVersion Kit SDK version
     */
    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    /**
     * Set the original api name
     *
     * @param originApiName original api name
     */
    public void setOriginApiName(String originApiName) {
        this.originApiName = originApiName;
    }

    /**
     * Set the PackageName
     *
     * @param packageName Package Name
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set the SDK version
     *
     * @param sdkVersion SDK version
     */
    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Set the session ID.
     *
     * @param sessionId Session ID
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Set service name
     *
     * @param srvName service name
     */
    public void setSrvName(String srvName) {
        this.srvName = srvName;
    }

    /**
     * Set the ID of the current transaction.
     *
     * @param transactionId Transaction ID
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * set api version
     *
     * @param version api version for kit
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * to string
     *
     * @return string
     */
    @Override
    public String toString() {
        return "{"
                + "appId: "
                + appId
                + ","
                + "packageName: "
                + packageName
                + ","
                + "sdkVersion: "
                + sdkVersion
                + ","
                + "apiLevel: "
                + apiLevel
                + ","
                + "originApiName: "
                + originApiName
                + ","
                + "kitSdkVersion: "
                + kitSdkVersion
                + "}";
    }

    public static <T> T get(T obj) {
        return obj;
    }
}
