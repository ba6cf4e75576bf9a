// Stand-in for the old Sina Weibo SDK 4.x API (com.sina.weibo.sdk; com.sina.weibo.sdk:core, which no registry serves).
// Weibo sign-in is not rebuilt: an authorization answers a failure, never a token.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
