/*
 * Callbacks from LoginByPasswordEngine for login outcomes and the bound-phone lookup;
 * onPreHandlePhoneNumber has an empty default.
 */
package com.huawei.hwid20.engine.loginbypassword;

import android.os.Bundle;

public interface LoginByPasswordListener {
    void onLoginSuccess(Bundle bundle);

    void onLoginSuccess4NonActivated(Bundle bundle);

    void onLoginFail(Bundle bundle);

    void displayHasBoundDialog(String bindPhoneNumber);

    void onGetUserInfoFailed(Bundle bundle);

    default void onPreHandlePhoneNumber(Bundle bundle){

    }
}
