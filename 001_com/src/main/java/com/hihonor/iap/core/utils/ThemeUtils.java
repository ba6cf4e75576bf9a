/*
 * Resolves alert dialog theme IDs with the same primary-then-fallback name lookup that
 * ThemeCompatUtil uses, and detects dark mode by comparing two color resources.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.content.res.Resources;

import com.hihonor.iap.core.res.R;

/**
 * theme utils
 *
 */
public class ThemeUtils {

    /**
     * get alert dialog theme id
     *
     * @param context context
     * @return theme resource id
     */
    public static int getAlertDialogThemeId(Context context, boolean isPositive) {
        // Positive dialogs look up the ".Dialog.Alert.Positive" style and others ".Dialog.Alert",
        // each trying the getMagicThemePrefix name before the getEmThemePrefix name; 0 means
        // neither style exists.
        int developThemeId;
        if (isPositive) {
            developThemeId = context.getResources().getIdentifier(ThemeCompatUtil.getMagicThemePrefix() +
                    ".Dialog.Alert.Positive", null, null);
            if (developThemeId == 0) {
                developThemeId = context.getResources().getIdentifier(ThemeCompatUtil.getEmThemePrefix() +
                        ".Dialog.Alert.Positive", null, null);
            }
        } else {
            developThemeId = context.getResources().getIdentifier(ThemeCompatUtil.getMagicThemePrefix() +
                    ".Dialog.Alert", null, null);
            if (developThemeId == 0) {
                developThemeId = context.getResources().getIdentifier(ThemeCompatUtil.getEmThemePrefix() +
                        ".Dialog.Alert", null, null);
            }
        }
        return developThemeId;
    }

    /**
     * Check whether the Dark page is displayed.
     */
    public static boolean isDarkTheme(Context context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        // True when the check color and its dark counterpart resolve to the same value under the
        // current configuration, which depends entirely on how the color resources are defined. A
        // null context or null resources give false.
        return resources.getColor(R.color.hnid_check_theme_color) == resources.getColor(R.color.hnid_check_theme_dark_color);
    }

}
