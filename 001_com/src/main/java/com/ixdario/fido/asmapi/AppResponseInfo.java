/*
 * Holds a result code and a message, plus optional version, package and app details, and toString
 * prints all of them. Most fields are public and mutable, but resultCode and message are final and
 * can be set only by the constructors.
 */
package com.ixdario.fido.asmapi;

public class AppResponseInfo {
    public String appName;
    public String apkUrl;
    public long apkSize;
    public String desc;
    public String iconUrl;
    public int appInfoType;
    public boolean force;
    public final String message;
    public final int resultCode;
    public String versionCode;
    public String versionName;

    /**
     * Short form: the message becomes the empty string, and every detail field keeps its default
     * of null, 0 or false.
     */
    public AppResponseInfo(int resultCode) {
        this(resultCode, "");
    }

    public AppResponseInfo(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    /**
     * Delegates to the full constructor with null appName, apkUrl and iconUrl and with appInfoType
     * 0, so only version, size, description and force get values.
     */
    public AppResponseInfo(int resultCode, String message, String versionCode, String versionName, long apkSize, String desc, boolean force) {
        this(resultCode, message, versionCode, versionName, apkSize, desc, force, null, null, null, 0);
    }

    public AppResponseInfo(int resultCode, String message, String versionCode, String versionName, long apkSize, String desc, boolean force, String appName, String apkUrl, String iconUrl, int appInfoType) {
        this.resultCode = resultCode;
        this.message = message;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkSize = apkSize;
        this.desc = desc;
        this.force = force;
        this.appName = appName;
        this.apkUrl = apkUrl;
        this.iconUrl = iconUrl;
        this.appInfoType = appInfoType;
    }

    public long getApkSize() {
        return this.apkSize;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isForce() {
        return this.force;
    }

    @Override
    public String toString() {
        // Prints every field, including those without getters, and wraps string values in single
        // quotes; a null string shows as 'null' inside the quotes.
        return "AppResponseInfo{resultCode=" + this.resultCode + ", message='" + this.message + "', versionCode='" + this.versionCode
                + "', versionName='" + this.versionName + "', apkSize=" + this.apkSize + ", desc='" + this.desc + "', force=" + this.force
                + ", appName='" + this.appName + "', apkUrl='" + this.apkUrl + "', iconUrl='" + this.iconUrl + "', appInfoType="
                + this.appInfoType + "}";
    }
}
