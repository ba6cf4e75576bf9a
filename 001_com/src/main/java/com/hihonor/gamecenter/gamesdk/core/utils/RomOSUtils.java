/*
 * Reads ROM and user details and pins display resources to fixed values. Font scale is reset to
 * 1.0, and density is set to the initial display density read by reflection on the window manager.
 * Each change is written into the Resources configuration and applied with updateConfiguration.
 * The OS name and version are read once into static fields and reused by compareVersionOS.
 * isParallelSpace relies on compareVersionOS to choose how to detect a parallel space user.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.hihonor.android.os.UserHandleEx;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import java.lang.reflect.Method;

/**
 * 工具类
 *
 */
public class RomOSUtils {

    public static final float SEVEN_OS_VERSION = 7.0f;
    public static final float DEFAULT_FONT_SCALE = 1.0f;
    public static final String NO_PARALLEL_SPACE_USER = "0";
    public static final String IS_PARALLEL_SPACE_USER = "1";
    public static final String XIAOMI_BRAND = "xiaomi";
    public static final String REDMI_BRAND = "Redmi";

    /**
     * Cache filled by setCustomOSInfo. An empty customOS means resolution has not succeeded yet,
     * so getROMOSVersion tries again on the next call.
     */
    private static String customOS = "";
    private static String customOSVersion = "";

    private static final String KEY_MAGICUI_VERSION = "ro.build.version.magic";

    private static android.content.res.Configuration setStableConfiguration(
            android.content.res.Configuration cfg) {
        // DENSITY_DEVICE_STABLE exists from API 24, hence the check; below that the configuration
        // is returned untouched.
        if (Build.VERSION.SDK_INT > 23) {
            int mDensityDpi = cfg.densityDpi;
            if (mDensityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                CoreLog.INSTANCE.i("updateConfiguration reset densityDpi = " + mDensityDpi + " DENSITY_DEVICE_STABLE="
                        + DisplayMetrics.DENSITY_DEVICE_STABLE);
                cfg.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
            }
        }
        return cfg;
    }

    public static android.content.res.Configuration getConfiguration(Resources resources) {
        // Forces fontScale to 1.0 so the system font size setting does not alter text size. The
        // object is only modified and returned here; setDefaultFontDisplay is what applies it.
        android.content.res.Configuration cfg = resources.getConfiguration();
        /*
         * 禁止字体影响
         */
        float fontscale = cfg.fontScale;
        if (fontscale != DEFAULT_FONT_SCALE) {
            CoreLog.INSTANCE.i("updateConfiguration reset fontScale = " + fontscale);
            cfg.fontScale = DEFAULT_FONT_SCALE;
        }
        return cfg;
    }

    @NonNull
    public static Resources setDefaultFontDisplay(Resources resources) {
        resources.updateConfiguration(getConfiguration(resources), resources.getDisplayMetrics());
        return resources;
    }

    public static Resources disabledDisplayDpiChange(Resources resources) {
        final android.content.res.Configuration cfg = resources.getConfiguration();
        if (resources.getConfiguration().fontScale != DEFAULT_FONT_SCALE) {
            cfg.fontScale = DEFAULT_FONT_SCALE;
        }

        // getDefaultDisplayDensity returns -1 when its reflection fails, and that value is written
        // into densityDpi as is.
        cfg.densityDpi = getDefaultDisplayDensity();
        resources.updateConfiguration(cfg, resources.getDisplayMetrics());
        return resources;
    }

    public static void setDefaultDisplay(Context context) {

        final android.content.res.Configuration cfg = context.getResources().getConfiguration();

        cfg.densityDpi = getDefaultDisplayDensity();
        context.getResources().updateConfiguration(cfg, context.getResources().getDisplayMetrics());
    }

    public static int getDefaultDisplayDensity() {
        try {
            // Calls the hidden static WindowManagerGlobal.getWindowManagerService, then
            // getInitialDisplayDensity for display 0, the default display. Passing the Class as
            // receiver works because invoke ignores it for a static method; any exception is
            // logged and -1 is returned.
            Class wmgClient = ReflectionHelper.loadClass("android.view.WindowManagerGlobal");
            Method wms = ReflectionHelper.loadMethod(wmgClient, "getWindowManagerService");
            wms.setAccessible(true);
            Object windowManagerService = ReflectionHelper.invokeMethod(wms, wmgClient);
            Method idpw = ReflectionHelper.loadMethod(windowManagerService.getClass(), "getInitialDisplayDensity", int.class);
            idpw.setAccessible(true);
            return (Integer) ReflectionHelper.invokeMethod(idpw, windowManagerService, 0);

        } catch (Exception e) {
            CoreLog.INSTANCE.e("getDefaultDisplayDensity exception message=" + e.getMessage());
        }

        return -1;

    }

