package com.huawei.hms.framework.network.restclient.websocket;

import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.ByteString;

/**
 * WebSocket
 *
 */
public interface WebSocket {
    /**
     * cancel web socket
     */
    void cancel();

    /**
     * Attempts to initiate a graceful shutdown of this web socket. Any already-enqueued messages will
     * be transmitted before the close message is sent but subsequent calls to {@link #send} will
     * return false and their messages will not be enqueued.
     * Returns true if a shutdown is initiated by this call. This will return false if either this web
     * socket has already been closed or canceled, or if it has already had a close initiated.
     * close web socket with the given code the given reason.
     *
     * @param code close code
     * @param reason close reason
     * @return Returns true if close success, else false will be returned.
     */
    boolean close(int code, String reason);

    /**
     * Returns the size in bytes of all messages enqueued to be transmitted to the server.
     *
     * @return the size in bytes of all messages enqueued to be transmitted to the server.
     */
    long queueSize();

    /**
     * Return initial Request
     *
     * @return the initial request
     */
    Request request();

    /**
     * Enqueues the specified message to be transmitted to the server.
     * Returns true if the message was enqueued; false if the web socket has either already been closed
     * or canceled.
     *
     * @param text the specified text to be transmitted to the server.
     * @return Returns true if message success, otherwise false.
     */
    boolean send(String text);

    /**
     * Enqueues the specified message to be transmitted to the server.
     * Returns true if the message was enqueued; false if the web socket has either already been closed
     * or canceled.
     *
     * @param byteString the specified byteString to be transmitted to the server.
     * @return Returns true if message success, otherwise false.
     */
    boolean send(ByteString byteString);
}
