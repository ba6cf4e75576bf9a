/*
 * Wraps one private SharedPreferences file, named "loadinstall" unless another name is given,
 * opened through the application context. Reads fall back to the caller's default and writes do
 * nothing while preferences is null. Each write opens its own editor and commits it synchronously.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore3 {
    /**
     * Public and mutable, so the null checks below also cover a caller clearing it.
     */
    public SharedPreferences preferences = null;

    public PreferenceStore3(Context context) {
        this(context, "loadinstall");
    }

    public PreferenceStore3(Context context, String fileName) {
        // Using the application context keeps the store from holding on to an Activity or Service
        // context.
        preferences = context.getApplicationContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        if (null == preferences) {
            return defValue;
        }

        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        if (null == preferences) {
            return defValue;
        }

        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        if (null == preferences) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // commit writes to disk before returning, so a value read right after this call is the one
        // just put.
        editor.commit();
    }

    public void putString(String key, String value) {
        if (null == preferences) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void remove(String key) {
        if (null == preferences) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
