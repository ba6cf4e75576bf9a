/*
 * Response bean for agreement results. It carries an error code, an error message, a version
 * string and a list of SignInfo entries, with plain accessors. Every field is null until it is
 * set.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AgreeResult {

    /**
     * The error code is held as a String, so callers compare it as text rather than as a number.
     */
    private String errorCode;
    private String errorMessage;
    private String versionInfo;
    private List<SignInfo> signInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<SignInfo> getSignInfo() {
        return signInfo;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSignInfo(List<SignInfo> signInfo) {
        this.signInfo = signInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

}
