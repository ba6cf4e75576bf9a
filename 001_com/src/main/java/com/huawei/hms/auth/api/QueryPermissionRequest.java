/*
 * Lists the permissions recorded in an app's AppScope. After parsing the app ID, it reads the
 * permission map from ScopeManager, formats each entry as one string and replies with them under
 * permission_list. A missing scope or map, or a map with no usable entries, replies 6002. Outer
 * text that cannot be parsed replies 907135000.
 */
package com.huawei.hms.auth.api;

import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.auth.scope.bean.AppScope;
import com.huawei.hms.auth.scope.bean.Scope;
import com.huawei.hms.core.common.message.InnerServiceEntity;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.support.logs.HMSLogh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *     <p>
 *     QueryPermissionRequest
 *
 */
public class QueryPermissionRequest extends InnerServiceEntity {

    private static final String TAG = "QueryPermissionRequest";
    private String appID;

    private String uri;

    @Override
    public void parseEntity(String bodyStr) {
        try {
            parseJson(new JSONObject(bodyStr));
        } catch (JSONException e) {
            HMSLogh.e(TAG, "in parseEntity, json string format invalid.");
                this.call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error.", null));
                return;
        }
        AppScope appScope = ScopeManager.getInstance().getAppScope(appID);
        // A null scope and a null map are both treated as the app having no permissions.
        if (appScope == null || appScope.getPermissionMap() == null) {
            String errMsg = "Failed to get the permissions, appID: " + appID;
            HMSLogh.e(TAG, errMsg);
            this.call(ParseJson.buildRespJsonStr(String.valueOf(6002),
                errMsg, null));
            return;
        }
        List<String> permissionList = new ArrayList<String>();
        // Each entry becomes key&name&URI&isDefault. For example, key "p1" with name "Read", URI
        // "/r" and default true gives "p1&Read&/r&true". Null values are skipped, so the list can
        // be empty even when the map is not.
        for (String permissionStr : appScope.getPermissionMap().keySet()) {
            Scope permission = appScope.getPermissionMap().get(permissionStr);
            if (permission != null) {
                permissionList.add(
                        permissionStr + "&" + permission.getName() + "&" + permission.getURI() + "&" + permission.isDefault());
            }
        }
        if (!permissionList.isEmpty()) {
            JSONObject jsonPermissions = new JSONObject();
            try {
                // The list is stored as the value of permission_list inside the JSON object sent
                // as the response body.
                jsonPermissions.put("permission_list",permissionList);
            } catch (JSONException e) {
                HMSLogh.e(TAG,"build jsonPermissions failed, exception: " + e.toString());
            }
            this.call(ParseJson.buildRespJsonStr(String.valueOf(0), null, jsonPermissions.toString()));
        } else {
            String errMsg = "permissions is empty, appID: " + appID;
            HMSLogh.e(TAG, errMsg);
            this.call(ParseJson.buildRespJsonStr(String.valueOf(6002),
                    errMsg, null));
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
            // Only logged, so a malformed header or body leaves the app ID as it was read before
            // the failure, possibly null.
            HMSLogh.e(TAG,"parseEntity exception, " + e.getMessage());
        }
    }
}
