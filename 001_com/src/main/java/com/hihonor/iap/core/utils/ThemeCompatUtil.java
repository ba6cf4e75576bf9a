/*
 * Resolves theme style resource IDs by name, trying a primary style name first and a second name
 * when the first is not found. Resources.getIdentifier returns 0 for a name that does not exist,
 * so 0 from either getter means neither theme is available.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;

/**
 *  ThemeCompatUtil
 */
public final class ThemeCompatUtil {

    /**
     * Holds the two style-name prefixes; the second is stored with SEPARATOR characters between
     * its letters, and getEmThemePrefix removes them before use.
     */
    public static class ThemeString {
        private static final String SEPARATOR = "&";
        private static final String MAGIC_THEME_PREFIX = "androidhnext:style/Theme.Magic";
        private static final String EM_THEME_PREFIX = "androidhwext:style/Theme.&E&m&u&i&";

        private ThemeString() {
        }

    }

    public static String getMagicThemePrefix() {
        return ThemeString.MAGIC_THEME_PREFIX;
    }

    public static String getEmThemePrefix() {
        return ThemeString.EM_THEME_PREFIX.replace(ThemeString.SEPARATOR, "");
    }

    /**
     * Get the Theme.Magic theme ID
     *
     * @param context context
     * @return int theme id
     */
    public static int getThemeId(Context context) {
        // Null type and package arguments work because the prefix is already a fully qualified
        // "package:type/name" string.
        int developThemeId = context.getResources().getIdentifier(getMagicThemePrefix(), null, null);
        if (developThemeId == 0) {
            developThemeId = context.getResources().getIdentifier(getEmThemePrefix(), null, null);
        }
        return developThemeId;

    }

    /**
     * Get the Theme.Magic.Dark theme ID
     *
     * @param context context
     * @return int theme id
     */
    public static int getDarkThemeId(Context context) {
        // Appends ".Dark" to each prefix, so the lookup targets the dark style with the same
        // fallback order.
        int developThemeId = context.getResources().getIdentifier(getMagicThemePrefix() + ".Dark", null, null);
        if (developThemeId == 0) {
            developThemeId = context.getResources().getIdentifier(getEmThemePrefix() + ".Dark", null, null);
        }
        return developThemeId;

    }
}
