/*
 * View contract for an account screen: progress, error tips, messages, a no-network notice,
 * account and credential fields, a countdown and a Bundle result.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface AccountView4 extends RegisterView {
    void cleanErrorTip();

    void dismissProgress();

    void goBack();

    String getInputAccount();

    void onResult(Bundle bundle, boolean z);

    void setAccount(String account);

    void setCredentials(String str, String str2, boolean z);

    void showMessage(String message);

    void showNoNetwork();

    void showProgress();

    void showSuccess();

    void startCountDown();
}
