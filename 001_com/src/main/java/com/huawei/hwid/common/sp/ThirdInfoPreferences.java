/*
 * Exposes a lazily created shared store backed by the "Third_HwAccount" preference file. Its
 * string reads and writes both go through the base class's random-encrypter methods, so a value
 * saved with saveThirdString is read back with getThirdString.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

public class ThirdInfoPreferences extends HwIdCeSharedPreferences {
    public static volatile ThirdInfoPreferences thirdInfoPreferences = null;

    public ThirdInfoPreferences(Context context) {
        super(context, "Third_HwAccount");
    }

    /**
     * Double-checked locking on the volatile field keeps the Context from the first call only.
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

    public String getThirdString(String key, String defValue) {
        return getStringByRandomEncrypter(key, defValue);
    }

    public void saveThirdString(String key, String value) {
        saveStringByRandomEncrypter(key, value);
    }
}
