/*
 * Clears the stored authorization for an app. parseEntity fills appID, clearType and accountIndex
 * from the request JSON, wraps them in a ClearAuthRequ and passes it to
 * ScopeManager.clearAuthorization. A nonzero result becomes the response code, with the app id in
 * the message; otherwise the reply carries 0. JSON that cannot be parsed replies with 907135000
 * and "param error.".
 */
package com.hihonor.cloudservice.auth.api;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.core.common.message.InnerServiceEntity;
import com.hihonor.cloudservice.core.common.message.ParseJson;
import com.hihonor.cloudservice.support.api.entity.auths.ClearAuthRequ;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求类，用于清理授权
 */
public class ClearAuthRequest extends InnerServiceEntity {
    private static final String TAG = "ClearAuthRequest";

    private String appID;

    /**
     * Stays 0 when the body has no auth_clear_type.
     */
    private int clearType;

    private String accountIndex;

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

        // ClearAuthRequ takes the clear type, the app id and the account index in that order. Any
        // of these may still hold its default of 0 or null.
        int result = ScopeManager.getInstance().clearAuthorization(new ClearAuthRequ(clearType, appID,accountIndex));
        if (result != 0) {
            String message = "Failed to clean the auth-info, appID: " + appID;
            LogX.e(TAG, message, true);
            call(ParseJson.buildRespJsonStr(String.valueOf(result), message, null));
            return;
        }
        call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
    }

    /**
     * A present key with a mismatched type, such as a non-integer auth_clear_type, raises
     * JSONException. It is rethrown as IllegalArgumentException so that parseEntity replies with
     * the parse error code.
     */
    private void parseJson(JSONObject jsObject) {
        try {
            if (jsObject.has("header")) {
                JSONObject header = new JSONObject(jsObject.getString("header"));
                if (header.has("uri_name")) {
                    uri = header.getString("uri_name");
                }
            }
            if (jsObject.has("body")) {
                JSONObject body = new JSONObject(jsObject.getString("body"));
                if (body.has("app_id")) {
                    appID = body.getString("app_id");
                }
                if (body.has("auth_clear_type")) {
                    clearType = body.getInt("auth_clear_type");
                }
                if (body.has("account_index")) {
                    accountIndex = body.getString("account_index");
                }
            }
        } catch (JSONException exp) {
            LogX.e(TAG, "parseEntity exception, " + exp.getMessage(), true);
            throw new IllegalArgumentException(exp);
        }
    }
}
