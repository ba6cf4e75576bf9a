/*
 * Handles an account-removal notice. It notifies registered modules with the cached user's id,
 * clears the ID cache, disables CAG in the REST client and replies with code 0. The request JSON
 * is only logged. Without an application context, the method returns and sends no reply.
 */
package com.hihonor.hnid.common.innercall.server;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnIDCallbackManager;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.innercall.common.ParseJson;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.network.HnIDRestClientCall;
import com.hihonor.hnid.common.util.log.LogX;

public class RmAccountRequest extends HnidInnerServiceEntity {
    private static final String TAG = "RmAccountRequest";

    @Override // com.hihonor.hnid.common.innercall.server.HnidInnerServiceEntity
    public void parseEntity(String jsonString) {
        LogX.i(TAG, "Enter parseEntity", true);
        LogX.i(TAG, "jsonString=" + jsonString, false);
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.i(TAG, "context is null", true);
            return;
        }
        // Module callbacks are made only when the memory cache holds an account.
        callbackModules(context);
        HnIDApplicationContext.getInstance(context).clearHnidCache();
        HnIDRestClientCall.disableCag();
        call(ParseJson.buildRespJsonStr(String.valueOf(0)));
    }

    private void callbackModules(Context context) {
        // If no account is cached, no module is called back, but the cache clear and reply still
        // happen.
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount != null) {
            String userIdByAccount = hnAccount.getUserIdByAccount();
            Bundle bundle = new Bundle();
            bundle.putString("userId", userIdByAccount);
            // Callback type 0 receives a bundle whose only entry is the user id under "userId".
            HnIDCallbackManager.getInstance().callbackByType(0, bundle);
        }
    }
}
