/*
 * Builds one tracing span per instance: the constructor starts it, onOpen adds URL, host and
 * handshake timings from the transaction state, and onClose or onFailure set final counters and
 * tags before finishing it with an OK or error status. Between those, the message, send, ping and
 * pong callbacks update int and long counters that reportMetrics copies onto the span. errorCodeOf
 * turns a failure throwable into a numeric code when no HTTP status is available.
 */
package com.networkbench.agent.impl.okhttp3.websocket;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.session.ISpan;
import com.networkbench.agent.impl.session.SpanStatus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class WebSocketMetric implements WebSocketMetricCallback {
    private static final AgentLog logger = AgentLogManager.getAgentLog();

    /**
     * Created in the constructor and never reassigned, so every event for this instance lands on
     * the same span.
     */
    private ISpan span;
    private int receiveCount;
    private int receiveSize;
    private int sendCount;
    private int sendSize;
    private int pingCount;
    /**
     * Wall-clock time of the latest ping; each pong measures from it, so overlapping pings are
     * timed only from the most recent one.
     */
    private long lastPingTime;
    private long pingTotalTime;

    public WebSocketMetric() {
        receiveCount = 0;
        receiveSize = 0;
        span = NBSAppAgent.startSpan("websocket invoke", "websocket");
    }

    private String toWebSocketUrl(String url) {
        try {
            if (url.startsWith("https://")) {
                String[] s = url.split("https://");
                return "wss://" + s[1];
            } else if (url.startsWith("http://")) {
                String[] s = url.split("http://");
                return "ws://" + s[1];
            }
        } catch (Throwable t) {

        }
        return "";
    }

    /**
     * Maps -1 to 0 and leaves every other value as is, e.g. a DNS time of -1 is reported as 0 ms
     * while 35 stays 35.
     */
    private int orZero(int v) {
        if (v == -1) {
            return 0;
        }
        return v;
    }


    private void recordReceive(int size) {
        logger.debug("receiveSize:" + size);
        receiveCount++;
        receiveSize += size;
    }

    @Override
    public void onOpen(OpenInfo openInfo) throws Exception {
        if (openInfo.success) {
            if (null != openInfo.transactionState) {
                logger.debug("openInfo.transactionState :" + openInfo.transactionState.toString());
                String url = toWebSocketUrl(openInfo.transactionState.getUrl());
                span.setName(url);
                logger.debug("openInfo.transactionState  url:" + url);
                // Derived from the converted URL, so a source URL that is not http or https yields
                // an empty protocol.
                span.setTag("protocol", resolveProtocol(url));
                span.setTag("host", getHost2(openInfo.transactionState.getUrl()));
                span.setTag("host_ip", openInfo.transactionState.getIpAddress());
                span.setMetric("dns", orZero(openInfo.transactionState.getDnsElapse()), "ms");
                span.setMetric("connect", orZero(openInfo.transactionState.getTcpHandShakeTime()), "ms");
                // Only secure sockets report an SSL handshake time.
                if (url.startsWith("wss://")) {
                    span.setMetric("ssl", orZero(openInfo.transactionState.getSslHandShakeTime()), "ms");
                }
                span.setMetric("firstPackage", orZero(openInfo.transactionState.getFirstPacketPeriod()), "ms");
                // 101 is the normal WebSocket upgrade status, so only a different code is tagged.
                if (openInfo.transactionState.getStatusCode() != 101) {
                    span.setTag("status_code", String.valueOf(openInfo.transactionState.getStatusCode()));
                }
            }
        } else {
            // An unsuccessful open records its error and finishes the span with error status at
            // once.
            span.setTag("errorCode", String.valueOf(openInfo.errorCode));
            span.setData("errorDesc", openInfo.errorDesc);
            span.finish(SpanStatus.SPAN_STATUS_ERROR);
        }
    }

    /**
     * Does nothing; the span is finished only by onClose or onFailure.
     */
    @Override
    public void onClosing(int code, String reason) throws Exception {

    }

    private String resolveProtocol(String url) {
        if (url.startsWith("wss://")) {
            return "wss";
        } else if (url.startsWith("ws://")) {
            return "ws";
        }
        return "";
    }

    @Override
    public void onBinaryMessage(int length) throws Exception {
        recordReceive(length);
    }

    /**
     * The average uses integer division: 95 ms over 2 pongs reports 47, and with no pongs it
     * reports 0 instead of dividing by zero.
     */
    private void reportMetrics() {
        span.setMetric("receiveCount", receiveCount);
        span.setMetric("receiveSize", receiveSize, "B");
        span.setMetric("sendCount", sendCount);
        span.setMetric("sendSize", sendSize, "B");
        if (pingCount != 0) {
            span.setMetric("pingpongAvgTime", pingTotalTime / pingCount, "ms");
        } else {
            span.setMetric("pingpongAvgTime", 0, "ms");
        }
        span.setMetric("pingpongCount", pingCount);

    }

    @Override
    public void onTextMessage(int length) throws Exception {
        recordReceive(length);
    }

    /**
     * Checks run in order, and every later type is also an IOException, so the reset and ftruncate
     * message tests win first; e.g. an UnknownHostException gives 901, and a throwable matching
     * nothing, or null, gives -1.
     */
    public static int errorCodeOf(Throwable t) {
        if (t instanceof IOException) {
            if (isConnectionReset(t)) {
                return 411;
            }
            String msg = t.getMessage();
            if (msg != null && msg.contains("ftruncate failed: ENOENT (No such file or directory)")) {
                return 517;
            }
        }
        if (t instanceof UnknownHostException) {
            return 901;
        }
        if (t instanceof SocketTimeoutException) {
            return 903;
        }
        if (t instanceof ConnectException) {
            return 902;
        }
        if (t instanceof MalformedURLException) {
            return 900;
        }
        if (t instanceof SSLException) {
            return 908;
        }
        return -1;
    }

    /**
     * Parses the original HTTP URL rather than the converted one; any parse error yields an empty
     * host.
     */
    private String getHost2(String url) {
        try {
            URL u = new URL(url);
            return u.getHost();
        } catch (Throwable throwable) {
        }
        return "";
    }

    /**
     * Counters are copied before the close tags and the span ends with OK status; the crash path
     * arrives here with code -1 and reason "crash".
     */
    @Override
    public void onClose(int code, String reason) throws Exception {
        reportMetrics();
        span.setTag("closeCode", String.valueOf(code));
        span.setData("closeReason", reason);
        span.finish(SpanStatus.SPAN_STATUS_OK);
    }

    @Override
    public void onFailure(OpenInfo openInfo, int code, String reason, Throwable t) throws Exception {
        try {
            // When the socket never opened, onOpen set no name or host, so they are filled here
            // from the request URL.
            if (!openInfo.success) {
                String url = toWebSocketUrl(openInfo.transactionState.getUrl());
                span.setName(url);
                logger.debug("openInfo.transactionState  url:" + url);
                span.setTag("protocol", resolveProtocol(url));
                span.setTag("host", getHost2(openInfo.transactionState.getUrl()));
            }
            reportMetrics();
            // A real HTTP status wins; -1 means no response, so the code comes from errorCodeOf,
            // e.g. a SocketTimeoutException tags 903.
            if (code != -1) {
                span.setTag("status_code", String.valueOf(code));
            } else {
                span.setTag("status_code", String.valueOf(errorCodeOf(t)));
            }
            span.setData("error", reason);
            span.finish(SpanStatus.SPAN_STATUS_ERROR);
        } catch (Throwable throwable) {
            logger.debug("NBSWebSocketMetric  onFailure    error:" + throwable.getMessage());
        }
    }

    @Override
    public void onMessageSent(int length, int opcode) {
        logger.debug("send length:" + length + ", formatOpcode:" + opcode);
        sendCount++;
        sendSize += length;
    }

    @Override
    public void onPongReceived(int size) {
        // A pong at 1040 after a ping at 1000 adds 40 ms to the total; the count rises even when
        // the interval is skipped below.
        pingCount++;
        long curTime = System.currentTimeMillis();
        long pingpongIntervalTime;
        // the clock went back since the last ping
        if (curTime < lastPingTime) {
            logger.warn("onReadPong time is error");
        } else {
            pingpongIntervalTime = curTime - lastPingTime;
            pingTotalTime = pingTotalTime + pingpongIntervalTime;
        }

    }

    @Override
    public void onPingSent() {
        lastPingTime = System.currentTimeMillis();
    }

    /**
     * True only for a SocketException whose message contains the ECONNRESET text; an exception
     * raised by the check itself is logged and gives false.
     */
    public static boolean isConnectionReset(Throwable e) {
        try {
            if (e != null) {
                if (e instanceof SocketException) {
                    String exceptionMessage = e.getMessage();
                    if (exceptionMessage.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("isSocketECONNRESET error", ex);
        }

        return false;
    }
}
