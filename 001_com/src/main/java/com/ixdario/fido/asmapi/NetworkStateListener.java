package com.ixdario.fido.asmapi;

/**
 * Told by the cashier's NetworkStateReceiver whether the network came back or went away.
 */
public interface NetworkStateListener {
    void onConnected();

    void onDisconnected();
}
