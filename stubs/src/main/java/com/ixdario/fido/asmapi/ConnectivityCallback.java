// Stand-in for the callback of an outside network-state monitor (see ConnectivityMonitor).
// onAvailable(): the network is available, onLost(): it is lost.
package com.ixdario.fido.asmapi;

public interface ConnectivityCallback {
    void onAvailable();

    void onLost();
}
