/*
 * Holds a provider authority, method name and result key for an AAID lookup, while queryAAID
 * ignores its context and returns an empty string every time.
 */
package com.hihonor.cloudservice.analytics;

import android.content.Context;

public class AAIDUtils {

    /**
     * main ability auth
     */
    private static final String AUTHORITIES = "com.hihonor.cloudservice.servicemanager";
    /**
     * getAAID
     */
    private static final String METHOD_GET_AAID = "getAAID";
    /**
     * AAID
     */
    private static final String KEY_AAID = "AAID";
    private static volatile String aaid;
    private static final String TAG = "AAIDUtils";

    public static String queryAAID(Context context) {
        return "";
    }
}
