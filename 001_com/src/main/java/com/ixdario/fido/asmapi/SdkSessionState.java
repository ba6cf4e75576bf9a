/*
 * A process-wide state that holds an override flag and the time it was last set, with every method
 * synchronized on the single instance. setOverridden stores the flag and the current time; the
 * activity checks read both.
 */
package com.ixdario.fido.asmapi;

public final class SdkSessionState {
    public static final SdkSessionState INSTANCE = new SdkSessionState();

    public boolean overridden;
    public long lastUpdateTime;

    public SdkSessionState() {
        overridden = false;
        // With -1 as the start time, the activity window lies far in the past, so a new state
        // reads as inactive until setOverridden is called.
        lastUpdateTime = -1;
    }

    public static synchronized SdkSessionState getInstance() {
        return INSTANCE;
    }

    public final synchronized void setOverridden(boolean newValue) {
        this.overridden = newValue;
        this.lastUpdateTime = System.currentTimeMillis();
    }


    public final synchronized boolean isInactive() {
        return !isActive();
    }

    public final synchronized boolean isFraudCheckPassed() {
        // Needs both external checks to pass and the state to be inactive. The external calls are
        // evaluated first, even when the state is active.
        return com.aldabex.mobile.fortersdk.a_2.b().l(false) && com.aldabex.mobile.fortersdk.a_2.b().n().I() && !isActive();
    }

    // Active while overridden or for 10 seconds after the last update.
    public final synchronized boolean isActive() {
        return overridden || lastUpdateTime + 10000 >= System.currentTimeMillis();
    }
}
