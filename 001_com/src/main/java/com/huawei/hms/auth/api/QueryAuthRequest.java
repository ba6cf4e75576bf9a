/*
 * Returns an app's stored authorization data. parseEntity reads the app ID, account index, URI and
 * an applied-permission filter, then fetches the AppScope from ScopeManager. The AppAuthInfo it
 * yields becomes a response string through ParseJson.buildAppAuthInfo. A missing scope replies
 * 6002 and bad input replies 907135000.
 */
package com.huawei.hms.auth.api;

import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.auth.scope.bean.AppScope;
import com.huawei.hms.core.common.message.InnerServiceEntity;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.support.api.entity.auths.AppAuthInfo;
import com.huawei.hms.support.api.entity.auths.AuthRequ;
import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QueryAuthRequest
 *
 */
public class QueryAuthRequest extends InnerServiceEntity {

    private static final String TAG = "QueryAuthRequest";

    private String appID;
    /**
     * False unless the body's filter_applied_permission is true. It is passed with the account
     * index to AppScope.getAuthInfo to select which auth info is returned.
     */
    private boolean applied;

    private String uri;
    private String accountIndex;

    /**
     * Set after parseJson has already sent the param error reply, so parseEntity returns without a
     * second call.
     */
    private boolean paramInvalid;

    @Override
    public void parseEntity(String bodyStr) {
        try {
            parseJson(new JSONObject(bodyStr));
        } catch (JSONException e) {
            HMSLogh.e(TAG, "in parseEntity, json string format invalid.");
                this.call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error.", null));
                return;
        }
        if (paramInvalid) {
            return;
        }
        // Only the app ID goes into the lookup request; the filter and account index are applied
        // afterwards to the returned AppScope.
        AppScope appScope = ScopeManager.getInstance().getAppAuthInfo(new AuthRequ(appID));
        if (appScope != null) {
            AppAuthInfo appAuthInfo = appScope.getAuthInfo(applied, accountIndex);
            HMSLogh.d(TAG, "appAuthInfo scopeList:" + appAuthInfo.getScopeList());
            // Every AppAuthInfo field, including the tokens and the ID token expiry, is copied
            // into the response body in this fixed argument order.
            String respAuthInfo = ParseJson.buildAppAuthInfo(appAuthInfo.getAppID(), appAuthInfo.getClientID(),
                appAuthInfo.getClientSecret(), appAuthInfo.getExpiredTime(), appAuthInfo.getAccessToken(),
                appAuthInfo.getRefreshToken(), appAuthInfo.getOpenID(), appAuthInfo.getScopeList(), appAuthInfo.getUnionID(),
                appAuthInfo.getVenderCode(), appAuthInfo.getIdToken(), appAuthInfo.getIdTokenExpiredTime(),appAuthInfo.getAccountIndex());
            // The response carries secrets and tokens, so only its creation is logged
            HMSLogh.d(TAG, "respAuthInfo built.");
            this.call(ParseJson.buildRespJsonStr(String.valueOf(0), null, respAuthInfo));
        } else {
            String errMsg = "Failed to get the auth-info, appID: " + appID;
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
                if (body.has("filter_applied_permission")) {
                    applied = body.getBoolean("filter_applied_permission");
                }
                if(body.has("account_index")){
                    accountIndex = body.getString("account_index");
                }
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "parseEntity exception, " + e.getMessage());
            paramInvalid = true;
            // The error reply is sent here, not in parseEntity, which only checks paramInvalid and
            // returns.
            this.call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error.", null));
        }
    }
}
