/*
 * Display callbacks a registration screen implements for errors, toasts, progress and network
 * state, plus delivery of finished registration data with its auth code and status info.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid20.accountregister.RegisterData;

public interface RegisterView2 {
    void showErrorCode(int errorCode);

    void showPhoneHasExistError();

    void showToast(String account);

    void showRequestFailedDialog(Bundle bundle);

    void showProgressDialog2();

    void onRegisterDataReady(RegisterData registerData, String authCode, String statusInfo);

    void showNetworkError();

    void dismissProgressDialog();
}
