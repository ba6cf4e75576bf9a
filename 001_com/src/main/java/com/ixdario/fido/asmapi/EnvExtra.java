package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.env.EnvDataBase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The "envExtra" bundle that the account authenticator adds to an account's credentials: the
 * server environment ("env", EnvDataBase's value) the account's data comes from. As the app's
 * provider reports it, a build that is not a debug build is always in the current environment (0).
 */
public final class EnvExtra {
    private static final String TAG = "EnvExtra";

    private EnvExtra() {
    }

    public static Bundle build(Context context, AccountManager accountManager, Account account) {
        Bundle extra = new Bundle();
        if (accountManager == null || account == null) {
            return extra;
        }
        int env = EnvDataBase.ENV_CURRENT;
        if (BaseUtil.isDebug(context)) {
            String value = EnvDataBase.getEnv(context);
            try {
                env = TextUtils.isEmpty(value) ? EnvDataBase.ENV_CURRENT : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogX.e(TAG, "env is not a number", true);
            }
        }
        extra.putInt(EnvDataBase.KEY, env);
        return extra;
    }
}
