/*
 * Serves as the one-key login client when the operator matches none of the specific clients. It
 * reports no agreement URL, does nothing on init apart from logging, and answers every prefetch
 * with a failed Result tagged Operator.UN.
 */
package com.huawei.hwid.ui.common.login.onekey.client;

import com.huawei.hwid.common.util.Operator;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.login.onekey.api.ResultApi;
import com.huawei.hwid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.huawei.hwid.ui.common.login.onekey.entity.Result;

/**
 * 默认未知运营商的操作类
 */
public class DefaultOneKeyLoginClient extends BaseOneKeyLoginClient {
    public static final String TAG = DefaultOneKeyLoginClient.class.getSimpleName();

    public DefaultOneKeyLoginClient(OneKeyLoginConfig config) {
        super(config);
    }

    @Override
    public String getAgreementUrl() {
        LogX.i(TAG, "getAgreementUrl", true);
        return "";
    }

    @Override
    public Operator getType() {
        return Operator.UN;
    }

    @Override
    public void init(boolean isOpenDebug) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void prefetchNumber(ResultApi api) {
        LogX.i(TAG, "prefetchNumber", true);
        // The callback fires synchronously. Under OneKeyLoginClientWrapper with the default retry
        // count of 3, the caller therefore gets this failure after four back-to-back calls.
        Result result = new Result();
        result.setOperator(Operator.UN);
        result.setStatus(false);
        if (api != null) {
            api.onResult(result);
        }
    }
}
