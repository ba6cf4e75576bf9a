/*
 * Wraps android.util.Base64 so that encoding and decoding never throw. Null input and caught
 * failures become an empty string or an empty array.
 */
package com.huawei.hms.hutils;

import lib.base.common.util.log.Logger;

public abstract class Base64 {
    public static final String TAG = "Base64";

    public static String encode(byte[] input) {
        if (input != null) {
            try {
                // Flag 2 is Base64.NO_WRAP, so the output contains no line breaks.
                String result = android.util.Base64.encodeToString(input, 2);
                if (result != null) {
                    return result;
                }
            } catch (Throwable t) {
                Logger.error(TAG, "An exception occurred while encoding with Base64.");
            }
        }
        return "";
    }

    public static byte[] decode(String input) {
        if (input != null) {
            try {
                // Malformed input throws IllegalArgumentException, which is logged below before an
                // empty array is returned.
                byte[] bytes = android.util.Base64.decode(input, 2);
                if (bytes != null) {
                    return bytes;
                }
            } catch (Throwable t) {
                Logger.error(TAG, "An exception occurred while decoding with Base64.");
            }
        }
        return new byte[0];
    }
}
