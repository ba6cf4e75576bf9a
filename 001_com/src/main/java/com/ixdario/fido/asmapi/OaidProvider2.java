/*
 * Resolves a string from a context. It returns null for a null context or when
 * AccountHelper.isFeatureEnabled is false, and otherwise returns AccountHelper.getServerAddress.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class OaidProvider2 implements ContextStringResolver {
    @Override
    public String resolve(Context context) {
        if (context == null) {
            return null;
        }

        boolean isSupported = AccountHelper.isFeatureEnabled(context);
        OpenIdLog.debugLog("getOAID", "isSupported", isSupported);

        if (!isSupported) {
            return null;
        }

        return AccountHelper.getServerAddress(context);
    }
}
