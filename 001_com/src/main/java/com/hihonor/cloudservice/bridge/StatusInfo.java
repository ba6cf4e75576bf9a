package com.hihonor.cloudservice.bridge;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * status info for json transform
 *
 */
public class StatusInfo {
    /**
     * TAG
     */
    private static final String TAG = "StatusInfo";

    /**
     * status code
     */
    private Integer status_code;

    /**
     * error code
     */
    private Integer error_code;

    /**
     * error reason
     */
    private String error_reason;

    /**
     * resolution string
     */
    private String resolution;

    /**
     * get error code
     *
     * @return integer error code
     */
    public Integer getErrorCode() {
        // Boxed, so this returns null on an instance from the no-argument constructor until a
        // setter runs.
        return error_code;
    }

    /**
     * get error reason
     *
     * @return error reason
     */
    public String getErrorReason() {
        return error_reason;
    }

    /**
     * compatible get function for old json transform
     */
    public Integer getErrorcode() {
        // Delegates rather than reading the field, so both getter names always return the same
        // value.
        return getErrorCode();
    }

    /**
     * compatible get function for old json transform
     */
    public String getErrorreason() {
        return getErrorReason();
    }

    /**
     * get resolution
     *
     * @return resolution
     */
    public String getResolution() {
        return resolution;
    }

    /**
     * get integer status code
     *
     * @return integer status code
     */
    public Integer getStatusCode() {
        return status_code;
    }

    /**
     * compatible get function for old json transform
     */
    public Integer getStatuscode() {
        return getStatusCode();
    }

    /**
     * set error code
     *
     * @param error_code integer error code
     */
    public void setErrorCode(Integer error_code) {
        // Accepts null, which makes toJson leave out the error code.
        this.error_code = error_code;
    }

    /**
     * set error reason
     *
     * @param error_reason error reason
     */
    public void setErrorReason(String error_reason) {
        this.error_reason = error_reason;
    }

    /**
     * compatible set function for old json transform
     */
    public void setErrorcode(Integer errorcode) {
        setErrorCode(errorcode);
    }

    /**
     * compatible set function for old json transform
     */
    public void setErrorreason(String errorreason) {
        setErrorReason(errorreason);
    }

    /**
     * set resolution
     *
     * @param resolution string
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * set status code
     *
     * @param status_code integer status code
     */
    public void setStatusCode(Integer status_code) {
        this.status_code = status_code;
    }

    /**
     * compatible set function for old json transform
     */
    public void setStatuscode(Integer statuscode) {
        setStatusCode(statuscode);
    }

    /**
     * construct from two integers and an error reason
     *
     * @param status_code status code
     * @param error_code  error code
     * @param error_reason  error reason
     */
    public StatusInfo(int status_code, int error_code, String error_reason) {
        // The int arguments are boxed, so all codes are non-null after this constructor.
        // Resolution stays null.
        this.status_code = status_code;
        this.error_code = error_code;
        this.error_reason = error_reason;
    }

    /**
     * construct from four parameter, including a resolution string
     *
     * @param status_code status code
     * @param error_code  error code
     * @param error_reason  error reason
     * @param resolution resolution
     */
    public StatusInfo(int status_code, int error_code, String error_reason, String resolution) {
        this.status_code = status_code;
        this.error_code = error_code;
        this.error_reason = error_reason;
        this.resolution = resolution;
    }

    /**
     * construct an empty instance
     */
    public StatusInfo() {

    }

    /**
     * get json string from instance
     *
     * @return string
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The Integer overload of put is an Object put. A null value removes the key instead
            // of writing JSON null, so unset codes and reasons are left out of the output.
            jsonObject.put(AIDLJsonParam.Name.STATUS_CODE, status_code);
            jsonObject.put(AIDLJsonParam.Name.ERROR_CODE, error_code);
            // Resolution is never written. Only these three fields reach the JSON, so a round trip
            // through toJson loses it.
            jsonObject.put(AIDLJsonParam.Name.ERROR_REASON, error_reason);
        } catch (JSONException e) {
            // The exception is logged and not rethrown, and the object holds whatever was put
            // before the failure.
            LogX.e(TAG, "catch JSONException " + e.getMessage(), true);
        }

        // Always returns a string, "{}" at least when every field is null.
        return jsonObject.toString();
    }
}
