/*
 * Collects device and app state as plain values: app verification and certificate results, app
 * version, device category, package name, proxy and root flags, a device id and a Wi-Fi SSID.
 * Everything is stored as given, with no checks. String fields stay null until set.
 */
package com.hihonor.iap.core.bean;

public class DeviceInfoBean {
    private String appVerifyResult;
    private String appVersion;
    private String certResult;
    private String deviceCategory;
    private String pkgName;
    /**
     * proxyStatus and rootStatus default to false, so an object that was never filled reports
     * neither a proxy nor root.
     */
    private boolean proxyStatus;
    private boolean rootStatus;
    private String udid;
    private String wifiSSID;

    public String getAppVerifyResult() {
        return appVerifyResult;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCertResult() {
        return certResult;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getPkgName() {
        return pkgName;
    }

    public boolean getProxyStatus() {
        return proxyStatus;
    }

    public boolean getRootStatus() {
        return rootStatus;
    }

    public String getUdid() {
        return udid;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setAppVerifyResult(String appVerifyResult) {
        this.appVerifyResult = appVerifyResult;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCertResult(String certResult) {
        this.certResult = certResult;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setProxyStatus(boolean proxyStatus) {
        this.proxyStatus = proxyStatus;
    }

    public void setRootStatus(boolean rootStatus) {
        this.rootStatus = rootStatus;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }
}
