/*
 * Holds a nested Listener interface that declares no methods.
 */
package com.ixdario.fido.asmapi;

public interface ListenerContract {

    interface Listener {

    }
}
