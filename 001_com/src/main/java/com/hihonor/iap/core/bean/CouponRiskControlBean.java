/*
 * Pairs a device info string with an IMSI string; both stay null until set and are returned as
 * given.
 */
package com.hihonor.iap.core.bean;

public class CouponRiskControlBean {
    private String deviceInfo;
    private String imsi;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getImsi() {
        return imsi;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
}
