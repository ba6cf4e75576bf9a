package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Window set-up of the cashier's blurred screens (BaseIpsBlurActivity), on a device with the blur
 * ability: the content is laid out behind the status and navigation bars (the blur pattern pads it
 * by the insets, BlurPatternHelper), and the bars are made transparent so the blurred areas show.
 */
public final class BlurAbilityHelper {
    private BlurAbilityHelper() {
    }

    /**
     * Before the screen's onCreate sets its content.
     */
    public static void prepareBlur(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }

    /**
     * After the screen's onCreate.
     */
    public static void applyBlur(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
