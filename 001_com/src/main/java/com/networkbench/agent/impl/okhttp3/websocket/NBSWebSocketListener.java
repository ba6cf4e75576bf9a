/*
 * Forwards OkHttp WebSocket lifecycle events and outgoing traffic hooks to a list of metric
 * callbacks, which starts with a single WebSocketMetric, and also closes those callbacks when the
 * app crashes. The constructor registers the instance with CrashMonitor, and onClosed or onFailure
 * deregister it in a finally block. Every hook first checks the HTTP network setting and returns
 * without forwarding when it is off, then catches and logs its own exceptions so instrumentation
 * errors do not propagate into the socket code. onOpen builds the shared openInfo from the
 * transaction state tagged on the request, and onFailure reuses it or builds an unsuccessful one
 * when the socket never opened.
 */
package com.networkbench.agent.impl.okhttp3.websocket;

import com.networkbench.agent.impl.crash.CrashListener;
import com.networkbench.agent.impl.crash.CrashMonitor;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.util.AgentSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NBSWebSocketListener extends WebSocketListener implements CrashListener {
    private static final AgentLog logger = AgentLogManager.getAgentLog();

    /**
     * Set by onOpen and read by onFailure; it stays null until the socket opens, in which case
     * onFailure creates one marked unsuccessful.
     */
    OpenInfo openInfo;

    /**
     * Copy-on-write, so each hook's loop iterates a stable snapshot even if the list changes
     * meanwhile. It holds one WebSocketMetric per listener, so every hook reaches the same span.
     */
    private List<WebSocketMetricCallback> listeners = new CopyOnWriteArrayList<>();

    public NBSWebSocketListener() {
        this.listeners.add(new WebSocketMetric());
        // Stays registered until onClosed or onFailure removes it; onClosing alone leaves it
        // registered, so a crash after closing has begun still closes the metric.
        CrashMonitor.listeners.add(this);
    }

    /**
     * Read on every hook rather than cached, so a change to the setting takes effect on the next
     * event.
     */
    private boolean isNetworkEnabled() {
        return AgentSettings.getInstance().isHttpNetworkEnabled();
    }

    @Override
    public boolean isSpan() {
        return true;
    }

    @Override
    public void notifyCrash(Thread t, Throwable e, long timestamp) {
        try {
            if (!isNetworkEnabled()) {
                return;
            }
            // a crash closes every open metric with code -1
            for (WebSocketMetricCallback listener : listeners) {
                listener.onClose(-1, "crash");
            }
        } catch (Exception ex) {
            logger.error("websocket error", ex);
        }
    }

    @Override
    public void onClosed(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
        try {
            if (!isNetworkEnabled()) {
                return;
            }
            for (WebSocketMetricCallback listener : listeners) {
                listener.onClose(code, reason);
            }
        } catch (Exception ex) {
            logger.error("websocket error", ex);
        }finally {
            // In finally so deregistration happens even when the setting is off or a callback
            // throws, and a later crash cannot close the finished metric again.
            CrashMonitor.listeners.remove(this);
        }
    }

    @Override
    public void onClosing(@NotNull WebSocket webSocket, int code, @NotNull String reason) {

        try {
            if (!isNetworkEnabled()) {
                return;
            }
            for (WebSocketMetricCallback listener : listeners) {
                listener.onClosing(code, reason);
            }

        } catch (Exception ex) {
            logger.error("websocket error", ex);
        }
    }

    @Override
    public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t, @Nullable Response response) {
        try {
            if (!isNetworkEnabled()) {
                return;
            }
            // Stays -1 when the handshake produced no response, which lets WebSocketMetric derive
            // a code from the throwable instead.
            int statusCode = -1;
            if (response != null) {
                statusCode = response.code();
            }
            // A failure before onOpen leaves openInfo null; the new one is flipped to unsuccessful
            // so the metric names the span from the request URL.
            if (openInfo == null) {
                openInfo = buildOpenInfo(retrieveTransaction(webSocket.request()));
                openInfo.success = false;
            }
            for (WebSocketMetricCallback listener : listeners) {
                listener.onFailure(openInfo, statusCode, t.getMessage(), t);
            }
        } catch (Exception ex) {
            logger.error("websocket error", ex);
        }finally {
            CrashMonitor.listeners.remove(this);
        }
    }

    @Override
    public void onMessage(@NotNull WebSocket webSocket, @NotNull String text) {
        try {
            if (!isNetworkEnabled()) {
                return;
            }

            for (WebSocketMetricCallback listener : listeners) {
                // Counts characters, not encoded bytes: "héllo" adds 5 even though its UTF-8 form
                // is 6 bytes; a null text counts as 0.
                listener.onTextMessage(text == null ? 0 : text.length());
            }
        } catch (Exception ex) {
            logger.error("websocket error", ex);
        }
    }

    @Override
    public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
        try {
            logger.debug("onOpen happened");
            if (!isNetworkEnabled()) {
                logger.debug("onOpen failed, Http_network_enabled is false");
                return;
            }

            // Replaces any earlier openInfo; buildOpenInfo marks it successful, so a later
            // onFailure skips naming the span again.
            openInfo = buildOpenInfo(retrieveTransaction(webSocket.request()));
            for (WebSocketMetricCallback listener : listeners) {
                listener.onOpen(openInfo);
            }
        } catch (Exception ex) {
            logger.error("websocket error", ex);
        }
    }

    /**
     * Not part of WebSocketListener, so it runs only when other code calls it for a received pong;
     * only the payload size is forwarded.
     */
    public void onReadPong(ByteString byteString) {
        try {
            logger.debug("onReadPong payload length:" + byteString.size());
            if (!isNetworkEnabled()) {
                return;
            }
            for (WebSocketMetricCallback listener : listeners) {
                listener.onPongReceived(byteString.size());
            }
        } catch (Throwable throwable) {
            logger.error("websocket onReadPong", throwable);
        }
    }

    /**
     * Records an outgoing frame's byte size and opcode; it returns false on every path, whether or
     * not the callbacks ran.
     */
    public boolean send(ByteString data, int formatOpcode) {
        try {
            logger.debug("send data length:" + data.size() + ", formatOpcode:" + formatOpcode);
            if (!isNetworkEnabled()) {
                return false;
            }
            for (WebSocketMetricCallback listener : listeners) {
                listener.onMessageSent(data.size(), formatOpcode);
            }
        } catch (Throwable t) {
            logger.error("websocket send", t);
        }
        return false;
    }

    /**
     * Stores the moment the metric later subtracts from the pong arrival time.
     */
    public void writePingFrame() {
        try {
            logger.debug("writePingFrame happened");
            if (!isNetworkEnabled()) {
                return;
            }
            for (WebSocketMetricCallback listener : listeners) {
                listener.onPingSent();
            }
        } catch (Throwable throwable) {
            logger.error("websocket writePingFrame", throwable);
        }
    }

    /**
     * Starts every OpenInfo as a success with error code -1 and an empty description; onFailure
     * flips success when no open happened.
     */
    private OpenInfo buildOpenInfo(NBSTransactionState nbsTransactionState) {
        OpenInfo openInfo = new OpenInfo();
        openInfo.transactionState = nbsTransactionState;
        openInfo.success = true;
        openInfo.errorCode = -1;
        openInfo.errorDesc = "";
        return openInfo;
    }

    @Override
    public void onMessage(@NotNull WebSocket webSocket, @NotNull ByteString bytes) {
        try {
            if (!isNetworkEnabled()) {
                return;
            }
            for (WebSocketMetricCallback listener : listeners) {
                // Counts payload bytes; a null payload counts as 0.
                listener.onBinaryMessage(bytes == null ? 0 : bytes.size());
            }
        } catch (Exception ex) {
            logger.error("websocket error", ex);
        }
    }

    /**
     * Returns the NBSTransactionState tag attached to the request, or null when the request is
     * null, carries no such tag, or the lookup throws; callers pass a null state straight into
     * OpenInfo.
     */
    private NBSTransactionState retrieveTransaction(Request request) {
        NBSTransactionState nbsTransactionState = null;
        try {
            if (request != null) {
                nbsTransactionState = request.tag(NBSTransactionState.class);
                if (nbsTransactionState != null) {
                    logger.debug("retrive transaction from reqeust transaction obj:" + nbsTransactionState.toString());
                } else {
                    logger.debug("retrive transaction from reqeust failed");
                }
            }
        } catch (Throwable throwable) {
            logger.error("error retriveRequestTransaction:" + throwable);
        }
        return nbsTransactionState;
    }
}
