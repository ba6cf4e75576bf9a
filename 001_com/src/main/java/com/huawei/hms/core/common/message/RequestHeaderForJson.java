/*
 * A RequestHeader extended with the fields of JSON-described requests: service name, host app id,
 * transaction id, version, kit apk version and a combined origin app id. It can be filled by
 * copying an existing header for a given api name. It can also be filled by parsing JSON text in
 * fromJson, which splits the app_id field into a host id and a target id.
 */
package com.huawei.hms.core.common.message;

import android.text.TextUtils;

import com.huawei.hms.core.data.RequestHeader;

import platform.core.service.framework.log.Logger;
import platform.core.service.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHeaderForJson extends RequestHeader {
    public static final String TAG = "RequestHeaderForJson";

    public String srvName;

    public String hostAppID;

    public String transactionId;

    public String version;

    public String kitApkVersion;

    public String originAppId;

    /**
     * A header built this way starts at api level 0; the copying constructor sets level 1 instead.
     */
    public RequestHeaderForJson() {
        setApiLevel(0);
    }

    public RequestHeaderForJson(RequestHeader header, String originApiName) {
        setAppID(header.getAppID());
        setPackageName(header.getPackageName());
        setSessionId(header.getSessionId());
        setSdkVersion(header.getSdkVersion());
        setApiNameList(header.getApiNameList());
        setApiLevel(1);
        setOriginApiName(originApiName);

        setKitSdkVersion(header.getKitSdkVersion());

        this.hostAppID = header.getAppID();
        this.transactionId = "";
        // The origin id repeats the single app id on both sides of '|', so host and target are the
        // same; app id "A" gives "A|A".
        this.originAppId = header.getAppID() + "|" + header.getAppID();
        // originApiName must not be null. The service name is the text before the first dot, so
        // "svc.call" gives "svc", and a name without a dot is used whole.
        String[] serviceNames = originApiName.split("\\.");
        this.srvName = serviceNames[0];
        this.version = "";
        this.kitApkVersion = "";
    }

    /**
     * Stores the raw value first. If it is empty, the host id and app id are left as they were.
     * Otherwise it splits on '|': one part sets both ids, and two or more parts take the host from
     * the first and the app id from the second, so "h|a" gives host h and app id a. A string made
     * only of bars splits into zero parts and clears both ids.
     */
    private void assignAppID(String originAppId) {
        this.originAppId = originAppId;
        if (TextUtils.isEmpty(originAppId)) {
            return;
        }
        String[] appIDs = originAppId.split("\\|");
        int len = appIDs.length;
        if (len == 0) {
            Logger.warn(TAG, "no appID");
            setHostAppID("");
            setAppID("");
        } else if (len == 1) {
            setHostAppID(appIDs[0]);
            setAppID(appIDs[0]);
        } else {
            setHostAppID(appIDs[0]);
            setAppID(appIDs[1]);
        }
    }

    /**
     * The app_id field is applied first through assignAppID. If a JSONException occurs, the method
     * logs and returns false, and any fields set before the failure keep their new values.
     */
    public boolean fromJson(String json) {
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
            setKitSdkVersion(JsonUtil.getInt(jsonObject, "kitSdkVersion"));
            setKitApkVersion(JsonUtil.getString(jsonObject, "kitapk_version"));
            setApiLevel(JsonUtil.getInt(jsonObject, "apiLevel"));
            return true;
        } catch (JSONException e) {
            Logger.error(TAG, "RequestHeader is invalid.");
            return false;
        }
    }

    public String getHostAppID() {
        return hostAppID;
    }

    public String getKitApkVersion() {
        return kitApkVersion;
    }

    public String getOriginAppId() {
        return originAppId;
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

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    public void setHostAppID(String hostAppID) {
        this.hostAppID = hostAppID;
    }

    public void setKitApkVersion(String kitApkVersion) {
        this.kitApkVersion = kitApkVersion;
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
}
