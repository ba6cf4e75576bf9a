package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The status bar of the H5 container's pages: its height, and dark or light icons on it.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * The platform's status bar height in pixels, 0 where the platform names none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Light status bar: dark icons, for a light page; otherwise light icons.
     */
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (isLight) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
