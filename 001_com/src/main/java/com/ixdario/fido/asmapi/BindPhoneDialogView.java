/*
 * Declares the calls the bind-phone dialog's presenter makes beyond AccountStepsView: bind results
 * and error dialogs, BI events, step visibility, state and launching, and the end of the bind.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

/**
 * The account center's bind-phone dialog (BindPhoneDialogFragment), as BindPhoneDialogPresenter drives it.
 */
public interface BindPhoneDialogView extends AccountStepsView {
    void showBindFullDialog(boolean show);

    void showBindResult(boolean first, boolean second, int code);

    void biReport(String event);

    void showCommonErrorDialog(int code, int extra);

    void showBindFailToast();

    void showPwdErrorDialog();

    void setStepVisibility(int visibility);

    void showErrorTip(int code);

    /**
     * Opens a step's screen for a result under requestCode, with the steps data, step index,
     * description and intent.
     */
    void startStepActivity(int requestCode, AccountStepsData accountStepsData, int stepIndex, String description,
        Intent intent);

    void updateStepState(int state);

    void onBindCompleted();
}
