/*
 * Returns the device OAID for a non-null context when OaidHelper reports support, and null
 * otherwise; the support check is logged at debug level.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class OaidProvider implements ContextStringResolver {
    @Override
    public String resolve(Context context) {
        if (null == context) {
            return null;
        }
        boolean isSupport = OaidHelper.isSupported();
        OpenIdLog.debugLog("getOAID","isSupported", isSupport);
        if (isSupport) {
            return OaidHelper.getOaid(context);
        }
        return null;
    }
}
