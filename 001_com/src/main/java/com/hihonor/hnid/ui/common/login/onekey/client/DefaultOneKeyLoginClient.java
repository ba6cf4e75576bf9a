/*
 * Fallback client for Operator.UN: no SDK is involved, and each call finishes synchronously with
 * an empty number or a failed Result.
 */
package com.hihonor.hnid.ui.common.login.onekey.client;

import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.onekey.OnOneKeyGetPhoneNumFinish;
import com.hihonor.hnid.ui.common.login.onekey.api.ResultApi;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.hihonor.hnid.ui.common.login.onekey.entity.Result;

class DefaultOneKeyLoginClient extends BaseOneKeyLoginClient {
    private static final String TAG = "DefaultOneKeyLoginClient";

    public DefaultOneKeyLoginClient(OneKeyLoginConfig config) {
        super(config);
    }

    @Override
    public String getAgreementUrl() {
        LogX.i(TAG, "getAgreementUrl", true);
        return "";
    }

    @Override
    public void getPhoneFromSdk(OnOneKeyGetPhoneNumFinish cb) {
        // The listener is called directly on the caller's thread, bypassing the base class
        // Handler; cb must be non-null, as it is not checked.
        cb.onGetPhoneNumFinish("");
    }

    @Override
    public Operator getType() {
        return Operator.UN;
    }

    @Override
    public void init(boolean isDebugMode) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void prefetchNumber(ResultApi cb) {
        LogX.i(TAG, "prefetchNumber", true);
        // The failed Result has only its operator set and is delivered before this method returns.
        Result rs = new Result();
        rs.setOperator(Operator.UN);
        rs.setStatus(false);
        if (cb != null) {
            cb.onResult(rs);
        }
    }

    @Override
    public void release() {
        // Only logs; there is nothing to release.
        LogX.i(TAG, "release", true);

    }

}
