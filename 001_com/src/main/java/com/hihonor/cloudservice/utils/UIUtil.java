package com.hihonor.cloudservice.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Window layout of the account screens.
 */
public class UIUtil {
    private UIUtil() {
    }

    /**
     * Lets the window's layout reach into the display's cutout and side areas (Android 9 and later).
     */
    public static void setLayoutDisplaySide(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
    }

    /**
     * Hands the insets that reach the view to the listener, with the window's decor view as the root.
     */
    public static void setOnApplyWindowInsetsListener(Window window, View view, InsetsListener listener) {
        if (window == null || view == null || listener == null) {
            return;
        }
        View decorView = window.getDecorView();
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(decorView, v, insets));
    }

    /**
     * Takes the insets of a view under its window's root view.
     */
    public interface InsetsListener {
        WindowInsets onApplyWindowInsets(View rootView, View view, WindowInsets windowInsets);
    }
}
