// Stand-in for the secure SDK's SafeBase64 (com.hihonor.secure.android.common, outside code that
// no registry serves). It codes through android.util.Base64; malformed input decodes to an empty
// array instead of throwing.
package com.hihonor.secure.android.common.util;

import android.util.Base64;
import android.util.Log;

public class SafeBase64 {

    private static final String TAG = "SafeBase64";

    public static byte[] decode(String input, int flags) {
        try {
            return Base64.decode(input, flags);
        } catch (RuntimeException e) {
            Log.e(TAG, "decode: " + e.getClass().getSimpleName());
            return new byte[0];
        }
    }

    public static String encodeToString(byte[] input, int flags) {
        try {
            return Base64.encodeToString(input, flags);
        } catch (RuntimeException e) {
            Log.e(TAG, "encodeToString: " + e.getClass().getSimpleName());
            return "";
        }
    }
}
