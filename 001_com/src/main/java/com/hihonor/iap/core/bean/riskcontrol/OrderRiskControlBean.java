/*
 * Carries device check results and identifiers for an order in one mutable holder: the Wi-Fi SSID,
 * the certificate, emulator, root and proxy check outcomes, a UUID and a udid. The four check
 * outcomes are int codes, unlike the boolean root and proxy flags in RiskControlBean. Their
 * meaning rests with the code that sets and reads them, and each one reads 0 until it is set.
 */
package com.hihonor.iap.core.bean.riskcontrol;

import androidx.annotation.Keep;

@Keep
public class OrderRiskControlBean {
    /**
     * Wi-Fi SSID
     */
    private String wifiSSID;

    /**
     * 证书校验
     */
    private int certResult;

    /**
     * 模拟器检测
     */
    private int emulatorStatus;

    /**
     * Root检测
     */
    private int rootStatus;

    /**
     * 代理检测
     */
    private int proxyStatus;

    /**
     * UUID
     */
    private String uuid;

    /**
     * udid
     */
    private String udid;


    public int getCertResult() {
        return certResult;
    }

    public int getEmulatorStatus() {
        return emulatorStatus;
    }

    public int getProxyStatus() {
        return proxyStatus;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public String getUdid() {
        return udid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setCertResult(int certResult) {
        this.certResult = certResult;
    }

    public void setEmulatorStatus(int emulatorStatus) {
        this.emulatorStatus = emulatorStatus;
    }

    public void setProxyStatus(int proxyStatus) {
        this.proxyStatus = proxyStatus;
    }

    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }
}
