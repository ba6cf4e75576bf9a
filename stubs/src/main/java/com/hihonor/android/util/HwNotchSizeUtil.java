// Stand-in for the ROM's HwNotchSizeUtil (com.hihonor.android.util, ROM extension API that no
// registry serves). A device without the extension reports no notch.
package com.hihonor.android.util;

public class HwNotchSizeUtil {

    public static boolean hasNotchInScreen() {
        return false;
    }

    /**
     * The notch's width and height in pixels: none here.
     */
    public static int[] getNotchSize() {
        return new int[] {0, 0};
    }
}
