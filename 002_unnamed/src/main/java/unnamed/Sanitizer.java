package unnamed;

import android.text.TextUtils;

/**
 * String checks and masking of ids before they reach the log.
 */
public final class Sanitizer {
    private Sanitizer() {
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Keeps the first and last two characters and stars the rest; four characters or fewer are
     * starred in full.
     */
    public static String mask(String value) {
        if (isEmpty(value)) {
            return value;
        }
        int length = value.length();
        if (length <= 4) {
            return "****".substring(0, length);
        }
        StringBuilder builder = new StringBuilder(value.substring(0, 2));
        for (int i = 2; i < length - 2; i++) {
            builder.append('*');
        }
        return builder.append(value.substring(length - 2)).toString();
    }
}