    /**
     * Example: " Hon or" becomes "HONOR", and null or empty gives "".
     */
    public static String deleteSpaceAndToUpperCase(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text.replaceAll(" ", "").toUpperCase();

        }

    }

    /**
     * Returns "1" for a parallel space user and "0" otherwise, including when any Throwable is
     * caught; the elapsed time is logged either way.
     */
    public static String isParallelSpace() {
        boolean isParallelSpace = false;
        long beforeTime = System.currentTimeMillis();
        try {
            int myUserId = UserHandleEx.myUserId();
            // From OS major version 8, the system's custom label for the current user decides,
            // where 1 means parallel space. Below that, a user id from 100 to 119 decides, so id
            // 105 gives "1" and id 0 gives "0".
            if (compareVersionOS(8.0f)) { // magic8 之后
                int customLabelBySystem = UserHandleEx.getCustomLabel(myUserId);
                if (customLabelBySystem == 1) {
                    isParallelSpace = true;
                } else {
                    isParallelSpace = false;
                }
            } else {
                if (myUserId >= 100 && myUserId < 120) {
                    isParallelSpace = true;
                }
            }
        } catch (Throwable ex) {
            CoreLog.INSTANCE.e("get parallel space exception msg: " + ex.getMessage());
        }
        long endTime = System.currentTimeMillis();
        CoreLog.INSTANCE.d("get parallel space " + isParallelSpace + " time=" + (endTime - beforeTime));
        return isParallelSpace ? IS_PARALLEL_SPACE_USER : NO_PARALLEL_SPACE_USER;
    }

    // 判断系统主版本号是否不低于 versionNumber
    public static boolean compareVersionOS(float versionNumber) {
        String osVersion = getROMOSVersion(Build.BRAND);
        if (TextUtils.isEmpty(osVersion)) {
            CoreLog.INSTANCE.i("osVersionGreaterThanSeven osVersion is null");
            return false;
        }
        CoreLog.INSTANCE.d("osVersionGreaterThanSeven osVersion " + osVersion);
        int version = 0;
        // The version must contain exactly one underscore. A value like "v_8.0.1" yields the major
        // part 8, which passes for versionNumber 8.0, while a plain release string such as "13"
        // gives false.
        String[] split = osVersion.split("_");
        if (split != null && split.length == 2) {
            String[] versionParts = split[1].split("\\.");
            if (null != versionParts && versionParts.length > 0) {
                try {
                    version = Integer.parseInt(versionParts[0]);
                    CoreLog.INSTANCE.d("osVersionGreaterThanSeven version " + version);

                } catch (NumberFormatException e) {
                    // A major part that is not a number leaves version at 0, which passes only for
                    // versionNumber 0 or below.
                    CoreLog.INSTANCE
                            .e("osVersionGreaterThanSeven covert number exception message=" + e.getMessage());

                }
                if (version >= versionNumber) {
                    return true;
                }

            }
        }
        return false;
    }

    public static boolean osVersionGreaterThanSeven() {
        return compareVersionOS(7.0f);
    }

    /**
     * brand is used only while customOS is empty; once resolved, later calls return the cached
     * version whatever brand is passed.
     */
    public static String getROMOSVersion(String brand) {
        if (TextUtils.isEmpty(customOS)) {
            setCustomOSInfo(brand);
        }
        return customOSVersion;
    }

    private static void setCustomOSInfo(String brand) {
        String magicUIVersion = null;
        try {
            magicUIVersion = Build.VERSION.RELEASE;
            // Only the HONOR brand, after removing spaces and uppercasing, reads the system
            // property. An empty value returns early without setting either field, so the next
            // call retries. Any other brand stores "Android" and Build.VERSION.RELEASE.
            if ("HONOR".equals(deleteSpaceAndToUpperCase(brand))) {
                magicUIVersion = getSystemPropertyValue();
                if (TextUtils.isEmpty(magicUIVersion)) {
                    return;
                }
                customOS = "MagicUI";
            } else {
                customOS = "Android";
            }
            customOSVersion = magicUIVersion;
        } catch (Exception e) {
            CoreLog.INSTANCE.e("setCustomOSInfo Exception: " + e.getMessage());
        }
    }

    private static String getSystemPropertyValue() {
        try {
            // android.os.SystemProperties is hidden, so its static get(String) is reached by
            // reflection to read ro.build.version.magic; any exception yields null.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", String.class);
            String result = (String) getMethod.invoke(clazz, KEY_MAGICUI_VERSION);
            return result;
        } catch (Exception e) {
            CoreLog.INSTANCE.e("getSystemPropertyValue Exception: " + e.getMessage());
            return null;
        }
    }
}
