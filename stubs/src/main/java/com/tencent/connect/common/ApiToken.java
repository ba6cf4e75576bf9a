// Stand-in for the Tencent QQ open SDK's access token (com.tencent.connect; com.tencent.tauth:qqopensdk, which no
// registry serves). QQ sign-in is not rebuilt: a token holds only what its creator gave it.
package com.tencent.connect.common;

public class ApiToken {
    private final String appId;
    private final String accessToken;
    private final String openId;

    public ApiToken(String appId, String accessToken, String openId) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
