package com.huawei.hms.framework.network.restclient.websocket;

import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.ByteString;

/**
 * Websocket listener
 *
 */
public abstract class WebSocketListener {
    /**
     * Invoked when both peers have indicated that no more messages will be transmitted and the
     * connection has been successfully released. No further calls to this listener will be made.
     *
     * @param webSocket - source web socket
     * @param code - close code
     * @param reason - close reason
     */
    public void onClosed(WebSocket webSocket, int code, String reason) {}

    /**
     * Invoked when either peer outbound this connection.
     *
     * @param webSocket - source web socket
     * @param code - close code
     * @param reason - close reason
     */
    public void onClosing(WebSocket webSocket, int code, String reason) {}

    /**
     * Invoked when a web socket has been accepted by the remote peer and may begin transmitting
     * message.
     *
     * @param webSocket - source web socket
     * @param response - web socket response
     */
    public void onOpen(WebSocket webSocket, Response response) {}

    /**
     * Invoked when a text frame (type = 0x1) has been received.
     *
     * @param webSocket - source web socket
     * @param text - text read
     */
    public void onMessage(WebSocket webSocket, String text) {}

    /**
     * Invoked when a binary frame (type = 0x2) has been received.
     *
     * @param webSocket - source web socket
     * @param byteString - byte string
     */
    public void onMessage(WebSocket webSocket, ByteString byteString) {}

    /**
     * Invoked when a web socket has been closed due to an error reading from or writing to the
     * network. Both outgoing and incoming message may have been lost. No further calls to this
     * listener will be made.
     *
     * @param webSocket - source web socket
     * @param throwable - throwable
     * @param response - web socket response
     */
    public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {}
}
