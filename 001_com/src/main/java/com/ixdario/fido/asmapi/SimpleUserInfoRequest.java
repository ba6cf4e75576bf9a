package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.common.a_2;
import com.tencent.open.utils.HttpUtils;

public class SimpleUserInfoRequest extends a_2 {
    public SimpleUserInfoRequest(Context context, ApiToken token) {
        super(token);
    }

    /**
     * Sends a GET to user/get_simple_userinfo with the params from b(), wrapping the listener in
     * a_3.
     */
    public void fetchSimpleUserInfo(UiListener listener) {
        Bundle params = b();
        a_3 requestListener = new a_3(listener);
        HttpUtils.l(this.b_3, AppContextHolder.getContext(), "user/get_simple_userinfo", params, "GET", requestListener);
    }
}
