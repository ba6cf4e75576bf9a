package com.huawei.hms.support.api.entity.auths;

import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QueryAuthResp define query auth request response.
 */
public class QueryAuthResp implements BaseAuthResp {
    public static final String TAG = "QueryAuthResp";

    /**
     * return code.
     */
    public int rtnCode = 0;

    /**
     * Null unless the header carries auth_errReason.
     */
    public String errorReason;

    /**
     * AppAuthInfo info.
     */
    public AppAuthInfo authInfo;

    /**
     * QueryAuthResp constructor.
     *
     * @param jsonString String
     */
    public QueryAuthResp(String jsonString) {
        // The header is read before the body, so a JSONException in the body keeps the rtnCode and
        // errorReason already read. A missing header leaves rtnCode at 0.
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
            if (jsonobject.has("body")) {
                JSONObject tempJson = jsonobject.getJSONObject("body");
                if (tempJson.has("auth_auth_info")) {
                    // auth_auth_info holds the auth info as a JSON string, which AppAuthInfo
                    // parses a second time.
                    String authInfoJson = tempJson.getString("auth_auth_info");
                    // AppAuthInfo catches its own parse errors, so authInfo is set whenever this
                    // key exists, even if the inner string is not valid JSON. It stays null only
                    // when the body or key is absent, or an exception comes first.
                    this.authInfo = new AppAuthInfo(authInfoJson);
                }
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "in parase AuthResp, jsonResult invalid. ");
        }
    }

    /**
     * get AuthInfo.
     *
     * @return AppAuthInfo
     */
    public AppAuthInfo getAuthInfo() {
        return authInfo;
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
     * set AuthInfo.
     *
     * @param authInfo AppAuthInfo
     */
    public void setAuthInfo(AppAuthInfo authInfo) {
        this.authInfo = authInfo;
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
}
