/*
 * Singleton store that saves and reads the server data version under the key
 * "server_data_version".
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class UserInfoVersionSharedPreferences extends HnIdCeSharedPreferences {
    private static volatile UserInfoVersionSharedPreferences instance;

    private UserInfoVersionSharedPreferences(Context context) {
        super(context, "com.hihonor.hnid.data.data_version");
    }

    public static UserInfoVersionSharedPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoVersionSharedPreferences.class) {
                if (instance == null) {
                    instance = new UserInfoVersionSharedPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * clear() empties this whole store, not just the version key.
     */
    public void clearDataVersionSharedPreferences() {
        clear();
    }

    /**
     * The context parameter is not used. The value comes from the singleton's own store, and "" is
     * returned when nothing has been saved.
     */
    public String getDataVersion(Context context) {
        return getString("server_data_version", "");
    }

    public void saveVersionInfo(Context context, String dataVersion) {
        saveString("server_data_version", dataVersion);
    }
}
