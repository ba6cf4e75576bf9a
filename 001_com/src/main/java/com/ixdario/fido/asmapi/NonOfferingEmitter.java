package com.ixdario.fido.asmapi;

/**
 * Offering values is not supported: offer always throws UnsupportedOperationException
 */
public abstract class NonOfferingEmitter<T> implements TaskResultListener<T> {

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean offer(T value) {
        // Always throws, so a value can never be offered through this emitter.
        throw new UnsupportedOperationException("Should not be called");
    }
}
