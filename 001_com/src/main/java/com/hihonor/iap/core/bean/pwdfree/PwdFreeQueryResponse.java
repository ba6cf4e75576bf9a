/*
 * Holds a password-free query result: an auth type code, a verify token and a risk control flag,
 * each with a plain getter and setter, and a toString printing all three.
 */
package com.hihonor.iap.core.bean.pwdfree;

import androidx.annotation.Keep;

@Keep
public class PwdFreeQueryResponse {
    /**
     * Primitive int that reads 0 when never set; its codes are not defined in this class.
     */
    private int authType;
    private String verifyToken;
    private boolean riskControl;

    public int getAuthType() {
        return authType;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public boolean isRiskControl() {
        return riskControl;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setRiskControl(boolean riskControl) {
        this.riskControl = riskControl;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    @Override
    public String toString() {
        return "PwdFreeQueryResponse{" +
                "authType=" + authType +
                ", verifyToken='" + verifyToken + '\'' +
                ", riskControl=" + riskControl +
                '}';
    }
}
