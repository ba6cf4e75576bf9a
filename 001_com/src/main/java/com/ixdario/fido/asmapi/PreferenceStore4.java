package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update SDK's own preferences (file "upsdk_preferences"): the device id it sends with its requests.
 */
public final class PreferenceStore4 {
    private static final String FILE_NAME = "upsdk_preferences";

    private PreferenceStore4() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
