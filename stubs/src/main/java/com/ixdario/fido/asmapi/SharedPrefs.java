// Stand-in for the Cardinal Mobile 3-D Secure SDK's preferences store (renamed into com.ixdario.fido.asmapi; no
// registry serves the SDK): the SDK's values kept in one private SharedPreferences file of the app.
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {
    private static volatile SharedPrefs instance;

    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("SDKPrefs", Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
