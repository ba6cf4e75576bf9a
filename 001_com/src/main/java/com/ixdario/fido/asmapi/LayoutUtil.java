package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Layout checks of a screen's window.
 */
public final class LayoutUtil {
    private LayoutUtil() {
    }

    /**
     * Whether the status bar shows over the screen: its window is not full screen. A context that is no
     * screen has a status bar.
     */
    public static boolean hasStatusBar(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return true;
        }
        int flags = ((Activity) context).getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }
}
