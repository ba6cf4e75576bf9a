package com.huawei.hms.support.api.entity.auths;

/**
 * AppFingerprint define Token fingerprint info.
 */
public class AppFingerprint {
    /**
     * app id.
     */
    public String appId;

    /**
     * appPackageName.
     */
    public String packageName;

    /**
     * subAppId.
     */
    public String subAppId;

    /**
     * AppFingerprint constructor.
     *
     * @param appId       String
     * @param packageName String
     */
    public AppFingerprint(String appId, String packageName) {
        // Stores an empty subAppId rather than null. getSubAppId returns "" unless a null is set
        // later.
        this.appId = appId;
        this.packageName = packageName;
        this.subAppId = "";
    }

    /**
     * AppFingerprint constructor.
     *
     * @param appId       String
     * @param packageName String
     * @param subAppId    String
     */
    public AppFingerprint(String appId, String packageName, String subAppId) {
        // subAppId is stored exactly as given, null included.
        this.appId = appId;
        this.packageName = packageName;
        this.subAppId = subAppId;
    }

    /**
     * getAppId.
     * <p>
     * return String
     *
     * @return String
     */
    public String getAppId() {
        return appId;
    }

    /**
     * getPackageName.
     * <p>
     * return String
     *
     * @return String
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * get subAppId.
     *
     * @return String
     */
    public String getSubAppId() {
        return subAppId;
    }

    /**
     * setAppId.
     * <p>
     * return void
     *
     * @param appId String
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * setPackageName.
     * <p>
     * return void
     *
     * @param packageName String
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * set subAppId.
     *
     * @param subAppId String
     */
    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }
}
