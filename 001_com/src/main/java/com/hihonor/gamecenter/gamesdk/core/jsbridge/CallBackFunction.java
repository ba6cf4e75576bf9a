package com.hihonor.gamecenter.gamesdk.core.jsbridge;

/**
 * CallBackFunction.
 *
 */
public interface CallBackFunction {
    /**
     * Callback.
     *
     * @param data Response data
     */
    void onCallBack(String data);
}
