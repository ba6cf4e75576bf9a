/*
 * Parses an auth-info query result: the "header" gives the return code and error reason, and the
 * "body" may carry "auth_auth_info", JSON text passed to AppAuthInfo to build the record.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryAuthResp implements BaseAuthResp {
    private static final String TAG = "QueryAuthResp";
    private AppAuthInfo authInfo;
    private String errorReason;
    /**
     * Stays 0 when the header or its "auth_rtnCode" key is missing, or when parsing fails before
     * that key is read.
     */
    private int rtnCode = 0;

    /**
     * The header is read before the body, so a JSONException in the header skips the body and
     * authInfo stays null; errors inside the nested text are caught and logged by AppAuthInfo
     * itself, giving a partly filled record instead of reaching this catch.
     */
    public QueryAuthResp(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("header")) {
                JSONObject header = jsonObject.getJSONObject("header");
                if (header.has("auth_rtnCode")) {
                    this.rtnCode = header.getInt("auth_rtnCode");
                }
                if (header.has("auth_errReason")) {
                    this.errorReason = header.getString("auth_errReason");
                }
            }
            if (jsonObject.has("body")) {
                JSONObject body = jsonObject.getJSONObject("body");
                if (body.has("auth_auth_info")) {
                    this.authInfo = new AppAuthInfo(body.getString("auth_auth_info"));
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "in parase AuthResp, jsonResult invalid. ", true);
        }
    }

    public AppAuthInfo getAuthInfo() {
        return this.authInfo;
    }

    public String getErrorReason() {
        return this.errorReason;
    }

    public int getRtnCode() {
        return this.rtnCode;
    }

    public void setAuthInfo(AppAuthInfo appAuthInfo) {
        this.authInfo = appAuthInfo;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }
}
