/*
 * Keeps one shared handle on the "LogoutIntents" preference store, with all reads and writes left
 * to the base class.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

public class LogoutIntentPreferences extends HwIdCeSharedPreferences {

    public static volatile LogoutIntentPreferences mInstance;

    public LogoutIntentPreferences(Context context) {
        super(context, "LogoutIntents");
    }

    /**
     * LogoutIntentPreferences实例化
     *
     * @param context context
     * @return LogoutIntentPreferences
     */
    public static LogoutIntentPreferences getInstance(Context context) {
        // Double-checked locking builds one instance from the first caller's context; contexts
        // passed by later calls are ignored.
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
