/*
 * Reports whether an open-id provider is enabled, reaching the application context by reflection
 * on ActivityThread.currentApplication, and reads the id through that provider.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class OpenIdHelper {

    /**
     * Cached after the first successful lookup so later calls skip Class.forName; if the lookup
     * throws, it stays null and is retried on the next call.
     */
    public static Method currentAppMethod;

    public static final boolean isOpenIdEnabled() {
        Context context = null;
        try {
            if (currentAppMethod == null) {
                Method declaredMethod = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication");
                currentAppMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            }
            context = (Context) currentAppMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
        }
        // Any reflection failure or a null application yields false instead of an exception.
        if (context == null) {
            return false;
        }
        return OpenIdProvider.getInstance().isEnabled(context, false);
    }

    public static String getOpenId(Context context) {
        OpenIdProvider openIdProvider = OpenIdProvider.getInstance();
        // context must be non-null; its application context is passed along with the provider's
        // own idKey.
        return openIdProvider.queryId(context.getApplicationContext(), openIdProvider.idKey);
    }
}
