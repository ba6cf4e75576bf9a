/*
 * Bean holding six strings that describe the app and device a connection comes from. These are a
 * mobile UID, the app version, the device brand and model, the OS type and the user agent. It has
 * plain getters and setters and no checks. Unlike the beans marked Keep, it carries no Keep
 * annotation, and every field starts as null.
 */
package com.hihonor.iap.core.api.bean;

public class ConnectionInformation {
    private String aldabexMobileUID;
    private String mobileAppVersion;
    private String mobileDeviceBrand;
    private String mobileDeviceModel;
    private String mobileOSType;
    private String userAgent;

    public String getAldabexMobileUID() {
        return aldabexMobileUID;
    }

    public String getMobileAppVersion() {
        return mobileAppVersion;
    }

    public String getMobileDeviceBrand() {
        return mobileDeviceBrand;
    }

    public String getMobileDeviceModel() {
        return mobileDeviceModel;
    }

    public String getMobileOSType() {
        return mobileOSType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAldabexMobileUID(String aldabexMobileUID) {
        this.aldabexMobileUID = aldabexMobileUID;
    }

    public void setMobileAppVersion(String mobileAppVersion) {
        this.mobileAppVersion = mobileAppVersion;
    }

    public void setMobileDeviceBrand(String mobileDeviceBrand) {
        this.mobileDeviceBrand = mobileDeviceBrand;
    }

    public void setMobileDeviceModel(String mobileDeviceModel) {
        this.mobileDeviceModel = mobileDeviceModel;
    }

    public void setMobileOSType(String mobileOSType) {
        this.mobileOSType = mobileOSType;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
