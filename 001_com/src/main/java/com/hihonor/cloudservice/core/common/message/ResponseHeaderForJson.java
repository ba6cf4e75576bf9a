/*
 * Holds the fields of a response header and serializes them to a JSON string with snake_case keys
 * such as srv_name, status_code and error_reason. It is a plain mutable bean: callers fill it
 * through the setters in any order, then call toJson.
 */
package com.hihonor.cloudservice.core.common.message;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHeaderForJson {
    private static final String TAG = "ResponseHeaderForJson";

    private String srvName;

    private String apiName;

    private String appId;

    private String packageName;

    private String transactionId;

    private String sessionId;

    /**
     * statusCode and errorCode default to 0 and are always emitted, so an unset code reads the
     * same as an explicit 0.
     */
    private int statusCode;

    private int errorCode;

    private String errorReason;

    private String resolution;

    public String getApiName() {
        return apiName;
    }

    public String getAppId() {
        return appId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSrvName() {
        return srvName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSrvName(String srvName) {
        this.srvName = srvName;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * With org.json, putting a null value removes the key, so string fields never set are left out
     * of the output rather than written as null.
     */
    public String toJson() {
        JSONObject responseJson = new JSONObject();
        try {
            responseJson.put("srv_name", srvName);
            responseJson.put("api_name", apiName);
            responseJson.put("app_id", appId);
            responseJson.put("pkg_name", packageName);
            responseJson.put("transaction_id", transactionId);
            responseJson.put("session_id", sessionId);
            responseJson.put("status_code", statusCode);
            responseJson.put("error_code", errorCode);
            responseJson.put("error_reason", errorReason);
            responseJson.put("resolution", resolution);
            // Both returns serialize the same object; after a JSONException it holds only the keys
            // put before the failure.
            return responseJson.toString();
        } catch (JSONException e) {
            LogX.e(TAG, "catch JSONException " + e.getMessage(), true);
        }
        return responseJson.toString();
    }
}
