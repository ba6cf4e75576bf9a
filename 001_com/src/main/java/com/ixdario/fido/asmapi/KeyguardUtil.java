package com.ixdario.fido.asmapi;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the screen is locked (the guide is not shown then).
 */
public final class KeyguardUtil {
    private KeyguardUtil() {
    }

    public static boolean isDeviceLocked(Context context) {
        if (context == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isDeviceLocked();
    }
}
