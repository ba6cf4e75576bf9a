/*
 * Declares the callbacks for silent sign-in outcomes: authentication-service failure, network
 * control, password check, service-token success or invalidity, returned data, server failure,
 * account removal and web view display.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.os.Bundle;

/**
 * 静默登录回调
 */
public interface ISignInSilentCallback {

    void onSilentAuthSerFailed(Bundle bundle);

    void onSilentNetControled(Bundle bundle);

    void onSilentCheckPwdIntent();

    void onSilentCheckSTSucc();

    void onSilentSTInvalid(int requestType);

    void onSilentDataSucc(Bundle bundle);

    void onSilentServerFail(Bundle bundle, int requestType);

    void onSilentAccountRemoved();

    void onSilentShowWebView();
}
