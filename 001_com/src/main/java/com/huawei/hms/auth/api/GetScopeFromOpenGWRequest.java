/*
 * Fetches an app's scope through the ScopeCache held by ScopeManager. parseEntity reads the app ID
 * and URI, then calls onConnected with a transaction ID derived from the app ID. A non-null result
 * replies 0, a null result replies 907135700 with the app ID in the message, and outer text that
 * is not valid JSON replies 907135000.
 */
package com.huawei.hms.auth.api;

import com.huawei.hms.auth.scope.action.ScopeCache;
import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.core.common.message.InnerServiceEntity;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.core.common.message.TransactionIdCreater;
import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

public class GetScopeFromOpenGWRequest extends InnerServiceEntity {

    private static final String TAG = "UpdateAuthRequest";
    private String appID;
    private String uri;

    @Override
    public void parseEntity(String bodyStr) {
        try {
            parseJson(new JSONObject(bodyStr));
        } catch (JSONException e) {
            HMSLogh.e(TAG, "in parseEntity, json string format invalid.");
            this.call(ParseJson.buildRespJsonStr(
                    String.valueOf(907135000), "param error.", null));
            return;
        }
        ScopeCache scopeCache = ScopeManager.getInstance().getScopeCache();
        // The true flag and the empty string are fixed arguments. Only a null return counts as
        // failure, whatever a non-null result holds.
        if (scopeCache.onConnected(appID, true, TransactionIdCreater.getId(appID, "core.connect"), uri,"") != null) {
            this.call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
        } else {
            String errMsg = "Failed to get scope from server, appID " + appID;
            HMSLogh.e(TAG, errMsg);
            this.call(ParseJson.buildRespJsonStr(
                    String.valueOf(907135700), errMsg, null));
        }
    }

    private void parseJson(JSONObject reqJsonBody) {
        try {
            if (reqJsonBody.has("header")) {
                JSONObject header = new JSONObject(reqJsonBody.getString("header"));
                if (header.has("uri_name")) {
                    uri = header.getString("uri_name");
                }
            }
            if (reqJsonBody.has("body")) {
                JSONObject body = new JSONObject(reqJsonBody.getString("body"));
                if (body.has("app_id")) {
                    appID = body.getString("app_id");
                }
            }
        } catch (JSONException e) {
            // A malformed header or body is only logged. onConnected then still runs with whatever
            // fields were read before the failure, possibly a null app ID.
            HMSLogh.e(TAG, "parseEntity exception, " + e.getMessage());
        }
    }
}
