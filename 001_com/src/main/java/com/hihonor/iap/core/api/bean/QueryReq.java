/*
 * Request holder that pairs a userId and an obtainVersion flag with a list of QueryAgrInfo
 * entries; @Keep protects it from shrinking, and every field is null or false until set.
 */
package com.hihonor.iap.core.api.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * query
 *
 */
@Keep
public class QueryReq {
    /**
     * userId
     */
    private String userId;

    /**
     * obtainVersion
     */
    private boolean obtainVersion;

    /**
     * agrInfo
     */
    private List<QueryAgrInfo> agrInfo;

    public List<QueryAgrInfo> getAgrInfo() {
        return agrInfo;
    }

    /**
     * Reads the same field as isObtainVersion, so both always agree; false until setObtainVersion
     * is called.
     */
    public boolean getObtainVersion() {
        return obtainVersion;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isObtainVersion() {
        return obtainVersion;
    }

    public void setAgrInfo(List<QueryAgrInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    public void setObtainVersion(boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Each agrInfo entry prints through QueryAgrInfo.toString inside the list's brackets.
        return "QueryReq{" + "userId='" + userId + '\''
                + ", obtainVersion=" + obtainVersion
                + ", agrInfo=" + agrInfo
                + '}';
    }
}
