package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.ui.AddPayPalActivity;

/**
 * The PayPal agreement screen opened from the cashier: a failed subscribe request is reported and
 * the screen closes with a cancel result, which the cashier answers with its PayPal error toast.
 */
public final class CashierCallback implements PayPalPresenter.Callback {
    public final AddPayPalActivity activity;

    public CashierCallback(AddPayPalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        LogUtils2.logChunks("code:" + code);
        CashierTracker.reportAgreementFail(activity.bizOrderNo, activity.sceneFrom, code);
        activity.cancelAndFinish();
    }
}
