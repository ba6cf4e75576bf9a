package com.ixdario.fido.asmapi;

import android.os.Build;

/**
 * Which vendor ROM the device runs, for the notch handling of Android 8 (DisplayCutoutHelper): the
 * two ROMs whose extension API has HwNotchSizeUtil (the current package, then the older one), and
 * two other vendors by manufacturer.
 */
public final class RomUtil {
    static final String PRIMARY_NOTCH_UTIL = "com.hihonor.android.util.HwNotchSizeUtil";

    static final String SECONDARY_NOTCH_UTIL = "com.huawei.android.util.HwNotchSizeUtil";

    private RomUtil() {
    }

    public static boolean isPrimaryVendor() {
        return hasClass(PRIMARY_NOTCH_UTIL);
    }

    public static boolean isSecondaryVendor() {
        return hasClass(SECONDARY_NOTCH_UTIL);
    }

    public static boolean isAltVendor() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isLegacyVendor() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
