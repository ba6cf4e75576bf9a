package com.hihonor.hnid.ui.common.login.onekey.client.api;

import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.ui.common.login.onekey.OnOneKeyGetPhoneNumFinish;
import com.hihonor.hnid.ui.common.login.onekey.api.ResultApi;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;

/**
 * Executing operation IOneKeyLoginClient
 */
public interface IOneKeyLoginClient {
    /**
     * Get the agreement link of the operator
     *
     * @return String agreement link
     */
    String getAgreementUrl();

    /**
     * Get configuration information for operator login
     *
     * @return OneKeyLoginConfig
     */
    OneKeyLoginConfig getConfig();

    /**
     * Get number from SDK
     *
     * @param listener OnOneKeyGetPhoneNumFinish
     */
    void getPhoneFromSdk(OnOneKeyGetPhoneNumFinish listener);

    /**
     * Get operator
     *
     * @return Operator
     */
    Operator getType();

    /**
     * Initialize the client
     *
     * @param isSimCardReady sim card readiness status
     */
    void init(boolean isSimCardReady);

    /**
     * Release the constructed object, destroy the object
     */
    void onDestroy();

    /**
     * Prefetch the number
     *
     * @param resultApi ResultApi
     */
    void prefetchNumber(ResultApi resultApi);

    /**
     * Release
     */
    void release();
}
