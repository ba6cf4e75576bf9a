/*
 * Answers a fingerprint-check request. parseEntity parses the JSON text into fields, then asks
 * ScopeManager to verify the caller's certificate fingerprint. When a sub-app ID is present, it
 * also checks the caller's MCP permission and the sub-app's scope. The checks run in a fixed
 * order, share one transaction ID and stop at the first failure. Each path ends in one call with a
 * ParseJson.buildRespJsonStr response: 907135000 for unparsable input, the failing check's code,
 * or 0 when every check passes.
 */
package com.huawei.hms.auth.api;

import android.text.TextUtils;

import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.bridge.JsonUtil;
import com.huawei.hms.core.common.message.InnerServiceEntity;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.core.common.message.TransactionIdCreater;
import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CheckFingerprintRequest
 *
 */
public class CheckFingerprintRequest extends InnerServiceEntity {

    private static final String TAG = "CheckFingerprintRequest";
    /**
     * Permission the main app must hold before checks for a sub-app ID go further.
     */
    private static final String PERMISSION_MCP = "com.huawei.android.hms.common.supportMCP";
    private String appID;
    private String uri;
    private String packageName;
    private String subAppId;

    @Override
    public void parseEntity(String bodyStr) {
        try {
            parseJson(new JSONObject(bodyStr));
        } catch (JSONException | IllegalArgumentException e) {
            HMSLogh.e(TAG, "in parseEntity, json string format invalid.");
            this.call(ParseJson.buildRespJsonStr(String.valueOf(907135000),
                    "param error." , null));
            return;
        }

        // One transaction ID, derived from the app ID, is reused for every ScopeManager check
        // below.
        String transactionID = TransactionIdCreater.getId(appID, "core.connect");
        int errorCode = ScopeManager.getInstance().checkCertFingerprint(appID, packageName, transactionID, uri);
        if (errorCode != 0) {
            String errMsg = "Failed to check the Fingerprint, appID: " + appID + ", packageName: " + packageName;
            HMSLogh.e(TAG, errMsg);
            this.call(ParseJson.buildRespJsonStr(String.valueOf(errorCode), errMsg, null));
            return;
        }

        // Check the MCP for the sub-appID
        if (!TextUtils.isEmpty(subAppId)) {
            // Only an empty or missing sub-app ID skips this block. Any non-empty value needs the
            // MCP permission on appID first, then a scope lookup for the sub-app itself.
            int mcpCheckResult = ScopeManager.getInstance().checkPermission(appID, PERMISSION_MCP, transactionID, uri, packageName);
            if (mcpCheckResult != 0) {
                String errMsg = "app no MCP " + appID;
                HMSLogh.e(TAG, errMsg);
                this.call(ParseJson.buildRespJsonStr(String.valueOf(mcpCheckResult), errMsg, null));
                return;
            }

            // Check the scope of the sub-appID
            int result = ScopeManager.getInstance().getScope(subAppId, true, transactionID, uri, packageName);
            if (result != 0) {
                String errMsg = "failed to get sub app scope" + subAppId;
                HMSLogh.e(TAG, errMsg);
                this.call(ParseJson.buildRespJsonStr(String.valueOf(result), errMsg, null));
                return;
            }
        }

        this.call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
    }

    private void parseJson(JSONObject reqJsonBody) {
        try {
            if (reqJsonBody.has("header")) {
                // The header and body values are read as strings and parsed again as separate JSON
                // objects.
                JSONObject header = new JSONObject(reqJsonBody.getString("header"));
                uri = JsonUtil.getStringValue(header, "uri_name");
            }
            if (reqJsonBody.has("body")) {
                JSONObject body = new JSONObject(reqJsonBody.getString("body"));
                appID = JsonUtil.getStringValue(body, "app_id");
                subAppId = JsonUtil.getStringValue(body, "sub_app_id");
                packageName = JsonUtil.getStringValue(body, "pm_pkg_name");
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "parseEntity exception, " + e.getMessage());
            // Rethrown unchecked so that parseEntity stops before any check runs.
            throw new IllegalArgumentException(e);
        }
    }
}
