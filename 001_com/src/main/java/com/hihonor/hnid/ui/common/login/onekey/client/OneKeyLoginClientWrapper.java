/*
 * Wraps another IOneKeyLoginClient, passing each call through to it and adding logging and retries
 * to number prefetching. When the wrapped client reports a failed prefetch, the callback waits one
 * second and starts a new prefetch. It does this up to the retry count in the wrapped client's
 * config, so the caller gets either the first success or the last failure. retryCount is state
 * shared across calls and goes back to zero when a result is delivered. release() on the wrapped
 * client runs before the caller's callback.
 */
package com.hihonor.hnid.ui.common.login.onekey.client;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.onekey.OnOneKeyGetPhoneNumFinish;
import com.hihonor.hnid.ui.common.login.onekey.api.ResultApi;
import com.hihonor.hnid.ui.common.login.onekey.client.api.IOneKeyLoginClient;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.hihonor.hnid.ui.common.login.onekey.entity.Result;

class OneKeyLoginClientWrapper implements IOneKeyLoginClient {
    private static final String TAG = "OneKeyLoginClientWrapper";

    // Retry interval 1000 ms
    private static final int SLEEP_MILLIS = 1000;

    private final IOneKeyLoginClient client;

    /**
     * Number of retries used in the current prefetch round; it starts at 0 and is reset to 0 when
     * a result reaches the caller.
     */
    private int retryCount;

    public OneKeyLoginClientWrapper(@NonNull IOneKeyLoginClient client) {
        this.client = client;
    }

    @Override
    public String getAgreementUrl() {
        LogX.i(TAG, "getAgreementUrl", true);
        return  client.getAgreementUrl();
    }

    @Override
    public OneKeyLoginConfig getConfig() {
        return client.getConfig();
    }

    @Override
    public void getPhoneFromSdk(OnOneKeyGetPhoneNumFinish listener) {
        client.getPhoneFromSdk(listener);
    }

    @Override
    public Operator getType() {
        LogX.i(TAG, "getType", true);
        if (client == null) {
            return Operator.UN;
        }
        return client.getType();
    }

    @Override
    public void init(boolean isSimCardReady) {
        LogX.i(TAG, "init:" + isSimCardReady, true);
        if (client == null) {
            return;
        }
        client.init(isSimCardReady);
    }

    @Override
    public void onDestroy() {
        client.onDestroy();
    }

    @Override
    public void prefetchNumber(ResultApi resultApi) {
        LogX.i(TAG, "prefetchNumber", true);
        client.prefetchNumber(new ResultApi() {
            @Override
            public void onResult(@NonNull Result result) {
                // With the default retry count of 2: a failure at 0 retries moves to 1, a failure
                // at 1 moves to 2, and a failure at 2 fails this check, so the caller receives the
                // third attempt's failure. A null config skips retrying entirely.
                if (!result.isStatus() && getConfig() != null && retryCount < getConfig().getRetryCount()) {
                    retryCount++;
                    LogX.i(TAG, "prefetchNumber retryCount:" + retryCount, true);
                    // The sleep blocks whichever thread delivered this callback; if it is
                    // interrupted, the message is logged and the retry still runs.
                    try {
                        // Retry at intervals
                        Thread.sleep(SLEEP_MILLIS);
                    } catch (InterruptedException e) {
                        LogX.i(TAG, "prefetchNumber exception : " + e.getMessage(), true);
                    }
                    // Starts a new prefetch with the caller's original resultApi, so the next
                    // result also passes through this retry logic.
                    prefetchNumber(resultApi);
                } else {
                    retryCount = 0;
                    release();
                    if (resultApi != null) {
                        resultApi.onResult(result);
                    }
                }
            }
        });
    }

    @Override
    public void release() {
        LogX.i(TAG, "release", true);
        client.release();
    }
}
