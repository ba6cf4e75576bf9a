/*
 * Mutable holder pairing an app id with a package name and a sub-app id, with no checks on any
 * value.
 */
package com.hihonor.cloudservice.support.api.entity.auths;

public class AppFingerprint {
    private String appId;
    private String packageName;
    private String subAppId;

    /**
     * The two-argument form sets subAppId to an empty string, so getSubAppId returns "" rather
     * than null unless the setter or the three-argument form supplies null.
     */
    public AppFingerprint(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
        this.subAppId = "";
    }

    public String getAppId() {
        return this.appId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getSubAppId() {
        return this.subAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }

    public AppFingerprint(String appId, String packageName, String subAppId) {
        this.appId = appId;
        this.packageName = packageName;
        this.subAppId = subAppId;
    }
}
