package com.ixdario.fido.asmapi;

/**
 * A service wrapper that holds resources to free when it is no longer used.
 */
public interface ReleasableService {
    void release();
}
