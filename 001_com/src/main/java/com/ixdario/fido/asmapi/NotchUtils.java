package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.Configuration;

import com.hihonor.android.util.HwNotchSizeUtil;

/**
 * Screen orientation and notch of the device, for the screens that lay out around them.
 */
public final class NotchUtils {
    private NotchUtils() {
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean hasNotch(Context context) {
        return context != null && HwNotchSizeUtil.hasNotchInScreen();
    }

    /**
     * The notch's width in pixels (the first of the ROM's notch size), 0 without a notch.
     */
    public static int getNotchWidth(Context context) {
        if (!hasNotch(context)) {
            return 0;
        }
        int[] size = HwNotchSizeUtil.getNotchSize();
        return size != null && size.length > 0 ? size[0] : 0;
    }
}
