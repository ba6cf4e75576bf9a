/*
 * Lists all permissions recorded for an app. parseEntity parses the app id, loads the AppScope
 * from ScopeManager and flattens its permission map into strings that join key, name, URI and
 * default flag with "&". It replies with code 0 and puts them under "permission_list". A missing
 * scope, a missing map, or a map whose entries are all null replies with 6002. Bad JSON replies
 * with 907135000.
 */
package com.hihonor.cloudservice.auth.api;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.auth.scope.bean.AppScope;
import com.hihonor.cloudservice.auth.scope.bean.Scope;
import com.hihonor.cloudservice.core.common.message.InnerServiceEntity;
import com.hihonor.cloudservice.core.common.message.ParseJson;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求类，用于查询某个应用的所有权限值
 */
public class QueryPermissionRequest extends InnerServiceEntity {
    private static final String TAG = "QueryPermissionRequest";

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

        AppScope appScope = ScopeManager.getInstance().getAppScope(appID);
        // Both checks are needed, because a non-null scope can still hold a null permission map.
        if (appScope == null || appScope.getPermissionMap() == null) {
            String message = "Failed to get the permissions, appID: " + appID;
            LogX.e(TAG, message, true);
            call(ParseJson.buildRespJsonStr(String.valueOf(6002), message, null));
        } else {
            List<String> permissions = new ArrayList<>();
            // Each entry becomes one string. For example, key "k", name "n", URI "u" and a default
            // scope give "k&n&u&true". Null values are skipped, so a map holding only null entries
            // leads to the empty-list reply.
            for (String key : appScope.getPermissionMap().keySet()) {
                Scope scope = appScope.getPermissionMap().get(key);
                if (scope != null) {
                    permissions.add(
                            key + "&" + scope.getName() + "&" + scope.getURI() + "&" + scope.isDefault());
                }
            }
            if (!permissions.isEmpty()) {
                JSONObject jsonPermissions = new JSONObject();
                // If put fails, the failure is logged and the reply still goes out with code 0,
                // carrying the object as built so far.
                try {
                    jsonPermissions.put("permission_list", permissions);
                } catch (JSONException exp) {
                    LogX.e(TAG, "build jsonPermissions failed, exception: " + exp.toString(), true);
                }
                call(ParseJson.buildRespJsonStr(String.valueOf(0), null,
                    jsonPermissions.toString()));
            } else {
                String message = "permissions is empty, appID: " + appID;
                LogX.e(TAG, message, true);
                call(ParseJson.buildRespJsonStr(String.valueOf(6002), message, null));
            }
        }
    }

    /**
     * Reads only app_id from the body and uri_name from the header. A JSONException is rethrown as
     * IllegalArgumentException for parseEntity to report as a parse error.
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
