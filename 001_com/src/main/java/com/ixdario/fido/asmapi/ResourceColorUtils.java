package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * A color resource as the "#RRGGBB" text that an HTML font tag takes.
 */
public final class ResourceColorUtils {
    private ResourceColorUtils() {
    }

    public static String getColorString(Context context, int colorResId) {
        int color = ContextCompat.getColor(context, colorResId);
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }
}
