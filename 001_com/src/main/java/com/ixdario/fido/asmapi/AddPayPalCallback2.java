/*
 * Handles a code returned from the PayPal presenter by closing the cashier page, logging the code,
 * reporting an agreement failure with the activity's order number and scene, then cancelling and
 * finishing the activity.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.ui.AddPayPalActivity;

/**
 * 添加 PayPal 回调
 */
public final class AddPayPalCallback2 implements PayPalPresenter.Callback {
    public final AddPayPalActivity activity;

    public AddPayPalCallback2(AddPayPalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        AddPayPalActivity.closeCashierPage(activity);
        LogUtils2.logChunks("code:" + code);
        CashierTracker.reportAgreementFail(activity.bizOrderNo, activity.sceneFrom, code);
        activity.cancelAndFinish();
    }
}
