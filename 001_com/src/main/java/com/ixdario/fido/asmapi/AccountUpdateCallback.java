package com.ixdario.fido.asmapi;

/**
 * Receives account update progress as integer states and result codes.
 */
public interface AccountUpdateCallback extends BaseView {

    /**
     * 状态更新回调
     *
     * @param state 当前状态
     */
    void onStateChanged(int state);

    /**
     * 错误码回调
     *
     * @param resultCode 当前错误码
     */
    void onResultCode(int resultCode);
}
