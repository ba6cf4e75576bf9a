/*
 * Clears stored authorization for an app. It parses the app ID, clear type and account index from
 * the JSON text, wraps them in a ClearAuthRequ and hands that to ScopeManager.clearAuthorization.
 * A parse failure replies 907135000, a nonzero result replies with that code, and 0 means the
 * clear succeeded.
 */
package com.huawei.hms.auth.api;

import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.core.common.message.InnerServiceEntity;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.support.api.entity.auths.ClearAuthRequ;
import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClearAuthRequest
 *
 */
public class ClearAuthRequest extends InnerServiceEntity {
    private static final String TAG = "ClearAuthRequest";
    private String uri;
    /**
     * Stays 0 when the body has no auth_clear_type key.
     */
    private int clearType;
    private String appID;
    private String accountIndex;
    /**
     * Set when the nested header or body is malformed. parseEntity rethrows it as a JSONException
     * to reach the param error reply.
     */
    private boolean parseError;

    @Override
    public void parseEntity(String bodyStr) {
        try {
            parseJson(new JSONObject(bodyStr));
            if (parseError) {
                throw new JSONException("body invalid");
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "in parseEntity, json string format invalid.");
                this.call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error.", null));
                return;
        }
        // The app ID and account index stay null if their keys were absent; they are passed on
        // unchanged.
        int errCode = ScopeManager.getInstance().clearAuthorization(new ClearAuthRequ(clearType, appID, accountIndex));
        if (errCode != 0) {
            String errMsg = "Failed to clean the auth-info, appID: " + appID;
            HMSLogh.e(TAG, errMsg);
            this.call(ParseJson.buildRespJsonStr(String.valueOf(errCode), errMsg, null));
            return;
        }
        this.call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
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
                if (body.has("auth_clear_type")) {
                    clearType = body.getInt("auth_clear_type");
                }
                if(body.has("account_index")){
                    accountIndex = body.getString("account_index");
                }
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "parseEntity exception, " + e.getMessage());
            parseError = true;
        }
    }
}
