// Stand-in for the device's advertising identifier (OAID) service client that the program reads through
// AccountHelper / OaidProvider2 (outside code, named only under this made-up package). An ad service is not
// rebuilt: it answers as a device without the service (not supported, no identifier).
package com.ixdario.fido.asmapi;

import android.content.Context;

public final class AccountConfig {
    private AccountConfig() {
    }

    public static AccountConfig getInstance(Context context) {
        return new AccountConfig();
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    public String getServerAddress() {
        return null;
    }
}
