package com.ixdario.fido.asmapi;

/**
 * 超时监听器
 *
 */
public interface TimeoutListener {

    /**
     * 超时
     */
    void onTimeout();
}
