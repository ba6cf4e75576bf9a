/*
 * Mutable holder for an app's id, channel, sign string and KeyProvider. The constructor sets all
 * four, and each has a plain getter and setter with no checks on null or empty values.
 */
package com.hihonor.gamecenter.attributionsdk.core;

public class AppInfo2 {
    private String appId;
    private String channel;
    private String sign;
    private KeyProvider keyProvider;

    /**
     * Arguments are stored as given, so a null here stays null until the matching setter replaces
     * it.
     */
    public AppInfo2(String appId, String channel, String sign, KeyProvider keyProvider) {
        this.appId = appId;
        this.channel = channel;
        this.sign = sign;
        this.keyProvider = keyProvider;
    }

    public String getAppId() {
        return appId;
    }

    public KeyProvider getKeyProvider() {
        return keyProvider;
    }

    public String getSign() {
        return sign;
    }

    public String getChannel() {
        return channel;
    }

    public void setKeyProvider(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
