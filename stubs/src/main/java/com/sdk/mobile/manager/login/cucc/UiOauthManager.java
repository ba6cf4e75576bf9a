// Stand-in for the China Unicom one-tap login SDK (com.sdk.base, com.sdk.mobile), which no registry serves.
// Carrier login is not rebuilt: every login is answered as failed, never with an auth code.
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

public class UiOauthManager {
    private static UiOauthManager instance;

    private UiOauthManager() {
    }

    public static synchronized UiOauthManager getInstance(Context context) {
        if (instance == null) {
            instance = new UiOauthManager();
        }
        return instance;
    }

    public void login(int timeout, CallBack callBack) {
        callBack.onFailed(1, -1, "carrier login unavailable", null);
    }
}
