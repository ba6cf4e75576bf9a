/*
 * Routes safe-keyboard events to an AddNewBankCardActivity. Digit and delete keys go to the
 * activity's static insertDigit and deleteDigit helpers, empty and down keys are ignored, and
 * dismissing the keyboard makes the submit button and security tips visible.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.it.ips.cashier.api.ui.AddNewBankCardActivity;
import com.hihonor.it.ips.cashier.api.widget.SafeKeyboardView;

/**
 * 银行卡号安全键盘回调
 */
public final class BankCardKeyboardListener implements SafeKeyboardView.SafeKeyboardListener {
    public final AddNewBankCardActivity activity;

    public BankCardKeyboardListener(AddNewBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDigitInput(String digit) {
        AddNewBankCardActivity.insertDigit(activity, digit);
    }

    @Override
    public final void onEmptyClick() {
    }

    @Override
    public final void onDownClick() {
    }

    @Override
    public final void onDeleteClick() {
        AddNewBankCardActivity.deleteDigit(activity);
    }

    @Override
    public final void onDismiss() {
        activity.submitButton.setVisibility(View.VISIBLE);
        activity.securityTipsLayout.setVisibility(View.VISIBLE);
    }
}
