/*
 * Holds a single server data-version string under one fixed key, in its own preference file,
 * through a lazily created shared instance. clearDataVersionSharedPreferences wipes the whole
 * file, after which getDataVersion returns an empty string, as it does before any save.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

public class UserInfoVersionSharedPreferences extends HwIdCeSharedPreferences {
    private static final String SHARED_KEY_DATA_SERVER_VERSION = "server_data_version";
    private static final String SHARED_PREFERNCES_DATA_VERSION = "com.huawei.hwid.data.data_version";
    public static volatile UserInfoVersionSharedPreferences instance = null;

    public UserInfoVersionSharedPreferences(Context context) {
        super(context, SHARED_PREFERNCES_DATA_VERSION);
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

    public void clearDataVersionSharedPreferences() {
        clear();
    }

    /**
     * The Context argument plays no part; the value comes from the file this instance was built
     * with, and an empty string means nothing is stored.
     */
    public String getDataVersion(Context context) {
        return getString(SHARED_KEY_DATA_SERVER_VERSION, "");
    }

    public void saveVersionInfo(Context context, String userInfo) {
        saveString(SHARED_KEY_DATA_SERVER_VERSION, userInfo);
    }
}
