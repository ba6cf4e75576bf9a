package unnamed;

import android.text.TextUtils;

/**
 * Checks of the analytics settings' strings.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * A usable value is non-empty and at most 4096 characters.
     */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && value.length() <= 4096;
    }
}
