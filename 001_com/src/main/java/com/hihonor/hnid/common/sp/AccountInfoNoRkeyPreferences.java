/*
 * Lazily creates one process-wide preferences store named "HwAccount". AccountInfoPreferences
 * keeps it as a companion store and clears it in clearAccountInfo.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class AccountInfoNoRkeyPreferences extends HnIdCeSharedPreferences {
    private static volatile AccountInfoNoRkeyPreferences accountInfoNoRkeyPreferences;

    private AccountInfoNoRkeyPreferences(Context context)
    {
        super(context, "HwAccount");
    }

    /**
     * Double-checked locking: only the first call's context builds the instance. The volatile
     * field keeps the unlocked check from seeing a partly built object.
     */
    public static AccountInfoNoRkeyPreferences getInstance(Context context) {
        if(accountInfoNoRkeyPreferences == null)
        {
            synchronized (AccountInfoNoRkeyPreferences.class)
            {
                if(accountInfoNoRkeyPreferences == null)
                    accountInfoNoRkeyPreferences = new AccountInfoNoRkeyPreferences(context);
            }
        }

        return accountInfoNoRkeyPreferences;
    }
}
