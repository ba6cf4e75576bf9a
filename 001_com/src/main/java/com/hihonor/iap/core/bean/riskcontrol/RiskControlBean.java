/*
 * Collects device and app details for a risk check in one mutable holder: device identifiers, IP
 * address, root and proxy flags, app verification and certificate results, package name, device
 * category, Wi-Fi SSID and app version. Callers fill it through setters and read it back through
 * getters, and no field is checked or derived here. toString gives a readable form that lists
 * every field in declaration order.
 */
package com.hihonor.iap.core.bean.riskcontrol;

import androidx.annotation.Keep;

@Keep
public class RiskControlBean {

    /**
     * udid
     */
    private String udid;

    /**
     * 设备标识
     */
    private String deviceId;

    /**
     * Android ID
     */
    private String androidId;

    /**
     * 设备 IP 地址
     */
    private String ip;

    /**
     * Root检测
     */
    private boolean rootStatus;

    /**
     * 代理检测
     */
    private boolean proxyStatus;

    /**
     * app校验结果
     */
    private String appVerifyResult;

    /**
     * app包名
     */
    private String pkgName;

    /**
     * 证书校验结果
     */
    private String certResult;

    /**
     * deviceCategory 设备类型
     */
    private String deviceCategory;

    /**
     * Wi-Fi SSID
     */
    private String wifiSSID;

    /**
     * appVersion
     */
    private String appVersion;

    public String getAndroidId() {
        return androidId;
    }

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

    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getUdid() {
        return udid;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    /**
     * Boolean getters use the is prefix. If the flag was never set, rootStatus and proxyStatus
     * both read as false, the Java default for boolean fields.
     */
    public boolean isProxyStatus() {
        return proxyStatus;
    }

    public boolean isRootStatus() {
        return rootStatus;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    @Override
    public String toString() {
        // Quotes the string fields but leaves the two boolean fields unquoted. A null string field
        // prints as null inside quotes, so it cannot be told apart from the literal text null.
        return "RiskControlBean{"
                + "udid='" + udid + '\''
                + ", deviceId='" + deviceId + '\''
                + ", androidId='" + androidId + '\''
                + ", ip='" + ip + '\''
                + ", rootStatus=" + rootStatus
                + ", proxyStatus=" + proxyStatus
                + ", appVerifyResult='" + appVerifyResult + '\''
                + ", pkgName='" + pkgName + '\''
                + ", certResult='" + certResult + '\''
                + ", deviceCategory='" + deviceCategory + '\''
                + ", wifiSSID='" + wifiSSID + '\''
                + ", appVersion='" + appVersion + '\''
                + '}';
    }
}
