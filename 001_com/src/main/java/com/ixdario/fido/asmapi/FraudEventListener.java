package com.ixdario.fido.asmapi;

/**
 * FraudEventListener, used for get event
 */
public interface FraudEventListener {
    /**
     * onFortedEvent
     *
     * @param strictLevel as
     * @param eventType event type
     */
    void onFortedEvent(com.aldabex.mobile.fortersdk.as strictLevel, com.aldabex.mobile.fortersdk.e eventType);
}
