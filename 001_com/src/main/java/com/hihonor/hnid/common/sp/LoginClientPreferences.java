/*
 * Gives one process-wide instance of the CE preference store named LoginClient, created lazily
 * with double-checked locking on the class. It adds no methods of its own, so callers use the
 * inherited ones.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class LoginClientPreferences extends HnIdCeSharedPreferences {
    private static volatile LoginClientPreferences mInstance;

    private LoginClientPreferences(Context context) {
        super(context, "LoginClient");
    }

    public static LoginClientPreferences getInstance(Context context) {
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
