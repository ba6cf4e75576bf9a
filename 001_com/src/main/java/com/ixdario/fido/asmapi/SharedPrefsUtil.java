/*
 * Static helpers over private-mode SharedPreferences files named by the caller. getString reads
 * one key and falls back to the given default. putAll writes every map entry as a string through
 * one editor and commits them together.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPrefsUtil {
    public static String getString(Context context, String preferencesName, String key, String defaultValue) {
        SharedPreferences share = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return share.getString(key, defaultValue);
    }

    public static void putAll(Context context, String preferencesName, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
        if (editor != null) {
            for (String key : map.keySet()) {
                // A null map value makes putString act as remove for that key.
                editor.putString(key, map.get(key));
            }
            // commit writes on the calling thread before it returns.
            editor.commit();
        }
    }
}
