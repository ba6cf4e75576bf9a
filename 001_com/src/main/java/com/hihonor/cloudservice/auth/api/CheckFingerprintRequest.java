/*
 * Handles a request that checks an app's certificate fingerprint against its package name and,
 * when a sub app id is given, also checks a fixed permission on the app and loads the sub app's
 * scope. parseEntity fills the fields from the request JSON, then runs the checks in order through
 * the ScopeManager singleton. It stops at the first nonzero result and passes that code to call as
 * the response code, together with a message. A parse failure replies with code 907135000 and
 * "param error."; if every step passes, the reply carries code 0.
 */
package com.hihonor.cloudservice.auth.api;

import android.text.TextUtils;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.bridge.JsonUtil;
import com.hihonor.cloudservice.core.common.message.InnerServiceEntity;
import com.hihonor.cloudservice.core.common.message.ParseJson;
import com.hihonor.cloudservice.core.common.message.TransactionIdCreater;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包名和签名指纹校验请求类
 */
public class CheckFingerprintRequest extends InnerServiceEntity {
    private static final String TAG = "CheckFingerprintRequest";

    /**
     * Optional. When it is empty or absent, the permission check and the sub app scope lookup are
     * skipped.
     */
    private String subAppId;

    private String appID;

    private String packageName;

    private String uri;

    @Override
    public void parseEntity(String json) {
        try {
            JSONObject jsObject = new JSONObject(json);
            parseJson(jsObject);
        } catch (JSONException | IllegalArgumentException exp) {
            LogX.e(TAG, "in parseEntity, json string format invalid.", true);
            call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error.", null));
            return;
        }
        // One transaction id, built from the app id and "core.connect", is shared by the
        // fingerprint check, the permission check and the scope lookup of this request.
        String transactionId = TransactionIdCreater.getId(appID, "core.connect");
        ScopeManager scopeManager = ScopeManager.getInstance();
        int checkResult = scopeManager.checkCertFingerprint(appID, packageName, transactionId, uri);
        if (checkResult != 0) {
            String message = "Failed to check the Fingerprint, appID: " + appID + ", packageName: " + packageName;
            LogX.e(TAG, message, true);
            call(ParseJson.buildRespJsonStr(String.valueOf(checkResult), message, null));
            return;
        }

        // The sub app steps run only after the fingerprint check has returned 0. The permission is
        // checked against appID, and the scope is then fetched for subAppId with the flag set to
        // true.
        if (!TextUtils.isEmpty(subAppId)) {
            int checkPermission = scopeManager
                .checkPermission(appID, "com.hihonor.account.supportMCP", transactionId, uri, packageName);
            if (checkPermission != 0) {
                String message = "app no MCP " + appID;
                LogX.e(TAG, message, true);
                call(ParseJson.buildRespJsonStr(String.valueOf(checkPermission), message, null));
                return;
            }

            int ret = scopeManager.getScope(subAppId, true, transactionId, uri, packageName);
            if (ret != 0) {
                String message = "failed to get sub app scope" + subAppId;
                LogX.e(TAG, message, true);
                call(ParseJson.buildRespJsonStr(String.valueOf(ret), message, null));
                return;
            }
        }
        call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
    }

    /**
     * Reads header and body with getString and parses each again, so either one may arrive as a
     * nested object or as JSON text. A JSONException is rethrown as IllegalArgumentException so
     * that parseEntity's catch reports it as a parse error.
     */
    private void parseJson(JSONObject jsObject) {
        try {
            if (jsObject.has("header")) {
                JSONObject header = new JSONObject(jsObject.getString("header"));
                uri = JsonUtil.getStringValue(header, "uri_name");
            }
            if (jsObject.has("body")) {
                JSONObject body = new JSONObject(jsObject.getString("body"));
                appID = JsonUtil.getStringValue(body, "app_id");
                subAppId = JsonUtil.getStringValue(body, "sub_app_id");
                packageName = JsonUtil.getStringValue(body, "pm_pkg_name");
            }
        } catch (JSONException exp) {
            LogX.e(TAG, "parseEntity exception, " + exp.getMessage(), true);
            throw new IllegalArgumentException(exp);
        }
    }
}
