package com.ixdario.fido.asmapi;

import android.view.Window;
import android.view.WindowManager;

import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Keeps other apps' overlay windows off a screen while it is in front (its password and code inputs must not be
 * covered): the hiding system flag is set on resume and taken off again on pause. The flag's methods are not
 * public, so they are reached by reflection; where they are missing the window stays as it is.
 */
public final class WindowHelper {
    private static final String TAG = "WindowHelper";

    private static final int SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS = 0x00080000;

    private WindowHelper() {
    }

    public static void onWindowResume(Window window) {
        if (window == null) {
            return;
        }
        try {
            Method addSystemFlags = Window.class.getDeclaredMethod("addSystemFlags", int.class);
            addSystemFlags.setAccessible(true);
            addSystemFlags.invoke(window, SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS);
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogX.e(TAG, "onWindowResume " + e.getClass().getSimpleName(), true);
        }
    }

    public static void onWindowPause(Window window) {
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Field privateFlags = WindowManager.LayoutParams.class.getDeclaredField("privateFlags");
            privateFlags.setAccessible(true);
            int flags = privateFlags.getInt(attributes);
            privateFlags.setInt(attributes, flags & ~SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS);
            window.setAttributes(attributes);
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogX.e(TAG, "onWindowPause " + e.getClass().getSimpleName(), true);
        }
    }
}
