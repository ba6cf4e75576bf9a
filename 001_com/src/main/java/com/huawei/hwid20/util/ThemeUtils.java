/*
 * Answers theme questions for the UI from three sources: system properties read by reflection or
 * through SystemPropertiesEx, the current UI mode, and comparisons between colour resources. Most
 * checks return false when their context, resources or reflection step is missing or fails, so the
 * caller gets a plain boolean. isEmuiDarkThemeOrHonorNight combines the Honor-night, dark-colour
 * and night-mode checks into one answer.
 */
package com.huawei.hwid20.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.hwid.R;
import com.huawei.hwid.common.util.EmuiUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ThemeUtils {
    private static final String TAG = "ThemeUtils";

    /**
     * The brand comparison is exact and case-sensitive ("HONOR"), unlike isHonorNight, which
     * ignores case.
     */
    public static boolean isHonorTheme() {
        boolean isHonor = false;
        Class<?> systemProperties = null;
        try {
            // Any reflection failure below is logged and leaves the result false.
            systemProperties = Class.forName("android.os.SystemProperties");
            Object systemProperty = systemProperties.newInstance();
            Method getProperty = systemProperties.getMethod("get", String.class);
            Object brand = getProperty.invoke(systemProperty, "ro.product.brand");
            if (brand instanceof String) {
                isHonor = ((String) brand).equals("HONOR");
            }
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
        } catch (InstantiationException e) {
            LogX.i(TAG, "InstantiationException", true);
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
        }

        return isHonor;
    }

    /**
     * check current theme is Honor night.
     *
     * @param context Context
     * @return true or false.
     */
    public static boolean isHonorNight(Context context) {
        boolean isHonorNight = false;
        if (EmuiUtil.isAboveEMUI100()) {
            String productBrand = SystemPropertiesEx.get("ro.product.brand");
            boolean isThemeInsulated = SystemPropertiesEx.getBoolean("ro.config.hw_themeInsulate", false);
            if ("honor".equalsIgnoreCase(productBrand) && !isThemeInsulated
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // context must be non-null on this path.
                UiModeManager modeManager = context.getSystemService(UiModeManager.class);
                if (modeManager != null && modeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
                    isHonorNight = true;
                }
            }
        }
        return isHonorNight;
    }

    public static boolean isNovaTheme() {
        boolean isNova = false;
        Class<?> systemProperties = null;
        try {
            systemProperties = Class.forName("android.os.SystemProperties");
            Object systemProperty = systemProperties.newInstance();
            Method getProperty = systemProperties.getMethod("getBoolean", String.class, boolean.class);
            // The property is read by reflection with false as its default, so an unset property
            // means not Nova.
            Object nova = getProperty.invoke(systemProperty, "ro.config.hw_novaThemeSupport", false);
            if (nova instanceof Boolean) {
                isNova = (Boolean) nova;
                LogX.i(TAG, "nov", true);
            }
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
        } catch (InstantiationException e) {
            LogX.i(TAG, "InstantiationException", true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
        }
        return isNova;
    }

    public static boolean isHonorTheme(Context context) {
        boolean isHonor = false;
        if (context == null) {
            return isHonor;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return isHonor;
        }

        int accentColor = resources.getColor(R.color.hwid_check_theme_color);
        int hTheme = resources.getColor(R.color.hwid_check_theme_honor_color);
        // True when the generic theme colour resolves to the same value as the Honor-specific
        // colour.
        isHonor = accentColor == hTheme;
        return isHonor;
    }

    public static boolean isNovaTheme(Context context) {
        boolean isNova = false;
        if (context == null) {
            return isNova;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return isNova;
        }

        int accentColor = resources.getColor(R.color.hwid_check_theme_color);
        int nTheme = resources.getColor(R.color.hwid_check_theme_nova_color);
        // True when the generic theme colour resolves to the same value as the Nova-specific
        // colour.
        isNova = accentColor == nTheme;
        return isNova;
    }

    public static boolean isDarkTheme(Context context) {
        boolean isDark = false;
        if (context == null) {
            return isDark;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return isDark;
        }

        int accentColor = resources.getColor(R.color.hwid_check_theme_color);
        int dkTheme = resources.getColor(R.color.hwid_check_theme_dark_color);
        // True when the generic theme colour resolves to the same value as the dark-specific
        // colour.
        isDark = accentColor == dkTheme;
        return isDark;
    }

    /**
     * check current mode is night mode.
     *
     * @param context Context
     * @return true or false.
     */
    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        boolean isNightMode = false;
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return false;
        }
        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts, so an undefined
        // night mode is treated as day.
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            isNightMode = true;
        }

        return isNightMode;
    }

    /**
     * check if current theme is Emui dark theme or honor night theme.
     *
     * @param context Context
     * @return true or false.
     */
    public static boolean isEmuiDarkThemeOrHonorNight(Context context) {
        // All three checks run before the OR, so each result gets logged.
        boolean isHonorNightTheme = isHonorNight(context);
        boolean isEmuiDarkTheme = isDarkTheme(context);
        boolean isNightMode = isNightMode(context);
        LogX.i(TAG, "isHonorNight: " + isHonorNightTheme, true);
        LogX.i(TAG, "isDarkTheme: " + isEmuiDarkTheme, true);
        LogX.i(TAG, "isNightMode: " + isNightMode, true);

        return isHonorNightTheme || isEmuiDarkTheme || isNightMode;
    }

    public static boolean isTintSupport() {
        boolean isTintSupport = false;
        try {
            // SystemPropertiesEx.getBoolean is static, so below it is invoked with a null
            // receiver.
            Class clazz = Class.forName("com.huawei.android.os.SystemPropertiesEx");
            Method method = clazz.getMethod("getBoolean", String.class, Boolean.TYPE);
            // A null result would fail unboxing with a NullPointerException, which the
            // RuntimeException branch catches, leaving the result false.
            isTintSupport = (Boolean) (method.invoke(null, "ro.config.hw_tint", false));
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
        } catch (NumberFormatException e) {
            LogX.i(TAG, "NumberFormatException", true);
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
        } catch (IllegalArgumentException e) {
            LogX.i(TAG, "IllegalArgumentException", true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        return isTintSupport;
    }
}
