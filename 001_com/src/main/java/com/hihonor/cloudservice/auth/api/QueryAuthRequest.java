/*
 * Returns an app's full authorization record as a JSON response. parseEntity parses the app id,
 * the applied-permission filter and the account index, then asks ScopeManager for the AppScope. It
 * asks that scope for the AppAuthInfo matching the filter and account index, and serialises every
 * field through ParseJson.buildAppAuthInfo into the response body. A missing scope replies with
 * code 6002; bad JSON replies with 907135000 and "param error.".
 */
package com.hihonor.cloudservice.auth.api;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.auth.scope.bean.AppScope;
import com.hihonor.cloudservice.core.common.message.InnerServiceEntity;
import com.hihonor.cloudservice.core.common.message.ParseJson;
import com.hihonor.cloudservice.support.api.entity.auths.AppAuthInfo;
import com.hihonor.cloudservice.support.api.entity.auths.AuthRequ;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求类，用于查询包括权限状态在内的全量的授权信息
 */
public class QueryAuthRequest extends InnerServiceEntity {
    private static final String TAG = "QueryAuthRequest";

    private String appID;

    /**
     * Defaults to false when the body has no filter_applied_permission. It is passed to
     * AppScope.getAuthInfo together with accountIndex.
     */
    private boolean applied;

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

        AppScope appScope = ScopeManager.getInstance().getAppAuthInfo(new AuthRequ(appID));
        // A null AppScope is the only failure reported after parsing. The reply uses code 6002 and
        // names the app id.
        if (appScope == null) {
            String message = "Failed to get the auth-info, appID: " + appID;
            LogX.e(TAG, message, true);
            call(ParseJson.buildRespJsonStr(String.valueOf(6002), message, null));
        } else {
            // The filter and the account index choose which view of the stored scope is returned.
            // The rest of this branch reads its fields.
            AppAuthInfo appAuthInfo = appScope.getAuthInfo(applied, accountIndex);
            LogX.d(TAG, "appAuthInfo scopeList:" + appAuthInfo.getScopeList(), true);
            // Fields are passed by position, so their order must match buildAppAuthInfo's
            // parameter list. The resulting string becomes the third argument of buildRespJsonStr
            // and is sent with code 0.
            String respAuthInfo = ParseJson.buildAppAuthInfo(appAuthInfo.getAppID(), appAuthInfo.getClientID(),
                appAuthInfo.getClientSecret(), appAuthInfo.getExpiredTime(), appAuthInfo.getAccessToken(),
                appAuthInfo.getRefreshToken(), appAuthInfo.getOpenID(), appAuthInfo.getScopeList(),
                appAuthInfo.getUnionID(), appAuthInfo.getVenderCode(), appAuthInfo.getIdToken(),
                appAuthInfo.getIdTokenExpiredTime(), appAuthInfo.getAccountIndex(), appAuthInfo.getAuthorizationCode());
            // The response carries secrets and tokens, so only the app id is logged
            LogX.d(TAG, "respAuthInfo built, appID: " + appAuthInfo.getAppID(), true);
            call(ParseJson.buildRespJsonStr(String.valueOf(0), null, respAuthInfo));
        }
    }

    /**
     * A present filter_applied_permission that is not a boolean throws JSONException. It is
     * rethrown as IllegalArgumentException and turned into the parse error reply.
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
                if (body.has("filter_applied_permission")) {
                    applied = body.getBoolean("filter_applied_permission");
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
