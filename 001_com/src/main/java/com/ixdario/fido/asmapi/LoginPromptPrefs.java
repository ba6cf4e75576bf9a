/*
 * Provides one shared preferences store named account_loginid_prompt and writes string values into
 * it.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.sp.HnIdCeSharedPreferences;

public class LoginPromptPrefs extends HnIdCeSharedPreferences {

    public volatile static LoginPromptPrefs instance;

    public LoginPromptPrefs(Context context) {
        super(context, "account_loginid_prompt");
    }

    /**
     * Double-checked locking on the volatile field creates the instance once. The context from the
     * first call is kept and contexts from later calls are ignored.
     */
    public static LoginPromptPrefs getInstance(Context mContext) {
        if (instance == null) {
            synchronized (LoginPromptPrefs.class) {
                if (instance == null) {
                    instance = new LoginPromptPrefs(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * The context argument is not used; the value goes to saveString on this instance.
     */
    public void saveValue(Context mContext, String key, String value) {
        saveString(key, value);
    }
}
