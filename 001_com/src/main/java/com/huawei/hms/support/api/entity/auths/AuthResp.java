package com.huawei.hms.support.api.entity.auths;

import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AuthResp define auth request response.
 */
public class AuthResp implements BaseAuthResp {
    public static final String TAG = "AuthResp";

    /**
     * return code.
     */
    public int rtnCode = 0;

    /**
     * return reason when fail.
     */
    public String errorReason;

    /**
     * AuthResp constructor.
     *
     * @param rtnCode      int
     * @param errorReason: String
     */
    public AuthResp(int rtnCode, String errorReason) {
        this.rtnCode = rtnCode;
        this.errorReason = errorReason;
    }

    /**
     * AuthResp constructor.
     *
     * @param jsonString String
     */
    public AuthResp(String jsonString) {
        // Only the "header" object is read. A missing header or key leaves rtnCode at 0 and
        // errorReason null. A parse failure before rtnCode is read also leaves 0, the same value
        // as a header that carried 0.
        try {
            JSONObject jsonobject = new JSONObject(jsonString);
            if (jsonobject.has("header")) {
                JSONObject tempJson = jsonobject.getJSONObject("header");
                if (tempJson.has("auth_rtnCode")) {
                    this.rtnCode = tempJson.getInt("auth_rtnCode");
                }
                if (tempJson.has("auth_errReason")) {
                    this.errorReason = tempJson.getString("auth_errReason");
                }
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "in parase AuthResp, jsonResult invalid. ");
        }
    }

    /**
     * getErrorReason.
     * <p>
     * return String
     *
     * @return String
     */
    public String getErrorReason() {
        return errorReason;
    }

    /**
     * getRtnCode.
     * <p>
     * return int
     *
     * @return int
     */
    public int getRtnCode() {
        return rtnCode;
    }

    /**
     * setErrorReason.
     * <p>
     * return void
     *
     * @param errorReason: String
     */
    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    /**
     * setRtnCode.
     * <p>
     * return void
     *
     * @param rtnCode int
     */
    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    @Override
    public String toString() {
        // rtnCode is printed under the label "errorCode".
        return "errorCode: " + rtnCode + ", errorReason: " + errorReason;
    }
}
