/*
 * Null-tolerant wrappers over android.util.Base64 that never throw; failures are logged and
 * returned as "" or an empty byte array.
 */
package com.hihonor.cloudservice.hutils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnid.common.util.log.LogX;

public abstract class Base64 {
    private static final String TAG = "Base64";

    @NonNull
    public static String encode(@Nullable byte[] data) {
        if (data != null) {
            try {
                // Flag 2 is NO_WRAP, so the output has no line breaks; decode uses the same flag.
                String encoded = android.util.Base64.encodeToString(data, 2);
                if (encoded != null) {
                    return encoded;
                }
            } catch (Throwable e) {
                LogX.e(TAG, "An exception occurred while encoding with Base64.", true);
            }
        }
        return "";
    }

    public static byte[] decode(@Nullable String text) {
        if (text != null) {
            try {
                byte[] decoded = android.util.Base64.decode(text, 2);
                if (decoded != null) {
                    return decoded;
                }
            } catch (Throwable e) {
                LogX.e(TAG, "An exception occurred while decoding with Base64.", true);
            }
        }
        return new byte[0];
    }
}
