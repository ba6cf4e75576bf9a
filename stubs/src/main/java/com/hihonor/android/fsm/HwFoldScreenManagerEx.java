// Stand-in for the ROM's fold-screen manager (com.hihonor.android.fsm, ROM extension API that no
// registry serves). A device without the extension is not foldable and has no fold display mode.
package com.hihonor.android.fsm;

public class HwFoldScreenManagerEx {

    /** The mode a device without a fold-screen manager reports. */
    public static final int DISPLAY_MODE_UNKNOWN = 0;

    public static boolean isFoldable() {
        return false;
    }

    public static int getDisplayMode() {
        return DISPLAY_MODE_UNKNOWN;
    }
}
