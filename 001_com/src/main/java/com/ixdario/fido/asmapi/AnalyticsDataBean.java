package com.ixdario.fido.asmapi;

/**
 * IAP埋点公共数据类: the calling app's id, package and version, and its SDK version, reported with every event.
 */
public class AnalyticsDataBean {
    public String mAppId;
    public String mCpPkg;
    public String mCpVersion;
    public String mSdkVersion;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getCpPkg() {
        return mCpPkg;
    }

    public void setCpPkg(String cpPkg) {
        this.mCpPkg = cpPkg;
    }

    public String getCpVersion() {
        return mCpVersion;
    }

    public void setCpVersion(String cpVersion) {
        this.mCpVersion = cpVersion;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.mSdkVersion = sdkVersion;
    }
}
