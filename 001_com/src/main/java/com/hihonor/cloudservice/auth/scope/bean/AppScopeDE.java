package com.hihonor.cloudservice.auth.scope.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * The part of an app's scope that ScopeAssistant keeps in device-encrypted storage: the permission map, the
 * certificate fingerprint, the vendor code and the cache times. It holds no token.
 */
public class AppScopeDE implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appID;

    private String venderCode;

    private String certFingerprint;

    private Map<String, Scope> permissionMap;

    private boolean isH5;

    private long timestamp;

    private long expiredTime;

    private long cacheExpiryTimestamp;

    private int version;

    private String iv;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getVenderCode() {
        return venderCode;
    }

    public void setVenderCode(String venderCode) {
        this.venderCode = venderCode;
    }

    public String getCertFingerprint() {
        return certFingerprint;
    }

    public void setCertFingerprint(String certFingerprint) {
        this.certFingerprint = certFingerprint;
    }

    public Map<String, Scope> getPermissionMap() {
        return permissionMap;
    }

    public void setPermissionMap(Map<String, Scope> permissionMap) {
        this.permissionMap = permissionMap;
    }

    public boolean isH5() {
        return isH5;
    }

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getCacheExpiryTimestamp() {
        return cacheExpiryTimestamp;
    }

    public void setCacheExpiryTimestamp(long cacheExpiryTimestamp) {
        this.cacheExpiryTimestamp = cacheExpiryTimestamp;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    @Override
    public String toString() {
        return "AppScopeDE{appID=" + appID + ", isH5=" + isH5 + ", timestamp=" + timestamp + ", expiredTime="
            + expiredTime + ", permissionMap=" + permissionMap + "}";
    }
}
