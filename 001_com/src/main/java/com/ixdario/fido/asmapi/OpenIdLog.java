/*
 * Formats an action and key/value pairs into one line and writes it to the Android debug log under
 * the tag OpenId, only while debugEnabled is true.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class OpenIdLog {

    public static boolean debugEnabled;

    public static String formatPair(Object key, Object val) {
        // A null key or value prints as empty text, so (null, 5) gives ":5".
        return String.format("%s:%s", key == null ? "" : key, val == null ? "" : val);
    }

    /**
     * Example: ("login", "a", 1, "b") gives "[login] a:1,b". Pairs are joined with commas and a
     * trailing odd parameter is appended bare. A null action prints as "-", and null for both
     * arguments gives an empty string.
     */
    public static String formatMessage(String action, Object... params) {
        if (action == null && params == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("[%s] ", action == null ? "-" : action));
        if (params != null) {
            int count = params.length;
            int i = 0;
            while (i + 1 < params.length) {
                builder.append(formatPair(params[i], params[i + 1]));
                if (i + 1 < count - 1) {
                    builder.append(",");
                }
                i += 2;
            }
            if (i == params.length - 1) {
                // last odd parameter
                builder.append(params[i]);
            }
        }
        return builder.toString();
    }

    public static void debugLog(String action, Object... params) {
        if (debugEnabled) {
            Log.d("OpenId", formatMessage(action, params));
        }
    }
}
