/*
 * Stores values in the private SharedPreferences file "ips-file". The static prefs and Gson are
 * created together by init on the first get or put, using the application context so that no
 * Activity is held. After that, later contexts are used only for the null check.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SpUtils {

    public static SharedPreferences sharedPreferences;
    public static Gson gson;

    /**
     * A null context gives null. A missing key gives "", and, as with SharedPreferences.getString,
     * a non-string value stored under the key throws ClassCastException.
     */
    public static Object getValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        init(context);
        return sharedPreferences.getString(key, "");
    }

    public static void init(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences("ips-file", Context.MODE_PRIVATE);
            gson = new Gson();
        }
    }

    /**
     * A null context or value returns false without writing. Other types are stored as JSON
     * strings, so a Double 1.5 is saved as "1.5". commit writes synchronously and returns whether
     * it succeeded.
     */
    public static boolean putValue(Context context, String key, Object value) {
        if (context == null || value == null) {
            return false;
        }
        init(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        return editor.commit();
    }
}
