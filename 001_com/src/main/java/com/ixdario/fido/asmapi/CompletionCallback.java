package com.ixdario.fido.asmapi;

/**
 * 完成回调
 *
 */
public interface CompletionCallback {
    /**
     * 完成回调
     */
    void onFinished();
}
