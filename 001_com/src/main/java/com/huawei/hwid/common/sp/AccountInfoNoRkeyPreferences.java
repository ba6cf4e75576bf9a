/*
 * Keeps one shared handle on the preference store named "HwAccount", and all reads and writes go
 * through the base preference class. AccountInfoPreferences holds a reference to it and can clear
 * it through clearAccountInfo.
 */
package com.huawei.hwid.common.sp;

import android.content.Context;

public class AccountInfoNoRkeyPreferences extends HwIdCeSharedPreferences {

    public static volatile AccountInfoNoRkeyPreferences accountInfoNoRkeyPreferences;

    public AccountInfoNoRkeyPreferences(Context context) {
        super(context, "HwAccount");
    }

    /**
     * AccountInfoNoRkeyPreferences实例化
     *
     * @param context context
     * @return AccountInfoNoRkeyPreferences
     */
    public static AccountInfoNoRkeyPreferences getInstance(Context context) {
        // The check is repeated under the class lock, so concurrent first callers still create
        // only one instance. The context from the first call builds the store, and later contexts
        // are ignored.
        if (accountInfoNoRkeyPreferences == null) {
            synchronized (AccountInfoNoRkeyPreferences.class) {
                if (accountInfoNoRkeyPreferences == null) {
                    accountInfoNoRkeyPreferences = new AccountInfoNoRkeyPreferences(context);
                }
            }
        }
        return accountInfoNoRkeyPreferences;
    }
}
