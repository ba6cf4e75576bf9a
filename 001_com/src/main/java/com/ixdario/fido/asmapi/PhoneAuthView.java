/*
 * Callbacks a phone-authentication screen adds to the register view. They show results and
 * messages, check error statuses, handle intent results, reset the countdown, toggle loading and
 * report analytics timing.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public interface PhoneAuthView extends RegisterView {
    void showResult(Bundle bundle, boolean success);

    boolean handleErrorValid(boolean showError, ErrorStatus errorStatus);

    void handleIntentResult(Intent intent);

    void cancelTimeAndResetView();

    void requestPhoneAuthCodeStart(String phoneAccountName);

    void showMessage(String msg);

    void showSimpleRegister();

    void startReportAnalytic(String url, int timeConsume);

    void setLoading(boolean loading);
}
