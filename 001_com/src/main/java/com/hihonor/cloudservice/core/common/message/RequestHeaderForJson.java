/*
 * Request header for JSON-based kit calls. It adds a host app id, service name, transaction id,
 * version, combined origin app id and kit APK version to RequestHeader. It is filled either by
 * copying an existing RequestHeader together with the called API name, or by parsing a JSON header
 * in fromJson. The origin app id packs a host app id and an app id separated by a vertical bar,
 * and assignAppID splits it back into the two.
 */
package com.hihonor.cloudservice.core.common.message;

import android.text.TextUtils;

import com.hihonor.cloudservice.bridge.JsonUtil;
import com.hihonor.cloudservice.core.data.RequestHeader;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHeaderForJson extends RequestHeader {
    private static final String TAG = "RequestHeaderForJson";

    private String hostAppID;

    private String srvName;

    private String transactionId;

    private String version;

    private String originAppId;

    private String kitApkVersion;

    /**
     * A bare header starts at apiLevel 0; fromJson later overwrites it with the parsed apiLevel,
     * and the copying constructor uses 1.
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
        hostAppID = header.getAppID();
        transactionId = "";
        // With app id A the origin becomes "A|A", the same form assignAppID splits, so the host
        // and app ids coincide.
        originAppId = header.getAppID() + "|" + header.getAppID();
        // The service name is the text before the first dot:
        // "cloudservice.account.getAuthorizationCode" gives "cloudservice", and a name without a
        // dot is used whole.
        srvName = originApiName.split("\\.")[0];
        version = "";
        kitApkVersion = "";
    }

    /**
     * The raw value is kept even when empty, but then the host and app ids keep their previous
     * values. "H|A" gives host H and app A, a single "A" sets both to A, and parts after the
     * second are ignored.
     */
    private void assignAppID(String originAppId) {
        this.originAppId = originAppId;
        if (TextUtils.isEmpty(originAppId)) {
            return;
        }
        String[] sArray = originAppId.split("\\|");
        // split drops trailing empty strings, so input made only of bars, such as "|", yields no
        // parts and both ids are cleared.
        if (sArray.length == 0) {
            LogX.w(TAG, "no appID", true);
            setHostAppID("");
            setAppID("");
            return;
        }
        if (sArray.length == 1) {
            setHostAppID(sArray[0]);
            setAppID(sArray[0]);
        } else {
            setHostAppID(sArray[0]);
            setAppID(sArray[1]);
        }
    }

    /**
     * Returns false when a JSONException is thrown, including when data is not a JSON object.
     * app_id goes through assignAppID, so the host id is derived from it as well.
     */
    public boolean fromJson(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            assignAppID(JsonUtil.getStringValue(dataJson, "app_id"));
            setSrvName(JsonUtil.getStringValue(dataJson, "srv_name"));
            setPackageName(JsonUtil.getStringValue(dataJson, "pkg_name"));
            setSdkVersion(JsonUtil.getIntValue(dataJson, "sdk_version"));
            setOriginApiName(JsonUtil.getStringValue(dataJson, "api_name"));
            setSessionId(JsonUtil.getStringValue(dataJson, "session_id"));
            setTransactionId(JsonUtil.getStringValue(dataJson, "transaction_id"));
            setVersion(JsonUtil.getStringValue(dataJson, "version"));
            setKitSdkVersion(JsonUtil.getIntValue(dataJson, "kitSdkVersion"));
            setKitApkVersion(JsonUtil.getStringValue(dataJson, "kitapk_version"));
            setApiLevel(JsonUtil.getIntValue(dataJson, "apiLevel"));
            return true;
        } catch (JSONException e) {
            LogX.e(TAG, "RequestHeader is invalid.", true);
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
