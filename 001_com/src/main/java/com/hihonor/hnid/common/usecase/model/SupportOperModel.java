/*
 * Holds one operation's settings: its name, a supported version code, a timeout, and an app id and
 * key. All are set once in the constructor and only read back through getters.
 */
package com.hihonor.hnid.common.usecase.model;

public class SupportOperModel {
    private String operName;
    private String appId;
    private String appKey;
    private long supportVersionCode;
    private int timeOut;

    /**
     * The argument order differs from the field order: version code and timeout come before the
     * app id and key, so positional callers must follow this signature.
     */
    public SupportOperModel(String operName, long supportVersionCode, int timeOut, String appId, String appKey) {
        this.operName = operName;
        this.supportVersionCode = supportVersionCode;
        this.timeOut = timeOut;
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOperName() {
        return operName;
    }

    public long getSupportVersionCode() {
        return supportVersionCode;
    }

    public int getTimeOut() {
        return timeOut;
    }

}
