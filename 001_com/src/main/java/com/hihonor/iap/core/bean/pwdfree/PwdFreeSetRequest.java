/*
 * Carries the fields of a password-free setting request: auth type, user id, device id and verify
 * token, with plain accessors and no checks.
 */
package com.hihonor.iap.core.bean.pwdfree;

public class PwdFreeSetRequest {
    private int authType;
    private String userId;
    private String deviceId;
    private String verifyToken;

    public int getAuthType() {
        return authType;
    }

    /**
     * The accessors use the spelling getDeviceID and setDeviceID while the field is deviceId, so
     * callers must use the ID form.
     */
    public String getDeviceID() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
