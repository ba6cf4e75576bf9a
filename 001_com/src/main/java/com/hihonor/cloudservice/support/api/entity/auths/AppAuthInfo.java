/*
 * Holds one app's authorization record: app and client ids, client secret, access, refresh and id
 * tokens with their expiry times, open and union ids, scopes, an account index and an
 * authorization code. It is filled either through the setters or by the String constructor, which
 * reads a flat JSON object. QueryAuthResp builds one from a body's "auth_auth_info" text, and
 * UpdateAuthRequ carries one as its record. No field is validated, so any of them may be null or
 * 0.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.util.SafeString;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAuthInfo {
    private static final String TAG = "AppAuthInfo";
    private String accountIndex;
    private String appID;
    private String authorizationCode;
    private String clientID;
    private String clientSecret;
    private long expiredTime;
    private String accessToken;
    private String refreshToken;
    private String openID;
    /**
     * Null until setScopeList is called or the JSON holds "client_scope_list" of at least two
     * characters; the parsed list comes from Arrays.asList, so it is fixed-size and add or remove
     * calls on it throw.
     */
    private List<String> scopeList;
    private String unionID;
    private String venderCode;
    private String idToken;
    private long idTokenExpiredTime;

    public AppAuthInfo() {
    }

    // Parses a bracketed, comma-separated scope list such as "[a, b]"
    private void scopeListArray(String scopeText) {
        // Text shorter than two characters leaves scopeList as it was. Otherwise the first and
        // last characters are dropped without checking that they are brackets, every space is
        // removed and the rest is split on commas: "[a, b]" gives [a, b], while "[]" gives a
        // one-element list holding an empty string.
        if (scopeText != null && scopeText.length() > 1) {
            scopeList = Arrays.asList(SafeString.substring(scopeText, 1, scopeText.length() - 1).replace(" ", "").split(","));
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountIndex() {
        return accountIndex;
    }

    public String getAppID() {
        return appID;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getClientID() {
        return clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getIdToken() {
        return idToken;
    }

    public long getIdTokenExpiredTime() {
        return idTokenExpiredTime;
    }

    public String getOpenID() {
        return openID;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public List<String> getScopeList() {
        return scopeList;
    }

    public String getUnionID() {
        return unionID;
    }

    public String getVenderCode() {
        return venderCode;
    }

    /**
     * Compares against System.currentTimeMillis, so expiredTime is read as epoch milliseconds; an
     * unset value of 0 reports expired, and a time equal to now still counts as valid.
     */
    public boolean isTokenExpire() {
        return System.currentTimeMillis() > expiredTime;
    }

    public void setAccessToken(String value) {
        accessToken = value;
    }

    public void setAccountIndex(String value) {
        accountIndex = value;
    }

    public void setAppID(String value) {
        appID = value;
    }

    public void setAuthorizationCode(String value) {
        authorizationCode = value;
    }

    public void setClientID(String value) {
        clientID = value;
    }

    public void setClientSecret(String value) {
        clientSecret = value;
    }

    public void setExpiredTime(long time) {
        expiredTime = time;
    }

    public void setIdToken(String value) {
        idToken = value;
    }

    public void setIdTokenExpiredTime(long time) {
        idTokenExpiredTime = time;
    }

    public void setOpenID(String value) {
        openID = value;
    }

    public void setRefreshToken(String value) {
        refreshToken = value;
    }

    public void setScopeList(List<String> list) {
        scopeList = list;
    }

    public void setUnionID(String value) {
        unionID = value;
    }

    public void setVenderCode(String value) {
        venderCode = value;
    }

    /**
     * Only appID, expiredTime and accountIndex are printed; tokens, codes and the client secret
     * are left out.
     */
    public String toString() {
        return "appID: " + appID + ", expiredTime: " + expiredTime + ", accountIndex: " + accountIndex;
    }

    /**
     * Copies each key only when present, so absent keys keep null or 0;
     * {"app_id":"x","client_expire_time":5} sets appID and expiredTime and nothing else. Most keys
     * carry a "client_" prefix, except "app_id", "account_index" and "code".
     */
    public AppAuthInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("app_id")) {
                appID = jsonObject.getString("app_id");
            }
            if (jsonObject.has("client_id")) {
                clientID = jsonObject.getString("client_id");
            }
            if (jsonObject.has("client_secret")) {
                clientSecret = jsonObject.getString("client_secret");
            }
            if (jsonObject.has("client_expire_time")) {
                expiredTime = jsonObject.getLong("client_expire_time");
            }
            if (jsonObject.has("client_access_token")) {
                accessToken = jsonObject.getString("client_access_token");
            }
            if (jsonObject.has("client_refresh_token")) {
                refreshToken = jsonObject.getString("client_refresh_token");
            }
            if (jsonObject.has("client_open_id")) {
                openID = jsonObject.getString("client_open_id");
            }
            // The scope list arrives as one string, not a JSON array, and is split by
            // scopeListArray.
            if (jsonObject.has("client_scope_list")) {
                scopeListArray(jsonObject.getString("client_scope_list"));
            }
            if (jsonObject.has("client_union_id")) {
                unionID = jsonObject.getString("client_union_id");
            }
            if (jsonObject.has("client_vender_code")) {
                venderCode = jsonObject.getString("client_vender_code");
            }
            if (jsonObject.has("client_id_token")) {
                idToken = jsonObject.getString("client_id_token");
            }
            if (jsonObject.has("client_id_token_expiredtime")) {
                idTokenExpiredTime = jsonObject.getLong("client_id_token_expiredtime");
            }
            if (jsonObject.has("account_index")) {
                this.accountIndex = jsonObject.getString("account_index");
            }
            if (jsonObject.has("code")) {
                this.authorizationCode = jsonObject.getString("code");
            }
        } catch (JSONException e) {
            LogX.e(TAG, "create appAuthInfo failed", true);
        }
    }
}
