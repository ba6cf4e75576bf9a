/*
 * Opens the cashier pay screen by class name within the calling activity's own package, forwarding
 * the given bundle as intent extras and waiting for a result.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.iap.core.ipstemp.Cashier;

public final class CashierLauncher implements Cashier {
    @Override
    public final void launchCashier(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.hihonor.iap.core.ui.inside.activity.CashierPayActivity");
        intent.putExtras(bundle);
        // The result returns to this activity's onActivityResult with request code 20000, so that
        // handler must check for the same code.
        activity.startActivityForResult(intent, 20000);
    }
}
