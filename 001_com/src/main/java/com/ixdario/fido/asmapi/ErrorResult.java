/*
 * Holds an optional error code and message read from a JSON string, with plain getters and
 * setters.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResult {

    public Integer errorCode;
    public String errorMsg;

    /**
     * Never returns null. Empty input, malformed JSON or a non-numeric errorCode all yield an
     * object with both fields null. A missing key leaves only that field null, so {"errorCode":5}
     * gives code 5 and a null message.
     */
    public static ErrorResult parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ErrorResult();
        }

        try {
            JSONObject jsonObject = new JSONObject(json);

            Integer errorCode = null;
            if (jsonObject.has("errorCode")) {
                errorCode = jsonObject.getInt("errorCode");
            }

            String errorMsg = null;
            if (jsonObject.has("errorMsg")) {
                errorMsg = jsonObject.getString("errorMsg");
            }

            ErrorResult result = new ErrorResult();
            result.setErrorCode(errorCode);
            result.setErrorMsg(errorMsg);

            return result;
        } catch (JSONException e) {
            HwIdLogger.logError("ReadSmsOutputBean", "ReadSmsOutputBean json parse falied", true);
        }

        return new ErrorResult();
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
