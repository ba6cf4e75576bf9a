/*
 * Holds one replaceable Listener reference; the nested Listener interface declares no methods, so
 * any class may implement it.
 */
package com.ixdario.fido.asmapi;

public final class ListenerHolder2 {
    public Listener listener;

    public ListenerHolder2(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }
}
