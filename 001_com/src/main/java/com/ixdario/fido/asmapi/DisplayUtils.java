package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.android.os.SystemPropertiesEx;

import java.io.File;

/**
 * The device and screen state that the H5 container hands to its pages (DeviceMethods) and uses for
 * its own layout (WebViewWrapper): dark mode, fold state, orientation, screen size, brightness and the
 * device's names and ids.
 */
public final class DisplayUtils {
    private static final String TAG = "DisplayUtils";

    /**
     * A foldable device whose screen is at least this wide on its shorter side (dp) is unfolded.
     */
    private static final int UNFOLDED_MIN_WIDTH_DP = 600;

    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"
    };

    private DisplayUtils() {
    }

    public static boolean isDarkMode(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isFoldable(Context context) {
        return HwFoldScreenManagerEx.isFoldable();
    }

    public static boolean isUnfolded(Context context) {
        return isFoldable(context)
                && context.getResources().getConfiguration().smallestScreenWidthDp >= UNFOLDED_MIN_WIDTH_DP;
    }

    public static boolean isFolded(Context context) {
        return isFoldable(context) && !isUnfolded(context);
    }

    public static boolean isTablet() {
        return "tablet".equals(SystemPropertiesEx.get("ro.build.characteristics", ""));
    }

    public static boolean isHorizontal(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setScreenOrientation(Activity activity, boolean isLandscape) {
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(isLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The system brightness setting (0 to 255), or -1 when it can't be read.
     */
    public static int getBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            JsLogger.error(TAG, "getBrightness error:" + e.getMessage());
            return -1;
        }
    }

    /**
     * The whole screen's width or height in pixels.
     */
    public static int getScreenSize(Context context, boolean isWidth) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return isWidth ? metrics.widthPixels : metrics.heightPixels;
    }

    /**
     * The name the user gave the device, else its model.
     */
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name == null || name.isEmpty() ? Build.MODEL : name;
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The serial number, or "" where the app may not read it.
     */
    public static String getUdid(Context context) {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            JsLogger.error(TAG, "getUdid error:" + e.getMessage());
            return "";
        }
    }

    /**
     * Whether an su binary stands in one of the usual places.
     */
    public static boolean isRootedFallback() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
