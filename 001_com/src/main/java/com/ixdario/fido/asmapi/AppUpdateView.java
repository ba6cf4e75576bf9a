/*
 * View contract for an app-update screen: closing, result, update dialog, messages, progress and
 * input error.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

public interface AppUpdateView extends AccountStepsView {
    void closePage();

    void setResult(Intent intent);

    void showUpdateDialog();

    void showMessage(String string);

    @Override
    void showProgressDialog();

    @Override
    void dismissProgressDialog();

    @Override
    void showInputError();
}
