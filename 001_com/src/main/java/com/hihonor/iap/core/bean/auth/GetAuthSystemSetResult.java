/*
 * Holds the payment authentication settings as a plain bean. Setters fill it and getters read it
 * back, and isDefaultPayAuthTypeFinger turns the stored type into a yes/no check.
 */
package com.hihonor.iap.core.bean.auth;

public class GetAuthSystemSetResult {
    private int fingerprintPayGuide;

    /**
     *  2 : fingerprint
     */
    private int defaultPayAuthType;

    /**
     * Starts as the comma-separated pair "2,0" and keeps that value unless setPayGuide replaces
     * it. payGuideTimes below works the same way, starting at "3,3".
     */
    private String payGuide = "2,0";

    private String payGuideTimes = "3,3";

    private String periodicPwdFreeDuration;

    public int getDefaultPayAuthType() {
        return defaultPayAuthType;
    }

    public int getFingerprintPayGuide() {
        return fingerprintPayGuide;
    }

    public String getPayGuide() {
        return payGuide;
    }

    public String getPayGuideTimes() {
        return payGuideTimes;
    }

    public String getPeriodicPwdFreeDuration() {
        return periodicPwdFreeDuration;
    }

    /**
     * Returns true only for the value 2. An instance never given a type holds the int default 0,
     * so it reports false.
     */
    public boolean isDefaultPayAuthTypeFinger() {
        return defaultPayAuthType == 2;
    }

    public void setDefaultPayAuthType(int defaultPayAuthType) {
        this.defaultPayAuthType = defaultPayAuthType;
    }

    public void setFingerprintPayGuide(int fingerprintPayGuide) {
        this.fingerprintPayGuide = fingerprintPayGuide;
    }

    public void setPayGuide(String payGuide) {
        this.payGuide = payGuide;
    }

    public void setPayGuideTimes(String payGuideTimes) {
        this.payGuideTimes = payGuideTimes;
    }

    public void setPeriodicPwdFreeDuration(String periodicPwdFreeDuration) {
        this.periodicPwdFreeDuration = periodicPwdFreeDuration;
    }

    @Override
    public String toString() {
        // Prints four of the five fields. periodicPwdFreeDuration is not part of the text.
        return "GetAuthSystemSetResult{"
                + "fingerprintPayGuide="
                + fingerprintPayGuide
                + ", defaultPayAuthType="
                + defaultPayAuthType
                + ", payGuide='"
                + payGuide
                + '\''
                + ", payGuideTimes='"
                + payGuideTimes
                + '\''
                + '}';
    }
}
