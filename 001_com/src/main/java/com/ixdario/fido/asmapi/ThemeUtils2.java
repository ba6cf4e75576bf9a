/*
 * Decides whether the UI should be treated as dark. Three color checks compare the resolved
 * hnid_check_theme_color with a dark, nova or honor variant, so they report which variant the
 * current resources picked. isHonorNightMode reads system properties and the UiModeManager
 * setting, and isSystemNightMode reads the night bits of the configuration. isNightThemeActive ORs
 * the honor night, dark color and system night results and logs each one.
 */
package com.ixdario.fido.asmapi;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class ThemeUtils2 {
    /**
     * 判断当前主题色是否为黑夜模式
     */
    public static boolean isHonorNightMode(Context mContext) {
        boolean isHonor = false;
        // If isAboveMAGIC100 is false, the method returns false without reading any property.
        if (MagicUtil.isAboveMAGIC100()) {
            String buildBrand = MagicUtil.get("ro.product.brand");

            boolean isThemeInsulate = MagicUtil
                    .getBoolean("ro.config.hw_themeInsulate", false);
            // Requires the brand "honor" in any letter case and the theme-insulate flag unset or
            // false; the flag counts as false when it is absent.
            if ("honor".equalsIgnoreCase(buildBrand) && !isThemeInsulate) {
                UiModeManager mUiModeManager = (UiModeManager) mContext
                        .getSystemService(UiModeManager.class);
                if (mUiModeManager != null) {
                    // Only MODE_NIGHT_YES counts; a setting of MODE_NIGHT_AUTO gives false even
                    // when night is currently in effect.
                    isHonor = (mUiModeManager.getNightMode()
                            == UiModeManager.MODE_NIGHT_YES);
                }
            }
        }
        return isHonor;
    }

    /**
     * 判断当前主题色是否为深色
     */
    public static boolean isDarkColorTheme(Context mContext) {
        // A null context or null resources leave no theme to read, so the answer is false.
        if (mContext == null) {
            return false;
        }
        Resources resources = mContext.getResources();
        if (resources == null) {
            return false;
        }
        // Equal color values mean the theme color resolved to the dark variant. If two variants
        // share one color value, more than one of these checks can be true at once.
        if (resources.getColor(R.color.hnid_check_theme_color)
                == resources.getColor(R.color.hnid_check_theme_dark_color)) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前主题色是否为nova主题色
     */
    public static boolean isNovaColorTheme(Context mContext) {
        if (mContext == null) {
            return false;
        }
        Resources resources = mContext.getResources();
        if (resources == null) {
            return false;
        }
        // Same comparison as the dark check, made against the nova variant.
        if (resources.getColor(R.color.hnid_check_theme_color)
                == resources.getColor(R.color.hnid_check_theme_nova_color)) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前主题色是否为honor主题色
     */
    public static boolean isHonorColorTheme(Context mContext) {
        if (mContext == null) {
            return false;
        }
        Resources resources = mContext.getResources();
        if (resources == null) {
            return false;
        }
        // Same comparison as the dark check, made against the honor variant.
        if (resources.getColor(R.color.hnid_check_theme_color)
                == resources.getColor(R.color.hnid_check_theme_honor_color)) {
            return true;
        }
        return false;
    }

    public static boolean isSystemNightMode(Context mContext) {
        if (mContext != null) {
            final Resources res = mContext.getResources();
            if (res != null) {
                final Configuration config = res.getConfiguration();
                if (null != config) {
                    // uiMode packs several fields together. For example, UI_MODE_NIGHT_YES (0x20)
                    // plus UI_MODE_TYPE_NORMAL (0x01) gives 0x21, and masking with
                    // UI_MODE_NIGHT_MASK (0x30) leaves 0x20, which counts as night.
                    return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                            == Configuration.UI_MODE_NIGHT_YES;
                }
            }
        }
        return false;
    }

    public static boolean isNightThemeActive(Context mContext) {
        // All three checks run every time, even when an earlier one is true, so each value is
        // logged.
        boolean isHonorNight = isHonorNightMode(mContext);
        boolean isDarkTheme = isDarkColorTheme(mContext);
        boolean isNightMode = isSystemNightMode(mContext);
        LogX.i("ThemeUtils", "isHonorNight: " + isHonorNight, true);
        LogX.i("ThemeUtils", "isDarkTheme: " + isDarkTheme, true);
        LogX.i("ThemeUtils", "isNightMode: " + isNightMode, true);
        return isHonorNight || isDarkTheme || isNightMode;
    }
}
