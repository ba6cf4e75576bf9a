package com.ixdario.fido.asmapi;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface StreamFactory2 {

    /**
     * Creates a stream for the given call object and sender.
     */
    StreamHandle<? extends ServiceWrapper> createStream(Object call, MessageSender streamObserver);
}
