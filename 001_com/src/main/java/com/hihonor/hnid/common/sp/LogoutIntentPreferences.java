/*
 * Supplies one shared instance of the CE preference store named LogoutIntents, built on first
 * request under a class lock. All reads and writes go through the inherited methods.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class LogoutIntentPreferences extends HnIdCeSharedPreferences {
    private static volatile LogoutIntentPreferences mInstance;

    private LogoutIntentPreferences(Context context) {
        super(context, "LogoutIntents");
    }

    public static LogoutIntentPreferences getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LogoutIntentPreferences.class) {
                if (mInstance == null) {
                    mInstance = new LogoutIntentPreferences(context);
                }
            }
        }
        return mInstance;
    }
}
