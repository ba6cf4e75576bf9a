/*
 * Holds a status result as a status code, an error code, an error reason and an optional
 * resolution, and turns the first three into a JSON string. The codes are boxed Integers, so an
 * object built with the empty constructor reports null rather than zero. Each getter and setter
 * for the codes and the reason has a second spelling that only delegates to the first.
 */
package com.huawei.hms.bridge;

import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusInfo {

    private static final String TAG = "StatusInfo";

    private Integer             status_code;

    private Integer             error_code;

    private String              error_reason;

    private String              resolution;


    public StatusInfo() {

    }

    /**
     * Leaves resolution null; use the four-argument form to set it.
     */
    public StatusInfo(int status_code, int error_code, String error_reason) {
        this.status_code = Integer.valueOf(status_code);
        this.error_code = Integer.valueOf(error_code);
        this.error_reason = error_reason;

    }

    public StatusInfo(int status_code, int error_code, String error_reason, String resolution) {
        this.status_code = Integer.valueOf(status_code);
        this.error_code = Integer.valueOf(error_code);
        this.error_reason = error_reason;
        this.resolution = resolution;
    }

    public Integer getStatusCode() {
        return status_code;
    }

    public Integer getStatuscode() {
        return getStatusCode();
    }

    public void setStatusCode(final Integer status_code) {
        this.status_code = status_code;
    }

    public void setStatuscode(final Integer status_code) {
        setStatusCode(status_code);
    }

    public Integer getErrorCode() {
        return error_code;
    }

    public Integer getErrorcode() {
        return getErrorCode();
    }

    public void setErrorCode(final Integer error_code) {
        this.error_code = error_code;
    }

    public void setErrorcode(final Integer error_code) {
        setErrorCode(error_code);
    }

    public String getErrorReason() {
        return error_reason;
    }

    public String getErrorreason() {
        return getErrorReason();
    }

    public void setErrorReason(final String error_reason) {
        this.error_reason = error_reason;
    }

    public void setErrorreason(final String error_reason) {
        setErrorReason(error_reason);
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(final String resolution) {
        this.resolution = resolution;
    }

    /**
     * Writes only status_code, error_code and error_reason, leaving resolution out. A null field
     * goes to JSONObject.put, which drops that key instead of writing null, so an empty StatusInfo
     * gives "{}". For example, StatusInfo(0, 1, "x") gives status_code 0, error_code 1 and
     * error_reason "x".
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("status_code", status_code);
            json.put("error_code", error_code);
            json.put("error_reason", error_reason);
        } catch (JSONException e) {
            HMSLogh.e(TAG, "catch JSONException " + e.getMessage());
        }
        return json.toString();
    }

}
