/*
 * Stores new authorization data for an app. The body's auth_auth_info string is turned into an
 * AppAuthInfo, which is passed to ScopeManager.updateAuthorization. Unparsable outer text or
 * missing auth info replies 907135000, a nonzero update result is sent back as the error code, and
 * success replies 0.
 */
package com.huawei.hms.auth.api;

import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.core.common.message.InnerServiceEntity;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.support.api.entity.auths.AppAuthInfo;
import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAuthRequest extends InnerServiceEntity {

    private static final String TAG = "UpdateAuthRequest";
    private String uri;
    private String appID;
    /**
     * Stays null when the body lacks auth_auth_info or parsing stops before that key. parseEntity
     * treats null as a param error.
     */
    private AppAuthInfo authInfo;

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
        if (authInfo == null) {
            HMSLogh.e(TAG, "in parseEntity, auth info invalid.");
            this.call(ParseJson.buildRespJsonStr(
                    String.valueOf(907135000), "param error.", null));
            return;
        }
        int ret = ScopeManager.getInstance().updateAuthorization(authInfo);
        if (ret != 0) {
            // The message uses the app ID held inside the auth info, not the separately parsed
            // appID field.
            String errMsg = "Failed to update the auth-info, appID: " + authInfo.getAppID();
            HMSLogh.e(TAG, errMsg);
            this.call(ParseJson.buildRespJsonStr(String.valueOf(ret), errMsg, null));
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
                if (body.has("auth_auth_info")) {
                    String value = body.getString("auth_auth_info");
                    // The AppAuthInfo is built directly from the raw string value of
                    // auth_auth_info.
                    authInfo = new AppAuthInfo(value);
                }
            }
        } catch (JSONException e) {
            // Only logged. A failure here leaves authInfo null unless it was already set, and the
            // null check in parseEntity catches that case.
            HMSLogh.e(TAG, "parseEntity exception, " + e.getMessage());
        }
    }
}
