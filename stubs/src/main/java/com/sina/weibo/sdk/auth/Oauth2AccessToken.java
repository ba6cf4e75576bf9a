// Stand-in for the old Sina Weibo SDK 4.x API (com.sina.weibo.sdk; com.sina.weibo.sdk:core, which no registry serves).
// Weibo sign-in is not rebuilt: an authorization answers a failure, never a token.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String uid;
    private final String token;

    public Oauth2AccessToken(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token != null && !token.isEmpty();
    }
}
