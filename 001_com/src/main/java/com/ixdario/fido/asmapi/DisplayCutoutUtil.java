package com.ixdario.fido.asmapi;

import android.os.Build;
import android.view.WindowManager;

/**
 * Sets how a window lays out around the display cutout (API 28 and later; earlier systems have no cutout mode).
 */
public final class DisplayCutoutUtil {
    private DisplayCutoutUtil() {
    }

    public static void setDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
