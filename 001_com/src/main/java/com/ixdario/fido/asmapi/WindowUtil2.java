package com.ixdario.fido.asmapi;

import android.view.WindowManager;

public final class WindowUtil2 {

    /**
     * Sets the display cutout mode of the window.
     *
     * @param lp    window LayoutParams
     * @param value the WindowManager.LayoutParams setting of the window content screen cutout mode
     */
    public static void setDisplayCutoutMode(WindowManager.LayoutParams lp, int value) {
        // This field exists only from API 28, so this line must not run on older releases.
        lp.layoutInDisplayCutoutMode = value;
    }

}
