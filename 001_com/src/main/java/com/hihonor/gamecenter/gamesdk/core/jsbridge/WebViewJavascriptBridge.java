package com.hihonor.gamecenter.gamesdk.core.jsbridge;

/**
 * WebViewJavascriptBridge.
 */
public interface WebViewJavascriptBridge {
    /**
     * Send message.
     *
     * @param data Data
     */
    void send(String data);

    /**
     * Send message with callback.
     *
     * @param data Data
     * @param responseCallback Response callback
     */
    void send(String data, CallBackFunction responseCallback);
}
