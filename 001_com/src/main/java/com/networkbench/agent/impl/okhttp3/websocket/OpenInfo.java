/*
 * Carries a WebSocket handshake outcome and its transaction state from the listener to the metric
 * callbacks.
 */
package com.networkbench.agent.impl.okhttp3.websocket;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

public class OpenInfo {

    public NBSTransactionState transactionState;
    public boolean success;
    public int errorCode;
    public String errorDesc;

    public OpenInfo() {
        success = false;
        errorCode = -1;
        errorDesc = "";
    }


}
