/*
 * Adds a system flag to a Window by looking up Window.addSystemFlags by name and invoking it
 * reflectively, logging and otherwise ignoring any failure.
 */
package com.hihonor.iap.framework.utils;

import android.view.Window;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Method;

public class WindowUtil {

    public static final int SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS = 0x00080000;

    public static void addSystemFlagsToWindow(Window window) {
        IapLogUtils.printlnInfo("WindowUtils", "addSystemFlagsToWindow");
        try {
            Method forbiddenSystemFlags = Window.class.getDeclaredMethod("addSystemFlags", int.class);
            forbiddenSystemFlags.setAccessible(true);
            // Any failure, such as the method being absent or blocked, or a null window, is
            // caught, and the caller carries on without the flag.
            forbiddenSystemFlags.invoke(window, SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS);
        } catch (Exception e) {
            IapLogUtils.printlnError("WindowUtil", "addSystemFlagsToWindow error = " + e.toString());
        }
    }
}
