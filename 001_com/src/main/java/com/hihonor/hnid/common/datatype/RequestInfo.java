/*
 * Records one request as a host URL, a name and a result string. The status setters store values
 * equal to the STATUS_ constants, and toString joins the three fields with " | ".
 */
package com.hihonor.hnid.common.datatype;

import android.text.TextUtils;

public class RequestInfo {
    public static final String STATUS_EXCEPTION = "exception";
    public static final String STATUS_FAIL = "fail";
    public static final String STATUS_START = "start";
    public static final String STATUS_SUCCESS = "success";
    private String mHostUrl;

    private String mRequestName;

    private String mRequestResult;

    public RequestInfo() {
    }

    /**
     * A null or empty result leaves mRequestResult null; otherwise it is stored trimmed, so "
     * success " becomes "success".
     */
    public RequestInfo(String url, String name, String result) {
        this.mHostUrl = url;
        this.mRequestName = name;
        if (result != null && !result.isEmpty()) {
            this.mRequestResult = result.trim();
        }
    }

    public String getHostUrl() {
        return this.mHostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.mHostUrl = hostUrl;
    }

    public void setRequestName(String requestName) {
        this.mRequestName = requestName;
    }

    /**
     * Never returns null: a null or empty name comes back as "".
     */
    public String getRequestName() {
        if (TextUtils.isEmpty(this.mRequestName)) {
            return "";
        }
        return this.mRequestName;
    }

    public String getRequestResult() {
        return this.mRequestResult;
    }

    /**
     * Unset fields print as "null", because the raw fields are concatenated rather than the
     * getters.
     */
    public String toString() {
        return this.mHostUrl + " | " + this.mRequestName + " | " + this.mRequestResult;
    }

    public void setStatusStart() {
        this.mRequestResult = "start";
    }

    public void setStatusFail() {
        this.mRequestResult = "fail";
    }

    public void setStatusException() {
        this.mRequestResult = "exception";
    }

    public void setStatusSuccess() {
        this.mRequestResult = "success";
    }
}
