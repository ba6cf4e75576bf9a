/*
 * Result of a fingerprint-pay status check: three boolean conditions plus an error code and
 * message. Setters return this so a result can be built in one chained call, and canShowFinger is
 * true only when all three flags are true.
 */
package com.hihonor.iap.core.bean.finger;

import androidx.annotation.Keep;

@Keep
public class CheckFingerStatusResult {
    private boolean isEnableFingerPay;
    private boolean isHaveFinger;
    private boolean isFingerServerAvailable;
    /**
     * Starts at -1 rather than Java's default 0 until setError or setErrorCode replaces it.
     */
    private int errorCode = -1;
    private String errorMessage;

    /**
     * Booleans default to false, so a fresh result returns false; for example
     * setEnableFingerPay(true).setHaveFinger(true) still gives false until
     * setFingerServerAvailable(true) is also called.
     */
    public boolean canShowFinger() {
        return isEnableFingerPay && isHaveFinger && isFingerServerAvailable;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isEnableFingerPay() {
        return isEnableFingerPay;
    }

    public boolean isFingerServerAvailable() {
        return isFingerServerAvailable;
    }

    public boolean isHaveFinger() {
        return isHaveFinger;
    }

    public CheckFingerStatusResult setEnableFingerPay(boolean isEnableFingerPay) {
        this.isEnableFingerPay = isEnableFingerPay;
        return this;
    }

    /**
     * Sets code and message in one call; the separate setters let either be changed alone.
     */
    public CheckFingerStatusResult setError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        return this;
    }

    public CheckFingerStatusResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CheckFingerStatusResult setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public CheckFingerStatusResult setFingerServerAvailable(boolean isFingerServerAvailable) {
        this.isFingerServerAvailable = isFingerServerAvailable;
        return this;
    }

    public CheckFingerStatusResult setHaveFinger(boolean isHaveFinger) {
        this.isHaveFinger = isHaveFinger;
        return this;
    }

    @Override
    public String toString() {
        return "CheckFingerStatusResult{" +
                "isEnableFingerPay=" + isEnableFingerPay +
                ", isHaveFinger=" + isHaveFinger +
                ", isFingerServerAvailable=" + isFingerServerAvailable +
                ", errorCode=" + errorCode +
                ", errorMessage=" + errorMessage +
                "}";
    }
}
