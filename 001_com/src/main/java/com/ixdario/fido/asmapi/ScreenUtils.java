package com.ixdario.fido.asmapi;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen in pixels, as the display metrics of the context give them.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
