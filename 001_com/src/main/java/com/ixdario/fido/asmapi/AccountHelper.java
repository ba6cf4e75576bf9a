/*
 * Static shortcuts that read the feature flag and server address from the per-context
 * AccountConfig instance.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class AccountHelper {
    public static boolean isFeatureEnabled(Context context) {
        return AccountConfig.getInstance(context).isFeatureEnabled();
    }
    public static String getServerAddress(Context context) {
        return AccountConfig.getInstance(context).getServerAddress();
    }
}
