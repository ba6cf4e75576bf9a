/*
 * Adapts OkHttp's WebSocket callbacks to the framework's own listener, wrapping each event in the
 * framework's WebSocket and Response types and recording timing and failure data for reporting. A
 * latch with a count of one is released by the first of onOpen, onFailure or onClosed, so
 * getResponse can block the connecting thread until the handshake outcome is known. clientResponse
 * and throwable are written on callback threads and read by getResponse after the latch opens.
 * Text and binary messages and onClosing are only forwarded and leave that state untouched.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.okhttp;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.ByteString;
import com.huawei.hms.framework.network.restclient.websocket.WebSocket;
import com.huawei.hms.framework.network.restclient.websocket.WebSocketListener;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

/**
 * WebSocket listener adapter
 */
public class WebSocketListenerAdapter extends okhttp3.WebSocketListener {
    public static final String TAG = "WebSocketListenerAdapter";

    public WebSocketListener webSocketListener;

    /**
     * Once the count reaches zero, further countDown calls from later callbacks have no effect and
     * await returns at once.
     */
    public CountDownLatch countDownLatch = new CountDownLatch(1);

    public WebSocket webSocket;

    public Request request;

    public OkhttpConnRequestFinishedInfo requestFinishedInfo;

    public WebSocketReporter webSocketReporter;

    /**
     * Null until onOpen, or until a failure that carries an HTTP response.
     */
    public volatile Response clientResponse;

    /**
     * Not volatile; getResponse reads it only after await, and countDown in onFailure happens
     * before await returns, so the write is visible.
     */
    public Throwable throwable;

    public WebSocketListenerAdapter(WebSocket webSocket, WebSocketListener listener,
        Request request) {
        this.webSocketListener = listener;
        this.webSocket = webSocket;
        this.request = request;
        init();
    }

    /**
     * The call start time is taken at construction, so the metrics are measured from the moment
     * the adapter is created.
     */
    private void init() {
        this.requestFinishedInfo = new OkhttpConnRequestFinishedInfo();
        this.webSocketReporter = new WebSocketReporter(this.requestFinishedInfo, this.request);
        requestFinishedInfo.getMetricsTime().setPingInterval(request.getPingInterval());
        requestFinishedInfo.getMetricsTime().setCallStartTime(System.currentTimeMillis());
    }

    public CountDownLatch getCountDownLatch() {
        return countDownLatch;
    }

    public OkhttpConnRequestFinishedInfo getRequestFinishedInfo() {
        return requestFinishedInfo;
    }

    /**
     * Blocks until open, failure or close. An interrupt is logged, the interrupt status is restored
     * and an InterruptedIOException is thrown. With no response, an IOException from onFailure is rethrown; any other case
     * yields an empty built Response, never null.
     */
    public Response getResponse() throws IOException {
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            Logger.w(TAG, "InterruptedException ", e);
            Thread.currentThread().interrupt();
            InterruptedIOException interruptedException =
                new InterruptedIOException("interrupted while waiting for the socket response");
            interruptedException.initCause(e);
            throw interruptedException;
        }
        // An IOException is rethrown only when there is no response; a failure that carried an
        // HTTP response returns that response instead, and a non-IOException failure falls through
        // to the empty response.
        if (clientResponse == null) {
            if (throwable instanceof IOException) {
                throw (IOException) throwable;
            }
        }

        if (clientResponse == null) {
            return new Response.Builder().build();
        }

        return clientResponse;
    }

    @Override
    public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
        // The close code is reported before the framework listener is notified.
        webSocketReporter.reportData(code);
        webSocketListener.onClosed(this.webSocket, code, reason);
        Logger.v(TAG, "Closed " + reason);
        // The latch field is public and non-final, hence the null check before counting down.
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    @Override
    public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
        webSocketListener.onClosing(this.webSocket, code, reason);
    }

    @Override
    public void onFailure(okhttp3.WebSocket webSocket, Throwable t, okhttp3.Response response) {
        // Stored before the latch is released so that getResponse sees it.
        throwable = t;
        // Throwables that are not Exceptions, such as Errors, are wrapped so that reporting always
        // receives an Exception.
        if (t instanceof Exception) {
            requestFinishedInfo.setException((Exception) t);
            webSocketReporter.reportData((Exception) t);
        } else {
            Exception exception = new Exception(t);
            requestFinishedInfo.setException(exception);
            webSocketReporter.reportData(exception);
        }

        // A failure without a response resets clientResponse to null, even if onOpen had already
        // set it.
        if (response == null) {
            clientResponse = null;
        } else {
            clientResponse = new Response.Builder().okResponse(response).build();
        }
        webSocketListener.onFailure(this.webSocket, t, clientResponse);
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    @Override
    public void onMessage(okhttp3.WebSocket webSocket, String text) {
        webSocketListener.onMessage(this.webSocket, text);
    }

    @Override
    public void onMessage(okhttp3.WebSocket webSocket, okio.ByteString bytes) {
        // The framework listener receives its own ByteString type rather than okio's.
        ByteString byteString = ByteString.decodeHex(bytes.b());
        webSocketListener.onMessage(this.webSocket, byteString);
    }

    @Override
    public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
        // The wrapped response is built before the listener runs, so the listener and getResponse
        // see the same object; timing and reporting follow after the listener returns.
        clientResponse = new Response.Builder().okResponse(response).build();
        webSocketListener.onOpen(this.webSocket, clientResponse);
        requestFinishedInfo.getMetricsTime().setSecureConnectEndTime();
        webSocketReporter.reportData(response.t());
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }
}
