package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SpUtils {

    public static SharedPreferences sharedPreferences;
    public static Gson gson;

    /**
     * Returns null when context is null and "" when the key is absent. Per SharedPreferences, a
     * non-string value under the key throws ClassCastException.
     */
    public static Object getValue(Context context, String str) {
        if (context == null) {
            return null;
        }
        init(context);
        return sharedPreferences.getString(str, "");
    }

    /**
     * Opens "ips-file" privately through the application context, so no Activity is held in the
     * static field.
     */
    public static void init(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences("ips-file", Context.MODE_PRIVATE);
            gson = new Gson();
        }
    }

    /**
     * Returns false for a null context or value. Types without a branch, including Double, are
     * stored as Gson JSON strings. commit() writes synchronously and returns whether the write
     * succeeded.
     */
    public static boolean putValue(Context context, String str, Object obj) {
        if (context == null || obj == null) {
            return false;
        }
        init(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (obj instanceof String) {
            edit.putString(str, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(str, (Integer) obj);
        } else if (obj instanceof Boolean) {
            edit.putBoolean(str, (Boolean) obj);
        } else if (obj instanceof Float) {
            edit.putFloat(str, (Float) obj);
        } else if (obj instanceof Long) {
            edit.putLong(str, (Long) obj);
        } else {
            edit.putString(str, gson.toJson(obj));
        }
        return edit.commit();
    }
}
