package com.huawei.hms.support.api.entity.auths;

import commons.core.utils.strings.safe.ops.StringHelper;

import com.huawei.hms.support.logs.HMSLogh;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppAuthInfo define app token info.
 */
public class AppAuthInfo {
    /**
     * Tag for this class's log lines; parse failures in the JSON constructor are logged under it.
     */
    public static final String TAG = "AppAuthInfo";

    /**
     * app id.
     */
    public String appID;

    /**
     * the client id.
     */
    public String clientID;

    /**
     * the Client Secret.
     */
    public String clientSecret;

    /**
     * token expired time stamp in milliseconds.
     */
    public long expiredTime;

    /**
     * the Client AccessToken.
     */
    public String accessToken;

    /**
     * the Client RefreshToken.
     */
    public String refreshToken;

    /**
     * user open id.
     */
    public String openID;

    /**
     * user authed scope.
     */
    public List<String> scopeList;

    /**
     * user union id.
     */
    public String unionID;

    /**
     * vender code.
     */
    public String venderCode;

    /**
     * user id_token.
     */
    public String idToken;

    /**
     * id_token Expiration Date.
     */
    public long idTokenExpiredTime;

    /**
     * account index.
     */
    public String accountIndex;

    /**
     * AppAuthInfo constructor.
     */
    public AppAuthInfo() {
    }

    /**
     * AppAuthInfo constructor.
     *
     * @param jsonString String
     */
    public AppAuthInfo(String jsonString) {
        // Each key is read only when present, so an absent key leaves its field null, or 0 for the
        // two times. A JSONException, for example a time that cannot be read as a long, stops
        // parsing at that key. Fields read before it keep their values, the rest stay at their
        // defaults, and the constructor still returns normally after logging.
        try {
            JSONObject jsonobject = new JSONObject(jsonString);
            if (jsonobject.has("app_id")) {
                this.appID = jsonobject.getString("app_id");
            }

            if (jsonobject.has("client_id")) {
                this.clientID = jsonobject.getString("client_id");
            }

            if (jsonobject.has("client_secret")) {
                this.clientSecret = jsonobject.getString("client_secret");
            }

            // Milliseconds, compared with System.currentTimeMillis() in isTokenExpire.
            if (jsonobject.has("client_expire_time")) {
                this.expiredTime = jsonobject.getLong("client_expire_time");
            }

            if (jsonobject.has("client_access_token")) {
                this.accessToken = jsonobject.getString("client_access_token");
            }

            if (jsonobject.has("client_refresh_token")) {
                this.refreshToken = jsonobject.getString("client_refresh_token");
            }

            if (jsonobject.has("client_open_id")) {
                this.openID = jsonobject.getString("client_open_id");
            }

            // The scope list arrives as one string rather than a JSON array, and scopeListArray
            // splits it.
            if (jsonobject.has("client_scope_list")) {
                String scopeListString = jsonobject.getString("client_scope_list");
                scopeListArray(scopeListString);
            }

            if (jsonobject.has("client_union_id")) {
                this.unionID = jsonobject.getString("client_union_id");
            }

            if (jsonobject.has("client_vender_code")) {
                this.venderCode = jsonobject.getString("client_vender_code");
            }

            if (jsonobject.has("client_id_token")) {
                this.idToken = jsonobject.getString("client_id_token");
            }

            if (jsonobject.has("client_id_token_expiredtime")) {
                this.idTokenExpiredTime = jsonobject.getLong("client_id_token_expiredtime");
            }

            if (jsonobject.has("account_index")) {
                this.accountIndex = jsonobject.getString("account_index");
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "create appAuthInfo failed");
        }
    }

    // strips the surrounding brackets and spaces, then splits on commas
    private void scopeListArray(String scopeListString) {
        // Null or one-character input leaves scopeList unchanged, which is null unless it was set
        // earlier.
        if (scopeListString != null && scopeListString.length() > 1) {
            // Example: "[a, b]" becomes "a, b", then "a,b", then the list [a, b]. "[]" gives a
            // list holding one empty string.
            String str = StringHelper.substring(scopeListString, 1, scopeListString.length() - 1);
            // Every space is removed, including any inside a scope name.
            str = str.replace(" ", "");
            String[] scopeList = str.split(",");
            // Arrays.asList returns a fixed-size list backed by the array, so add or remove on it
            // throws UnsupportedOperationException.
            this.scopeList = Arrays.asList(scopeList);
        }
    }

