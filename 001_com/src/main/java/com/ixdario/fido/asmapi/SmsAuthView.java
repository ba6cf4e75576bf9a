/*
 * Extends RegisterView and GetUserAgrsView with callbacks for showing messages, progress and
 * errors, mostly passed as Bundles, plus a getter for the account name and a step that opens a
 * child agreement update activity.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.SentInfo;

import java.util.ArrayList;

public interface SmsAuthView extends RegisterView, GetUserAgrsView {
    void showMessage(String message);

    void showDialog(Bundle registerExceptionData);

    String getAccountName();

    void showSentInfo(ArrayList<SentInfo> sentInfoList);

    void startUpdateChildAgreementActivity(Bundle result, String OTAChecksum, String OTAVersion, String deviceName);

    void showProgress(Bundle resultBundle);

    void showToast(String message);

    void onLoginSuccess(Bundle resultBundle);

    void setError(Bundle resultBundle);
}
