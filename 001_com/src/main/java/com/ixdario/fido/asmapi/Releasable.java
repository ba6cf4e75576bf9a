package com.ixdario.fido.asmapi;

/**
 * An object that can be released to be reused.
 */
public interface Releasable<T> {
    /**
     * Returns an object instance.
     */
    T get();

    /**
     * Releases the object for it to be used again.
     */
    void free();
}
