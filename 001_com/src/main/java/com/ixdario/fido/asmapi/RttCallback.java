/*
 * Abstract receiver of round-trip-time observations in milliseconds, each with a timestamp and a
 * source code. It is bound at construction to a required non-null Executor.
 */
package com.ixdario.fido.asmapi;

import java.util.concurrent.Executor;

public abstract class RttCallback {
    private final Executor mExecutor;

    public abstract void onRttObservation(int rttMs, long whenMs, int source);

    public RttCallback(Executor executor) {
        if (executor != null) {
            this.mExecutor = executor;
            return;
        }
        throw new IllegalStateException("Executor must not be null");
    }

    public Executor getExecutor() {
        return this.mExecutor;
    }
}
