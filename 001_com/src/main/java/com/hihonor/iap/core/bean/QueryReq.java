/*
 * Query holding a user id, the QueryAgrInfo entries to look up and a flag on whether each
 * agreement's current version should also be obtained.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class QueryReq {

    private String userId;

    /**
     * 是否获取协议的当前版本,true获取版本,false不获取版本
     */
    private boolean obtainVersion;


    private List<QueryAgrInfo> agrInfo;

    public List<QueryAgrInfo> getAgrInfo() {
        return agrInfo;
    }

    /**
     * Reads the same obtainVersion field as isObtainVersion, so the two accessors always return
     * the same value.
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
        // agrInfo is printed through List.toString, which calls each QueryAgrInfo.toString.
        return
                "QueryReq{" + "userId='" + userId + '\'' + ", obtainVersion=" + obtainVersion + ", agrInfo="
                        + agrInfo + '}';
    }
}
