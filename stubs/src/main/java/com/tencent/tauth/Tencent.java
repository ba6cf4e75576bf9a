// Stand-in for the Tencent QQ open SDK (com.tencent.tauth; com.tencent.tauth:qqopensdk, which no registry serves). The
// member names are those the program calls. QQ sign-in is not rebuilt: a login answers an error, never a token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** The instance for an app id. */
    public static Tencent b(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Starts a QQ login: the service is unavailable, so the listener gets an error. */
    public void g(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ login unavailable"));
    }

    /** Hands a login screen's result to the listener; no login screen is started, so there is none. */
    public static boolean i(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Sets the access token and its lifetime in seconds. */
    public void j(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    /** Sets the open id. */
    public void k(String openId) {
        this.openId = openId;
    }

    /** The access token. */
    public String c() {
        return accessToken;
    }

    /** The open id. */
    public String e() {
        return openId;
    }

    /** Whether a token and open id are held. */
    public boolean f() {
        return accessToken != null && openId != null;
    }
}
