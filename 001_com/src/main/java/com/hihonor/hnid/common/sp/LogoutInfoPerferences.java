/*
 * Holds logout information in the CE preference store named Logout_Info, through one lazily
 * created instance. Values are written and read only through the parent's random-encrypter
 * methods, so a key saved with saveLogoutData is read back with getLogOutData.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class LogoutInfoPerferences extends HnIdCeSharedPreferences {
    private static volatile LogoutInfoPerferences logoutInfoPerferences;

    private LogoutInfoPerferences(Context context) {
        super(context, "Logout_Info");
    }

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

    public void saveLogoutData(String keyInfo, String valueInfo) {
        saveStringByRandomEncrypter(keyInfo, valueInfo);
    }

    public String getLogOutData(String key, String defValue) {
        return getStringByRandomEncrypter(key, defValue);
    }

    /**
     * Empties the whole Logout_Info store and returns the parent's clear() result.
     */
    public boolean clearLogoutData() {
        return clear();
    }
}
