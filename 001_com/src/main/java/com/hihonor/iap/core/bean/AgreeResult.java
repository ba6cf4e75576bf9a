/*
 * Holds errorCode, errorMessage, versionInfo and a list of SignInfo entries as plain nullable
 * fields with getters and setters. errorCode is a String, so any success test compares text rather
 * than numbers.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AgreeResult {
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

    @Override
    public String toString() {
        return "AgreeResult{" + "errorCode='" + errorCode + '\'' + ", errorMessage='"
            + errorMessage + '\'' + ", signInfo=" + signInfo + ", versionInfo='" + versionInfo + '\'' + '}';
    }
}
