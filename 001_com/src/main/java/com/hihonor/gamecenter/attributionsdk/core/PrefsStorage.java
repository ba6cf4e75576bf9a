/*
 * Stores strings in one private SharedPreferences file; every instance opens the same file name,
 * so all instances share the same data.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public class PrefsStorage {
    private static final String FILE_NAME = "attribution_sdk_prefs";

    private final SharedPreferences preferences;

    public PrefsStorage(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; a later getString already sees the value.
        preferences.edit().putString(key, value).apply();
    }
}
