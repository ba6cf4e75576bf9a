/*
 * Stores updated authorization info for an app. parseEntity turns the body's auth_auth_info text
 * into an AppAuthInfo and rejects the request with 907135000 and "param error." when none was
 * built. Otherwise it passes the info to ScopeManager.updateAuthorization and replies with that
 * call's nonzero code and a message, or with 0 on success. Unlike the sibling request classes,
 * parseJson here does not throw; it signals failure by leaving authInfo null.
 */
package com.hihonor.cloudservice.auth.api;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.core.common.message.InnerServiceEntity;
import com.hihonor.cloudservice.core.common.message.ParseJson;
import com.hihonor.cloudservice.support.api.entity.auths.AppAuthInfo;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新授权请求类
 */
public class UpdateAuthRequest extends InnerServiceEntity {
    private static final String TAG = "UpdateAuthRequest";

    private String appID;

    private AppAuthInfo authInfo;

    private String uri;

    @Override
    public void parseEntity(String json) {
        try {
            JSONObject jsObject = new JSONObject(json);
            parseJson(jsObject);
        } catch (JSONException exp) {
            LogX.e(TAG, "in parseEntity, json string format invalid.", true);
            call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error.", null));
            return;
        }

        // Covers both a body without auth_auth_info and any parse failure inside parseJson.
        if (authInfo == null) {
            LogX.e(TAG, "in parseEntity, auth info invalid.", true);
            call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error.", null));
            return;
        }
        int result = ScopeManager.getInstance().updateAuthorization(authInfo);
        if (result != 0) {
            // The message takes the app id from authInfo, not from the body's app_id field.
            String message = "Failed to update the auth-info, appID: " + authInfo.getAppID();
            LogX.e(TAG, message, true);
            call(ParseJson.buildRespJsonStr(String.valueOf(result), message, null));
            return;
        }
        call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
    }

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
                if (body.has("auth_auth_info")) {
                    String authInfoStr = body.getString("auth_auth_info");
                    authInfo = new AppAuthInfo(authInfoStr);
                }
            }
        } catch (JSONException exp) {
            // Clearing authInfo discards anything partly built. The null check in parseEntity then
            // turns every inner parse failure into the param error reply.
            LogX.e(TAG, "parseEntity exception, " + exp.getMessage(), true);
            authInfo = null;
        }
    }
}
