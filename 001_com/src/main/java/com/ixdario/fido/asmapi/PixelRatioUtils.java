package com.ixdario.fido.asmapi;

import android.content.Context;

/**
 * The ratio of the screen's physical pixels to its density-independent pixels, as a page's
 * devicePixelRatio.
 */
public final class PixelRatioUtils {
    private PixelRatioUtils() {
    }

    public static float getDevicePixelRatio(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
