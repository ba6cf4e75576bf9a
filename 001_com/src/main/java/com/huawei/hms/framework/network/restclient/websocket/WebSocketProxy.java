package com.huawei.hms.framework.network.restclient.websocket;

/**
 * web socket proxy
 */
public abstract class WebSocketProxy {
    /**
     * Connect async
     *
     */
    public abstract void connect();
}
