/*
 * Declares what a phone auth-code screen must offer: showing progress and errors, listing phone
 * numbers, reporting a code as sent or verified, and opening code input or refusal dialogs that
 * carry a request code.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface AuthCodeView extends BaseView {
    void getAuthCodeError(Bundle bundle);

    void showProgress();

    void dismissLoading();

    void onAuthCodeSent();

    void onAuthCodeVerified();

    void showErrorCode(int errorCode);

    void showToast(String toast);

    void showMessage(String dialog);

    void showBehaviorVarifyFail();

    void dismissAuthCodeDialog();

    void requestPhoneAuthCodeStart(String phoneAuthCode);

    void showPhoneNumbers(String[] phoneNumbers);

    void showAuthCodeRefuseDialog(Bundle bundle, int requestCode);

    void showAuthCodeRefuseChangeDlg(Bundle bundle, int requestCode);

    void showAuthCodeInput();
}
