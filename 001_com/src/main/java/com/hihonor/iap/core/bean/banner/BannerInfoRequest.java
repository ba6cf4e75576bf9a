/*
 * Collects the fields of a banner information request in a plain bean, with one getter and one
 * setter per field.
 */
package com.hihonor.iap.core.bean.banner;

import androidx.annotation.Keep;

@Keep
public class BannerInfoRequest {
    private String deviceType;
    /**
     * requestType and serviceStatus are ints, so an unset value reads as 0 rather than null.
     */
    private int requestType;
    private int serviceStatus;
    private String tradeNo;
    private String version;

    public String getDeviceType() {
        return deviceType;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
