/*
 * Turns the outcome of a PayPal binding attempt into actions on the AddPayPalActivity it holds.
 * Each outcome first closes the cashier page, then reports to CashierTracker and passes a result
 * code to IAP. A non-null bind response sends "0" and finishes the activity. Errors send "1" and
 * finish, except server code "80109", which shows the server-error dialog instead. Auth and
 * payment callbacks do nothing.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.ui.AddPayPalActivity;
import com.hihonor.it.ips.cashier.api.ui.BaseIpsActivity;

public final class AddPayPalCallback implements NativePayListener {
    public final AddPayPalActivity activity;

    public AddPayPalCallback(AddPayPalActivity addPayPalActivity) {
        this.activity = addPayPalActivity;
    }

    @Override
    public final void onBindCardsSuccess(NativeBindCardsResponse nativeBindCardsResponse) {
        AddPayPalActivity.closeCashierPage(this.activity);
        if (nativeBindCardsResponse != null) {
            AddPayPalActivity.sendBindResultToIap(this.activity, "0", nativeBindCardsResponse);
            AddPayPalActivity addPayPalActivity = this.activity;
            CashierTracker.reportAddPayToolSuccess(addPayPalActivity.bizOrderNo, "PayPal", addPayPalActivity.sceneFrom);
            this.activity.finish();
            return;
        }
        // A null bind response counts as a failure with code "IPS10004", but unlike onError it
        // sends nothing to IAP and leaves the activity open.
        AddPayPalActivity addPayPalActivity = this.activity;
        CashierTracker.reportAddPayToolFail(addPayPalActivity.bizOrderNo, "PayPal", addPayPalActivity.sceneFrom, "IPS10004");
    }

    @Override
    public final void onError(String errorCode, String serverCode) {
        AddPayPalActivity.closeCashierPage(this.activity);
        AddPayPalActivity addPayPalActivity = this.activity;
        CashierTracker.reportAddPayToolFail(addPayPalActivity.bizOrderNo, "PayPal", addPayPalActivity.sceneFrom, errorCode);
        if ("80109".equals(serverCode)) {
            BaseIpsActivity baseIpsActivity = this.activity;
            baseIpsActivity.showDialog(baseIpsActivity.mServerError, null);
        } else {
            AddPayPalActivity.sendBindResultToIap(this.activity, "1", null);
            this.activity.finish();
        }
    }

    @Override
    public final void onAuthResult(Object data, String code, String message) {
    }

    @Override
    public final void onPaySuccess(NativePayResponse nativePayResponse) {
    }
}
