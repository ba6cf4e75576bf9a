/*
 * Shows toasts through the application context, never the Context passed in; showToast is the
 * short-duration form of show.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the program's helpers, shown with the application context.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence message, int duration) {
        // A null context, or a null or empty message, shows nothing.
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
