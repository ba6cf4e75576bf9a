/*
 * Handles an account-removal request in a fixed order. It notifies registered modules with the
 * cached account's user id, clears the cached account data, runs HwIDRestClientCall.disableCag,
 * then replies with code 0. If the application context is missing, nothing is done and no reply is
 * sent.
 */
package com.huawei.hwid.common.innercall.server;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwIDCallbackManager;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.innercall.common.ParseJson;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.network.HwIDRestClientCall;
import com.huawei.hwid.common.util.log.LogX;

/**
 * Handles the "RM_ACCOUNT_REQUEST" inner call.
 *
 */
public class RmAccountRequest extends HwidInnerServiceEntity {
    public static final String TAG = "RmAccountRequest";

    /**
     * Must run before clearHwidCache, because it reads the account from the cache that is cleared
     * next; with no cached account, no modules are notified.
     */
    private void callbackModules(Context context) {
        HwIDMemCache hwIDMemCache = HwIDMemCache.getInstance(context);
        HwAccount hwAccount = hwIDMemCache.getHwAccount();
        if (null != hwAccount) {
            String userId = hwAccount.getUserIdByAccount();
            Bundle resultBundle = new Bundle();
            resultBundle.putString("userId", userId);
            // The user id goes out under the key "userId" to callbacks registered for type 0.
            HwIDCallbackManager.getInstance().callbackByType(0, resultBundle);
        }
    }

    @Override
    public void parseEntity(String jsonString) {
        LogX.i(TAG, "Enter parseEntity", true);
        LogX.i(TAG, "jsonString=" + jsonString, false);
        Context context = ApplicationContext.getInstance().getContext();
        if (null == context) {
            LogX.i(TAG, "context is null", true);
            return;
        } else {
            callbackModules(context);
            HwIDApplicationContext.getInstance(context).clearHwidCache();
            HwIDRestClientCall.disableCag();
            // The reply reports code 0 once the cache and client state have been reset; the
            // request body is only logged.
            this.call(ParseJson.buildRespJsonStr(String.valueOf(0)));
        }
    }
}
