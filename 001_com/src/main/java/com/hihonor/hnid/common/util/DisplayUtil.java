package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the screens readable at the system's largest font sizes: the font scale the screens lay out with stops at
 * a limit.
 */
public class DisplayUtil {
    /**
     * The largest font scale the account screens lay out with.
     */
    private static final float MAX_FONT_SCALE = 1.75f;

    /**
     * The scale above which a screen gives its text more lines.
     */
    private static final float LARGE_FONT_SCALE = 1.3f;

    private DisplayUtil() {
    }

    /**
     * The resources with the font scale limited to MAX_FONT_SCALE.
     */
    public static Resources limitFontScale(Resources resources) {
        if (resources == null) {
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale > MAX_FONT_SCALE) {
            configuration.fontScale = MAX_FONT_SCALE;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public static boolean isLargeFontMode(Context context) {
        return context != null && context.getResources().getConfiguration().fontScale > LARGE_FONT_SCALE;
    }
}
