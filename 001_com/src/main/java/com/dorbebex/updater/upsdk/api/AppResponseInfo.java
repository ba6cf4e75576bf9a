/*
 * Holds the result of an update query and exposes it only through getters, so values are fixed
 * once built. The result code and message are set by every constructor; version code, version
 * name, package size, description and the force flag are filled only by the seven-argument
 * constructor. The shorter constructors leave those at Java defaults: null strings, size 0 and
 * force false.
 */
package com.dorbebex.updater.upsdk.api;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 应用信息类
 */
@Keep
public class AppResponseInfo {
    private final int resultCode;

    private final String message;

    private String versionCode;

    private String versionName;

    private long apkSize;

    private String desc;

    private boolean force;

    /**
     * Delegates with an empty message, so an object built from just a code has a non-null message.
     */
    public AppResponseInfo(int resultCode) {
        this(resultCode, "");
    }

    /**
     * Leaves versionCode, versionName and desc null, apkSize 0 and force false.
     */
    public AppResponseInfo(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    /**
     * AppResponseInfo
     *
     * @param resultCode resultCode
     * @param message    message
     * @param versionCode versionCode
     * @param versionName versionName
     * @param apkSize apkSize
     * @param desc desc
     * @param force 是否强提
     */
    public AppResponseInfo(int resultCode, String message, String versionCode,
                           String versionName, long apkSize, String desc, boolean force) {
        this.resultCode = resultCode;
        this.message = message;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkSize = apkSize;
        this.desc = desc;
        this.force = force;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return this.message;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForce() {
        return force;
    }

    @NotNull
    @Override
    public String toString() {
        // Lists every field, including the ones left at defaults, so an object from a short
        // constructor prints null for its version strings.
        return "AppRespondInfo{"
            + "resultCode=" + this.resultCode + ", message='" + this.message + '\'' + ", versionCode='"
            + this.versionCode + '\'' + ", versionName='" + this.versionName + '\'' + ", apkSize="
            + this.apkSize + ", desc='" + this.desc + '\'' + ", force=" + this.force + '}';
    }
}
