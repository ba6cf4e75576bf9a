/*
 * An OpenApiRequest that fetches simple user info with the token given to the constructor, which
 * is held by the base class.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.common.ApiToken;
import com.tencent.connect.common.OpenApiRequest;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;

public class SimpleUserInfoRequest extends OpenApiRequest {
    public SimpleUserInfoRequest(Context context, ApiToken token) {
        super(token);
    }

    /**
     * Sends a GET to user/get_simple_userinfo with the params from composeParams(), wrapping the listener in
     * RequestListener.
     */
    public void fetchSimpleUserInfo(IUiListener listener) {
        Bundle params = composeParams();
        RequestListener requestListener = new RequestListener(listener);
        // The HTTP call runs with AppContextHolder.appContext as its context and the token held by
        // the base class.
        HttpUtils.request(this.token, AppContextHolder.appContext, "user/get_simple_userinfo", params, "GET", requestListener);
    }
}
