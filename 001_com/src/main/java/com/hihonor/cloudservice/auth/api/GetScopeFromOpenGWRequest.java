/*
 * Asks ScopeManager to fetch an app's full authorization info, permission states included, by
 * calling onConnected for the app id parsed from the request. Any non-null result counts as
 * success and gets a reply with code 0. A null result gets 907135700, with the app id in the
 * message. JSON that cannot be parsed gets 907135000 with "param error.".
 */
package com.hihonor.cloudservice.auth.api;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.core.common.message.InnerServiceEntity;
import com.hihonor.cloudservice.core.common.message.ParseJson;
import com.hihonor.cloudservice.core.common.message.TransactionIdCreater;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求类，用于从openGW获取最新的包括权限状态在内的全量的授权信息
 */
public class GetScopeFromOpenGWRequest extends InnerServiceEntity {
    private static final String TAG = "UpdateAuthRequest";

    private String appID;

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

        // Passes the true flag, a transaction id built from appID and "core.connect", the header
        // uri and an empty string. Only whether the returned object is null is used.
        Object result = ScopeManager.getInstance().onConnected(appID, true,
            TransactionIdCreater.getId(appID, "core.connect"), uri,"");
        if (result != null) {
            call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
        } else {
            String message = "Failed to get scope from server, appID " + appID;
            LogX.e(TAG, message, true);
            call(ParseJson.buildRespJsonStr(String.valueOf(907135700), message, null));
        }
    }

    /**
     * A missing key leaves appID or uri null, and they reach onConnected as they are. A
     * JSONException becomes IllegalArgumentException so that parseEntity's catch handles it.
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
            }
        } catch (JSONException exp) {
            LogX.e(TAG, "parseEntity exception, " + exp.getMessage(), true);
            throw new IllegalArgumentException(exp);
        }
    }
}
