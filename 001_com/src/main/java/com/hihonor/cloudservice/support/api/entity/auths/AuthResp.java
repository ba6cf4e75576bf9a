/*
 * Return code and error reason of an auth call, given directly or parsed from a JSON result whose
 * "header" object holds "auth_rtnCode" and "auth_errReason".
 */
package com.hihonor.cloudservice.support.api.entity.auths;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResp implements BaseAuthResp {
    private static final String TAG = "AuthResp";
    private String errorReason;
    private int rtnCode;

    public AuthResp(int rtnCode, String errorReason) {
        this.rtnCode = rtnCode;
        this.errorReason = errorReason;
    }

    public String getErrorReason() {
        return this.errorReason;
    }

    public int getRtnCode() {
        return this.rtnCode;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String toString() {
        return "errorCode: " + this.rtnCode + ", errorReason: " + this.errorReason;
    }

    /**
     * rtnCode starts at 0 and is overwritten only when the header carries "auth_rtnCode", so a
     * missing header, a missing key or unparseable JSON all yield 0 with a null reason;
     * {"header":{"auth_rtnCode":5}} gives 5 and a null reason.
     */
    public AuthResp(String json) {
        this.rtnCode = 0;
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
        } catch (JSONException e) {
            LogX.e(TAG, "in parase AuthResp, jsonResult invalid. ", true);
        }
    }
}
