/*
 * Holds the request and listener given to the constructor and forwards each WebSocket call to the
 * delegate installed by setProxy. Until a delegate is set, send and close return false, cancel
 * does nothing, queueSize reports 0 and request() returns null.
 */
package com.huawei.hms.framework.network.restclient.websocket;

import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.ByteString;

/**
 * WebSocketImpl
 *
 */
public class WebSocketImpl implements WebSocket {
    public Request request;

    public WebSocketListener webSocketListener;

    // for proxy
    public WebSocket webSocket;

    public WebSocketImpl(Request request, WebSocketListener webSocketListener) {
        this.request = request;
        this.webSocketListener = webSocketListener;
    }

    @Override
    public void cancel() {
        if (webSocket != null) {
            webSocket.cancel();
        }
    }

    @Override
    public boolean close(int code, String reason) {
        if (webSocket == null) {
            return false;
        }
        return webSocket.close(code, reason);
    }

    public Request getRequest() {
        return this.request;
    }

    public WebSocketListener getWebSocketListener() {
        return this.webSocketListener;
    }

    @Override
    public long queueSize() {
        return webSocket == null ? 0 : webSocket.queueSize();
    }

    /**
     * Unlike getRequest, this asks the delegate, so it stays null before setProxy even though the
     * constructor stored a request.
     */
    @Override
    public Request request() {
        return webSocket == null ? null : webSocket.request();
    }

    @Override
    public boolean send(String text) {
        if (webSocket == null) {
            return false;
        }
        return webSocket.send(text);
    }

    /**
     * Passing null puts the object back into the no-delegate results: false from send and close, 0
     * from queueSize.
     */
    public void setProxy(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    @Override
    public boolean send(ByteString byteString) {
        if (webSocket == null) {
            return false;
        }
        return webSocket.send(byteString);
    }
}
