/*
 * Fails a checker chain with code 2008 unless the in-memory account cache, reached through the
 * stored context, holds an account when exec runs rather than when the checker is built.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers;

import android.content.Context;

import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.CheckerException;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.Executor;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

public class AccountChecker implements Executor {
    private static final String TAG = "AccountChecker";
    
    private Context appCtx;
    
    public AccountChecker(Context ctx) {
        appCtx = ctx;
    }
    
    @Override
    public void exec() throws CheckerException {
        // A null account is the only failure case; nothing else about the account is inspected.
        if (HnIDMemCache.getInstance(appCtx).getHnAccount() == null) {
            LogX.e(TAG, "account is null", true);
            throw new CheckerException(2008, "account is null.", null);
        }
        LogX.i(TAG, "check account success.", true);
    }
}
