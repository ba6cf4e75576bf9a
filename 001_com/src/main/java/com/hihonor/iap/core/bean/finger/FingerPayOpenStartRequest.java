/*
 * Groups a DeviceInfo with three strings, an auth type, a challenge and a verify token, set and
 * read through plain accessors with no checks.
 */
package com.hihonor.iap.core.bean.finger;

/**
 * Unlike FingerPayOpenCompleteRequest it has no toString override, so printing it gives Object's
 * class-and-hash form.
 */
public class FingerPayOpenStartRequest {
    private DeviceInfo deviceInfo;
    private String authType;
    private String challenge;
    private String verifyToken;

    public String getAuthType() {
        return authType;
    }

    public String getChallenge() {
        return challenge;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
