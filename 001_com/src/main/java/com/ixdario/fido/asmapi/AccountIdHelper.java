package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;

/**
 * The user id of the account that is logged in now, for the family requests.
 */
public final class AccountIdHelper {
    private AccountIdHelper() {
    }

    /**
     * Returns "" when no account is logged in.
     */
    public static String getUserId(Context context) {
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        return hnAccount == null ? "" : hnAccount.getUserIdByAccount();
    }
}
