// Stand-in for the secure SDK's SafeString (com.hihonor.secure.android.common, outside code that
// no registry serves). substring returns "" where String.substring would throw.
package com.hihonor.secure.android.common.util;

import android.util.Log;

public class SafeString {

    private static final String TAG = "SafeString";

    public static String substring(String text, int beginIndex) {
        try {
            return text.substring(beginIndex);
        } catch (RuntimeException e) {
            Log.e(TAG, "substring: " + e.getClass().getSimpleName());
            return "";
        }
    }

    public static String substring(String text, int beginIndex, int endIndex) {
        try {
            return text.substring(beginIndex, endIndex);
        } catch (RuntimeException e) {
            Log.e(TAG, "substring: " + e.getClass().getSimpleName());
            return "";
        }
    }
}
