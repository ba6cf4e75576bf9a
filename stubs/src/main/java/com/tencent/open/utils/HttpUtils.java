// Stand-in for the Tencent QQ open SDK's HTTP helper (com.tencent.open.utils; com.tencent.tauth:qqopensdk, which no
// registry serves). QQ sign-in and its open API are not rebuilt: no request is sent, every one answers unavailable.
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.common.ApiToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class HttpUtils {
    private HttpUtils() {
    }

    /** Sends an open API request (path, params, "GET" / "POST"): the service is unavailable, so the listener gets an error. */
    public static void request(ApiToken token, Context context, String path, Bundle params, String method,
        IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ open API unavailable: " + path));
        }
    }
}
