/*
 * Validates the access token held in a sign-in bundle as one step of a checker chain. It fails
 * with code 2008 when the bundle is null, its "access_token" entry is empty, or ATTokenDS reports
 * the token expired; otherwise it only logs success.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.CheckerException;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.Executor;
import com.hihonor.hnid.common.util.log.LogX;

public class AccessTokenChecker implements Executor {
    private static final String TAG = "AccessTokenChecker";

    private Bundle signCache;

    public AccessTokenChecker(Bundle bundle) {
        this.signCache = bundle;
    }

    @Override
    public void exec() throws CheckerException {
        // A null bundle and an empty token share one failure, which lets the expiry check below
        // assume a non-null bundle that holds a token.
        if (signCache == null || TextUtils.isEmpty(signCache.getString("access_token"))) {
            LogX.e(TAG, "AccessToken is null.", true);
            throw new CheckerException(2008, "AccessToken does not exist.",
                    null);
        }
        if (ATTokenDS.isTokenExpire(signCache)) {
            LogX.e(TAG, "AccessToken is expired.", true);
            throw new CheckerException(2008, "AccessToken is expired.",
                    null);
        }
        LogX.i(TAG, "AccessToken is not expired.", true);
        LogX.i(TAG, "check AccessToken success.", true);
    }
}
