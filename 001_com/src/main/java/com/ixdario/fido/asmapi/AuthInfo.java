/*
 * Mutable holder for authentication and account data that answers UserInfo2 by returning its
 * fields. Several getters return fields with different names: getUserId returns accessCode,
 * getAccountType returns retryCount, getAccessToken returns appId, getUuid returns clientId,
 * getSessionId returns pin, getStatus returns level and getDeviceInfo returns authType. The
 * constructor sets the five final fields. All other fields come from setters called after
 * construction, so their getters return null or 0 until then.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public class AuthInfo implements UserInfo2 {
    public final String udid;
    public final String siteDomain;
    public final String appId;
    public final String clientId;
    public final String loginLevel;
    public String scene;
    public String channel;
    public int retryCount;
    public String sceneCode;
    public TerminalInfo2 authType;
    public String token;
    public String pin;
    public String region;
    public String accessCode;
    public String displayName;
    public int level;

    /**
     * The parameter order differs from the field order: clientId comes first and udid fourth.
     * Swapping arguments at a call site compiles without error but mixes up the identifiers.
     */
    public AuthInfo(String clientId, String siteDomain, String appId, String udid,
                    String mLoginLevel) {
        this.clientId = clientId;
        this.siteDomain = siteDomain;
        this.appId = appId;
        this.udid = udid;
        this.loginLevel = mLoginLevel;
    }

    @Override
    public String getUserId() {
        return accessCode;
    }

    @Override
    public int getAccountType() {
        return retryCount;
    }

    @Override
    @NonNull
    public String getAccessToken() {
        return appId;
    }

    /**
     * Returns the value from setToken, so setToken must be called before this getter is used.
     */
    @Override
    @NonNull
    public String getServiceToken() {
        return token;
    }

    @Override
    public String getNickname() {
        return displayName;
    }

    @Override
    public TerminalInfo2 getDeviceInfo() {
        return authType;
    }

    @Override
    @NonNull
    public String getUuid() {
        return clientId;
    }

    @NonNull
    @Override
    public String getLoginLevel() {
        return loginLevel;
    }

    @NonNull
    @Override
    public String getSiteDomain() {
        return siteDomain;
    }

    @NonNull
    @Override
    public String getUdid() {
        return udid;
    }

    @Override
    public String getSessionId() {
        return pin;
    }

    @Override
    public int getStatus() {
        return level;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    /**
     * channel, region, scene and sceneCode have setters but no getter here, so they can only be
     * read through their public fields.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAuthInfo(TerminalInfo2 terminalInfo) {
        this.authType = terminalInfo;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRetryCount(int mRetryCount) {
        this.retryCount = mRetryCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSceneCode(String mSceneCode) {
        this.sceneCode = mSceneCode;
    }
}
