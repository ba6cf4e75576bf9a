/*
 * Singleton over the "Third_HwAccount" store. Its string getter and setter both use the base
 * class's random-encrypter methods, so a value saved with saveThirdString should be read back with
 * getThirdString.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class ThirdInfoPreferences extends HnIdCeSharedPreferences {
    private static volatile ThirdInfoPreferences thirdInfoPreferences;

    private ThirdInfoPreferences(Context context) {
        super(context, "Third_HwAccount");
    }

    /**
     * Double-checked locking on a volatile field creates exactly one instance. Only the context
     * from the first call is used; later contexts are ignored.
     */
    public static ThirdInfoPreferences getInstance(Context context) {
        if (thirdInfoPreferences == null) {
            synchronized (ThirdInfoPreferences.class) {
                if (thirdInfoPreferences == null) {
                    thirdInfoPreferences = new ThirdInfoPreferences(context);
                }
            }
        }
        return thirdInfoPreferences;
    }

    public String getThirdString(String key, String defaultValue) {
        return getStringByRandomEncrypter(key, defaultValue);
    }

    public void saveThirdString(String key, String value) {
        saveStringByRandomEncrypter(key, value);
    }
}
