package com.hihonor.cloudservice.support.api.entity.auths;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result code and error reason of an auth call, either given directly or parsed from a JSON reply.
 */
public class AuthResp implements BaseAuthResp {
    private static final String TAG = "AuthResp";
    private String errorReason;
    private int rtnCode;

    public AuthResp(int i, String str) {
        this.rtnCode = i;
        this.errorReason = str;
    }

    public String getErrorReason() {
        return this.errorReason;
    }

    public int getRtnCode() {
        return this.rtnCode;
    }

    public void setErrorReason(String str) {
        this.errorReason = str;
    }

    public void setRtnCode(int i) {
        this.rtnCode = i;
    }

    public String toString() {
        return "errorCode: " + this.rtnCode + ", errorReason: " + this.errorReason;
    }

    /**
     * rtnCode stays 0 unless the "header" object carries "auth_rtnCode". Malformed JSON or a
     * missing header leaves 0 and a null reason, and parse errors are only logged.
     */
    public AuthResp(String str) {
        this.rtnCode = 0;
        try {
            JSONObject jsonObject = new JSONObject(str);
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
