package com.ixdario.fido.asmapi;

/**
 * CompletionCallback2
 *
 */
public interface CompletionCallback2 {
    /**
     * Called when an operation is complete.
     */
    void onComplete();
}
