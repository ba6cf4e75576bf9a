// Stand-in for the callback of an outside network-state monitor (see ce3).
// onAvailable(): the network is available, onLost(): it is lost.
package com.ixdario.fido.asmapi;

public interface ConnectivityCallback {
    void onAvailable();

    void onLost();
}
