// Stand-in for the Tencent QQ open SDK's request base (com.tencent.connect.common, obfuscated there; the program's
// SimpleUserInfoRequest extends it; com.tencent.tauth:qqopensdk, which no registry serves). Only the members the
// program calls. QQ sign-in is not rebuilt: com.tencent.open.utils.HttpUtils answers every request as unavailable.
package com.tencent.connect.common;

import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class OpenApiRequest {
    protected final ApiToken token;

    public OpenApiRequest(ApiToken token) {
        this.token = token;
    }

    /** The parameters every open API request carries: the token's app id, access token and open id. */
    protected Bundle composeParams() {
        Bundle params = new Bundle();
        params.putString("format", "json");
        if (token != null) {
            params.putString("appid", token.getAppId());
            params.putString("access_token", token.getAccessToken());
            params.putString("openid", token.getOpenId());
        }
        return params;
    }

    /** Hands a request's answer on to the caller's listener, if there is one. */
    public class RequestListener implements IUiListener {
        private final IUiListener listener;

        public RequestListener(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Object response) {
            if (listener != null) {
                listener.onComplete(response);
            }
        }

        @Override
        public void onError(UiError error) {
            if (listener != null) {
                listener.onError(error);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