    /**
     * getAccessToken.
     * <p>
     * return String
     *
     * @return String
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * get AccountIndex.
     *
     * @return String
     */
    public String getAccountIndex() {
        return accountIndex;
    }

    /**
     * getAppID.
     * <p>
     * return String
     *
     * @return String
     */
    public String getAppID() {
        return appID;
    }

    /**
     * getClientID.
     * <p>
     * return String
     *
     * @return String
     */
    public String getClientID() {
        return clientID;
    }

    /**
     * get ClientSecret .
     *
     * @return String
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * get ExpiredTime .
     *
     * @return long
     */
    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * getIdToken.
     * <p>
     * return String
     *
     * @return String
     */
    public String getIdToken() {
        return idToken;
    }

    /**
     * getIdTokenExpiredTime.
     * <p>
     * return long
     *
     * @return long
     */
    public long getIdTokenExpiredTime() {
        return idTokenExpiredTime;
    }

    /**
     * getOpenID.
     * <p>
     * return String
     *
     * @return String
     */
    public String getOpenID() {
        return openID;
    }

    /**
     * getRefreshToken.
     * <p>
     * return String
     *
     * @return String
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * getScopeList.
     * <p>
     * return List<String>
     *
     * @return List<String>
     */
    public List<String> getScopeList() {
        return scopeList;
    }

    /**
     * getUnionID.
     * <p>
     * return String
     *
     * @return String
     */
    public String getUnionID() {
        return unionID;
    }

    /**
     * get VenderCode.
     *
     * @return String
     */
    public String getVenderCode() {
        return venderCode;
    }

    /**
     * check if Token expire.
     * <p>
     * return boolean
     *
     * @return boolean
     */
    public boolean isTokenExpire() {
        // Counts as expired only when the clock is strictly past expiredTime; a time exactly equal
        // is not expired. With expiredTime left at 0, this is true for any current clock.
        return System.currentTimeMillis() > this.expiredTime;
    }

    /**
     * setAccessToken.
     * <p>
     * return void
     *
     * @param accessToken String
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * set AccountIndex.
     *
     * @param accountIndex String
     */
    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    /**
     * setAppID.
     * <p>
     * return void
     *
     * @param appID String
     */
    public void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     * setClientID.
     * <p>
     * return void
     *
     * @param clientID String
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * set ClientSecret.
     *
     * @param clientSecret String
     */
    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    /**
     * set ExpiredTime.
     *
     * @param expiredTime long
     */
    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * setIdToken.
     * <p>
     * return void
     *
     * @param idToken String
     */
    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    /**
     * setIdTokenExpiredTime.
     * <p>
     * return void
     *
     * @param idTokenExpiredTime long
     */
    public void setIdTokenExpiredTime(long idTokenExpiredTime) {
        this.idTokenExpiredTime = idTokenExpiredTime;
    }

    /**
     * setOpenID.
     * <p>
     * return void
     *
     * @param openID String
     */
    public void setOpenID(String openID) {
        this.openID = openID;
    }

    /**
     * setRefreshToken.
     * <p>
     * return void
     *
     * @param refreshToken String
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * setScopeList.
     * <p>
     * return void
     *
     * @param scopeList List<String>
     */
    public void setScopeList(List<String> scopeList) {
        this.scopeList = scopeList;
    }

    /**
     * setUnionID.
     * <p>
     * return void
     *
     * @param unionID String
     */
    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    /**
     * set VenderCode .
     *
     * @param venderCode String
     */
    public void setVenderCode(String venderCode) {
        this.venderCode = venderCode;
    }

    @Override
    public String toString() {
        // Leaves out the tokens, the client secret and every ID except appID.
        return "appID: " + appID + ", expiredTime: " + expiredTime + ", accountIndex: " + accountIndex;
    }
}
