/*
 * Receives WebSocket lifecycle and traffic events from the listener; onClose and onFailure end a
 * connection's reporting.
 */
package com.networkbench.agent.impl.okhttp3.websocket;

public interface WebSocketMetricCallback {
    void onClose(int code, String reason) throws Exception;

    void onOpen(OpenInfo openInfo) throws Exception;

    /**
     * 发生错误的回调
     * @param code 状态码
     * @param reason 错误原因
     * @param t  exception
     * @throws Exception
     */
    void onFailure(OpenInfo openInfo, int code, String reason, Throwable t) throws Exception;

    void onBinaryMessage(int length) throws Exception;

    void onClosing(int code, String reason) throws Exception;

    /**
     * The length passed here is the text's character count, not its byte size.
     */
    void onTextMessage(int length) throws Exception;

    void onMessageSent(int length, int opcode);

    void onPingSent();

    void onPongReceived(int size);


}
