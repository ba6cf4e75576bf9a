// Stand-in for the push SDK's client (its token comes from the device's push service, which is not had here):
// init keeps the app's context, and every token request fails with the SDK's error code.
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

public final class PushTokenManager {
    private static final PushTokenManager INSTANCE = new PushTokenManager();

    private volatile Context context;

    private PushTokenManager() {
    }

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    /**
     * autoInit is the SDK's flag for fetching the token at start; the account app passes false and asks for it.
     */
    public void init(Context context, boolean autoInit) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Before init the callback hears "not initialized"; after it, that the push service gave no token.
     */
    public void requestToken(ResultCallback3<String> callback) {
        if (callback == null) {
            return;
        }
        HonorPushErrorEnum error = context == null ? HonorPushErrorEnum.ERROR_NOT_INITIALIZED
                : HonorPushErrorEnum.ERROR_INTERNAL_ERROR;
        callback.onFailure(error.getErrorCode(), error.getMessage());
    }
}
