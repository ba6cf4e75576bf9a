/*
 * Holds logout data in the "Logout_Info" store. Reads and writes go through the base class's
 * random-encrypter methods, and a wipe goes through the base clear.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

public class LogoutInfoPerferences extends HwIdCeSharedPreferences {

    public static volatile LogoutInfoPerferences logoutInfoPerferences;

    public LogoutInfoPerferences(Context context) {
        super(context, "Logout_Info");
    }

    /**
     * Uses double-checked locking on the class lock; only the first caller's context builds the
     * store.
     */
    public static LogoutInfoPerferences getInstance(Context context) {
        if (logoutInfoPerferences == null) {
            synchronized (LogoutInfoPerferences.class) {
                if (logoutInfoPerferences == null) {
                    logoutInfoPerferences = new LogoutInfoPerferences(context);
                }
            }
        }
        return logoutInfoPerferences;
    }

    /**
     * Reads with the same random-encrypter path that saveLogoutData writes with, so stored values
     * come back through matching methods.
     */
    public String getLogOutData(String key, String defValue) {
        return getStringByRandomEncrypter(key, defValue);
    }

    public void saveLogoutData(String key, String value) {
        saveStringByRandomEncrypter(key, value);
    }


    /**
     * Hands off to the base clear for this store and returns its result.
     */
    public boolean clearLogoutData() {
        return clear();
    }
}
