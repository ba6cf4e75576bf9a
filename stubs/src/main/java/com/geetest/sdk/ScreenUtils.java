// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
package com.geetest.sdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getRealWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getRealHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        }
        return metrics;
    }
}
