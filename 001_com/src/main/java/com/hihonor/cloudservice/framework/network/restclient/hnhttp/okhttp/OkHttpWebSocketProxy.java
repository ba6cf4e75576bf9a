/*
 * Adapts the library's WebSocket interface onto OkHttp's RealWebSocket. The constructor takes the
 * user listener out of the WebSocketImpl and wraps it in a WebSocketListenerAdapter that receives
 * OkHttp's callbacks. It then builds the RealWebSocket from the prepared request builder.
 * connect() records the secure-connect start time and opens the socket through the given client.
 * Sends, close, cancel and queueSize go straight to the RealWebSocket.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.okhttp;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.Request;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.trans.ByteString;
import com.hihonor.cloudservice.framework.network.restclient.websocket.WebSocket;
import com.hihonor.cloudservice.framework.network.restclient.websocket.WebSocketImpl;
import com.hihonor.cloudservice.framework.network.restclient.websocket.WebSocketListener;
import com.hihonor.cloudservice.framework.network.restclient.websocket.WebSocketProxy;
import com.hihonor.cloudservice.framework.network.util.SecureRandomFactory;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.ws.RealWebSocket;

public class OkHttpWebSocketProxy extends WebSocketProxy implements WebSocket {

    private RealWebSocket webSocket;
    private Request request;
    private WebSocketListenerAdapter webSocketListenerAdapter;
    private OkHttpClient okHttpClient;

    public OkHttpWebSocketProxy(okhttp3.Request.Builder reqBuilder, Request request, WebSocket websocket, OkHttpClient client) {
        // Only a WebSocketImpl carries the listener this proxy needs, so any other WebSocket fails
        // here before anything is built.
        if (!(websocket instanceof WebSocketImpl)) {
            throw new ClassCastException("websocket can not cast to WebSocketImpl");
        }
        WebSocketListener webSocketListener = ((WebSocketImpl) websocket).getWebSocketListener();
        webSocketListenerAdapter = new WebSocketListenerAdapter(websocket, webSocketListener, request);
        // The ping interval is read from the client passed in, so per-request ping overrides
        // applied by OkRequestTask reach the socket.
        webSocket = new RealWebSocket(TaskRunner.INSTANCE, reqBuilder.build(), webSocketListenerAdapter,
                SecureRandomFactory.getSecureRandom(), client.pingIntervalMillis(), null, 1024L);
        this.request = request;
        this.okHttpClient = client;
    }

    /**
     * cancel
     */
    @Override
    public void cancel() {
        webSocket.cancel();
    }

    /**
     * close
     *
     * @param code close code
     * @param reason close reason
     * @return boolean
     */
    @Override
    public boolean close(int code, @Nullable String reason) {
        return webSocket.close(code, reason);
    }

    /**
     * connect
     */
    @Override
    public void connect() {
        // The start time is stamped before connect() so the measured span includes the whole
        // connection setup.
        webSocketListenerAdapter.getRequestFinishedInfo().getMetricsTime().setSecureConnectStartTime();
        webSocket.connect(okHttpClient);
    }

    public WebSocketListenerAdapter getWebSocketListenerAdapter() {
        return webSocketListenerAdapter;
    }

    /**
     * queueSize
     *
     * @return long
     */
    @Override
    public long queueSize() {
        return webSocket.queueSize();
    }

    /**
     * request
     *
     * @return Request
     */
    @Override
    public Request request() {
        return request;
    }

    /**
     * send
     *
     * @param text text message
     * @return boolean
     */
    @Override
    public boolean send(String text) {
        return webSocket.send(text);
    }

    /**
     * send
     *
     * @param bytes binary message
     * @return boolean
     */
    @Override
    public boolean send(ByteString bytes) {
        // The library's ByteString is carried over through its hex string, which decodeHex turns
        // back into the same bytes; a string that is not valid hex makes decodeHex throw instead
        // of sending.
        okio.ByteString okByte = okio.ByteString.decodeHex(bytes.hex());
        return webSocket.send(okByte);
    }

}
