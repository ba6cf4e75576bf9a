/*
 * Provides one shared preferences store named "account_loginid_prompt" and writes string flags
 * into it through the inherited saveString.
 */
package com.huawei.hwid20.datasource.impl;

import android.content.Context;

import com.hihonor.hnid.common.sp.HnIdCeSharedPreferences;

public class LoginIdRedTipSharedPreferences extends HnIdCeSharedPreferences
{
    private static volatile LoginIdRedTipSharedPreferences instance = null;

    private LoginIdRedTipSharedPreferences(Context context)
    {
        super(context, "account_loginid_prompt");
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures only one is created. The Context from the first call is the
     * one kept, and later calls ignore theirs.
     */
    public static LoginIdRedTipSharedPreferences getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (LoginIdRedTipSharedPreferences.class)
            {
                if (instance == null)
                {
                    instance = new LoginIdRedTipSharedPreferences(context);
                }
            }
        }
        return instance;
    }

    public void saveLoginIdRedTipFlag(Context context, String key, String value)
    {
        saveString(key, value);
    }
}
