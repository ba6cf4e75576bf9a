package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.os.Bundle;

import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;

/**
 * The setup that IpsCashierImpl runs before the old cashier opens: it starts the cashier's
 * background service (IpsManagerInstance.initSDK, which nothing else starts). The launch bundle
 * itself is read by CashierPayActivity.
 */
public final class CashierSetup {
    private CashierSetup() {
    }

    public static void init(Activity activity, Bundle bundle) {
        IpsManagerInstance.getInstance().initSDK(activity);
    }
}
