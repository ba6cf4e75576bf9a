/*
 * Fails a checker chain with code 2008 unless the account manager reports the service token of the
 * cached account as valid. exec reads the account from the in-memory cache and passes its name to
 * the manager's status query.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers;

import android.content.Context;

import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.CheckerException;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.Executor;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

public class ServiceTokenChecker implements Executor {
    private static final String TAG = "ServiceTokenChecker";
    
    private Context appCtx;
    
    public ServiceTokenChecker(Context ctx) {
        appCtx = ctx;
    }
    
    /**
     * Any status other than "0", including null, is treated as invalid.
     */
    private boolean isStValid(Context ctx, HnAccount hnAccount) {
        IHnAccountManager hnBuilder = HnAccountManagerBuilder.getInstance(ctx);
        String isStValid = hnBuilder.getSTValidStatus(ctx, hnAccount.getAccountName());
        // "0" means the service token is valid
        return "0".equals(isStValid);
    }
    
    @Override
    public void exec() throws CheckerException {
        // The account is not null-checked here, and isStValid calls getAccountName on it, so this
        // checker depends on AccountChecker being queued ahead of it.
        HnAccount hnAccount = HnIDMemCache.getInstance(appCtx).getHnAccount();
        if (!isStValid(appCtx, hnAccount)) {
            LogX.e(TAG, "ServiceToken is inValid", true);
            throw new CheckerException(2008, "ServiceToken is inValid.",
                    null);
        }
        LogX.i(TAG, "check ServiceToken success.", true);
    }
}
