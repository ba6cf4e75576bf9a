/*
 * Keeps one shared handle on the "LoginClient" preference store, with all reads and writes left to
 * the base class.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

public class LoginClientPreferences extends HwIdCeSharedPreferences {

    public static volatile LoginClientPreferences mInstance;

    public LoginClientPreferences(Context context) {
        super(context, "LoginClient");
    }

    /**
     * LoginClientPreferences实例化
     *
     * @param context context
     * @return LoginClientPreferences
     */
    public static LoginClientPreferences getInstance(Context context) {
        // Uses double-checked locking on the class lock; only the first caller's context builds
        // the store, and later ones are ignored.
        if (mInstance == null) {
            synchronized (LoginClientPreferences.class) {
                if (mInstance == null) {
                    mInstance = new LoginClientPreferences(context);
                }
            }
        }
        return mInstance;
    }
}
