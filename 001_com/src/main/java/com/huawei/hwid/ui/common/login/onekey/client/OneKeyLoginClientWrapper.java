/*
 * Wraps another one-key login client and passes URL, config, type and init straight through,
 * adding retries around number prefetch. A failed prefetch result is held back and the prefetch is
 * issued again until the configured retry count is used up. The final result, success or last
 * failure, then goes to the caller's callback.
 */
package com.huawei.hwid.ui.common.login.onekey.client;

import com.huawei.hwid.common.util.Operator;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.login.onekey.api.ResultApi;
import com.huawei.hwid.ui.common.login.onekey.client.api.IOneKeyLoginClient;
import com.huawei.hwid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.huawei.hwid.ui.common.login.onekey.entity.Result;

/**
 * 一键登录接口类实现包装类
 */
public class OneKeyLoginClientWrapper implements IOneKeyLoginClient {
    public static final String TAG = OneKeyLoginClientWrapper.class.getSimpleName();
    public final IOneKeyLoginClient client;
    /**
     * Counts retries already spent in the current prefetch sequence, and is reset to 0 whenever a
     * result is handed to the caller.
     */
    public int retryCount;

    public OneKeyLoginClientWrapper(IOneKeyLoginClient client) {
        this.client = client;
    }

    @Override
    public String getAgreementUrl() {
        LogX.i(TAG, "getAgreementUrl", true);
        return client.getAgreementUrl();
    }

    @Override
    public OneKeyLoginConfig getConfig() {
        return client.getConfig();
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
    public void init(boolean isOpenDebug) {
        LogX.i(TAG, "init:" + isOpenDebug, true);
        if (client == null) {
            return;
        }
        client.init(isOpenDebug);
    }

    @Override
    public void prefetchNumber(final ResultApi api) {
        LogX.i(TAG, "prefetchNumber", true);
        client.prefetchNumber(new ResultApi() {
            @Override
            public void onResult(Result result) {
                // Example with getRetryCount() of 3: three failures move retryCount to 1, 2 and 3,
                // then the fourth failure finds 3 < 3 false, so the caller sees failure after four
                // attempts. Without a config, no retry happens at all.
                if (!result.isStatus() && getConfig() != null && retryCount < getConfig().getRetryCount()) {
                    retryCount++;
                    LogX.i(TAG, "prefetchNumber retryCount:" + retryCount, true);
                    prefetchNumber(api);// 失败回调尝试再预取
                } else {
                    retryCount = 0;
                    if (api != null) {
                        api.onResult(result);
                    }
                }
            }

        });
    }
}
