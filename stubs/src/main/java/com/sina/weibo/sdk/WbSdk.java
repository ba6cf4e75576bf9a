// Stand-in for the old Sina Weibo SDK 4.x API (com.sina.weibo.sdk; com.sina.weibo.sdk:core, which no registry serves).
// Weibo sign-in is not rebuilt: an authorization answers a failure, never a token.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
