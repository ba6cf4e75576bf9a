package com.ixdario.fido.asmapi;

/**
 * String helpers of NetworkUtil2's device readings.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Joins the parts with "," (the form of a proxy's exclusion list); null parts stay "null".
     */
    public static String join(String[] parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }
}
