// Stand-in for the old Sina Weibo SDK 4.x API (com.sina.weibo.sdk; com.sina.weibo.sdk:core, which no registry serves).
// Weibo sign-in is not rebuilt: an authorization answers a failure, never a token.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("-1", "Weibo login unavailable"));
    }

    /** Hands a login screen's result on; no login screen is started, so there is none. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
