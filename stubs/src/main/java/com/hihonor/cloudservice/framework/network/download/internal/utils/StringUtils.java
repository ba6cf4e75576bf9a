// Stand-in for the network kit download module's string helper.
package com.hihonor.cloudservice.framework.network.download.internal.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True for null or an empty string.
     */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
