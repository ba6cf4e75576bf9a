package com.ixdario.fido.asmapi;

/**
 * A variant of {@link java.lang.Runnable} that can throw a {@link Throwable}.
 */
@FunctionalInterface
public interface ThrowingRunnable {
    /**
     * Runs this operation.
     */
    void run() throws Throwable;
}
