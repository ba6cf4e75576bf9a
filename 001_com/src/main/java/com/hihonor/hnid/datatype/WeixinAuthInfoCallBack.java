/*
 * Extends the auth callback with auth-code response results and optional self-handling of the code
 * intent.
 */
package com.hihonor.hnid.datatype;

import android.content.Intent;

public interface WeixinAuthInfoCallBack extends ThirdAuthInfoCallBack {
    void authCodeRespError();

    void authCodeRespSuccess();

    void handleAuthCodeBySelf(Intent intent);

    boolean isHandleAuthCodeBySelf();
}
