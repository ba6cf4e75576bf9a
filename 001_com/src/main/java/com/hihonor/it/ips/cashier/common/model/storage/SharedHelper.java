package com.hihonor.it.ips.cashier.common.model.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cashier's small key-value store (a private preferences file), e.g. the WeChat result code that
 * the bridge screen leaves for the WeChat plug-in. initConfig opens it; before that, put does
 * nothing and reads answer the default.
 */
public final class SharedHelper {
    private static final SharedHelper INSTANCE = new SharedHelper();

    private SharedPreferences preferences;

    private SharedHelper() {
    }

    public static SharedHelper getInstance() {
        return INSTANCE;
    }

    public void initConfig(Context context) {
        if (preferences == null && context != null) {
            preferences = context.getApplicationContext().getSharedPreferences("ips_shared", Context.MODE_PRIVATE);
        }
    }

    public void put(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Reads a value once: it is removed as it is read.
     */
    public String getAndRemove(String key, String defaultValue) {
        if (preferences == null || !preferences.contains(key)) {
            return defaultValue;
        }
        String value = preferences.getString(key, defaultValue);
        preferences.edit().remove(key).apply();
        return value;
    }
}
